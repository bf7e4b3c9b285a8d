/*
 * Inner data of a chat bot reply: the bot's messages, four flags that tell the client which
 * related data to refresh, and intent analytics. Messages are read through MsgListDeserializer
 * instead of Jackson's default list handling, while the flags and analytics bind directly from
 * keys of the same names.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.MsgListDeserializer;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ChatBotDataResponseDto {

    /**
     * The custom deserializer decides how the messages array becomes ChatBotMsgResponseDto
     * entries; the conversation messages data DTO uses the same one, so a change there affects
     * both.
     */
    @JsonProperty("messages")
    @JsonDeserialize(using = MsgListDeserializer.class)
    private List<ChatBotMsgResponseDto> messageList;

    /**
     * Primitive flags default to false, so a reply without one of these keys reads as no update
     * needed.
     */
    @JsonProperty("needUpdateSuggestions")
    private boolean needUpdateSuggestions;

    @JsonProperty("needUpdateDealer")
    private boolean needUpdateDealer;

    @JsonProperty("needUpdateCustomerInfo")
    private boolean needUpdateCustomerInfo;

    @JsonProperty("needUpdateWishlist")
    private boolean needUpdateWishlist;

    /**
     * Null when the reply has no intentAnalytics key, and NON_NULL then also drops it if the
     * object is written back out.
     */
    @JsonProperty("intentAnalytics")
    private ChatBotDataAnalyticsResponseDto intentAnalytics;

    public ChatBotDataAnalyticsResponseDto getIntentAnalytics() {
        return intentAnalytics;
    }

    /**
     * Returns the list built by the deserializer, or null when the messages key is absent.
     */
    public List<ChatBotMsgResponseDto> getMessageList() {
        return messageList;
    }

    public boolean isNeedUpdateCustomerInfo() {
        return needUpdateCustomerInfo;
    }

    public boolean isNeedUpdateDealer() {
        return needUpdateDealer;
    }

    public boolean isNeedUpdateSuggestions() {
        return needUpdateSuggestions;
    }

    public boolean isNeedUpdateWishlist() {
        return needUpdateWishlist;
    }

    public void setIntentAnalytics(ChatBotDataAnalyticsResponseDto intentAnalytics) {
        this.intentAnalytics = intentAnalytics;
    }

    public void setMessageList(List<ChatBotMsgResponseDto> messageList) {
        this.messageList = messageList;
    }

    public void setNeedUpdateCustomerInfo(boolean needUpdateCustomerInfo) {
        this.needUpdateCustomerInfo = needUpdateCustomerInfo;
    }

    public void setNeedUpdateDealer(boolean needUpdateDealer) {
        this.needUpdateDealer = needUpdateDealer;
    }

    public void setNeedUpdateSuggestions(boolean needUpdateSuggestions) {
        this.needUpdateSuggestions = needUpdateSuggestions;
    }

    public void setNeedUpdateWishlist(boolean needUpdateWishlist) {
        this.needUpdateWishlist = needUpdateWishlist;
    }

    @Override
    public String toString() {
        return "ChatBotDataResponseDto{" +
                "messageList=" + messageList +
                ", needUpdateSuggestions=" + needUpdateSuggestions +
                ", needUpdateDealer=" + needUpdateDealer +
                ", needUpdateCustomerInfo=" + needUpdateCustomerInfo +
                ", needUpdateWishlist=" + needUpdateWishlist +
                ", intentAnalytics=" + intentAnalytics +
                '}';
    }
}
