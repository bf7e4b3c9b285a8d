/*
 * Body of a chat bot message request that Jackson writes as JSON: chat and session ids, a user id,
 * a car code, a brand, a sender, a nested client description, earlier client replies under
 * client_response, and free string vars. Because of NON_NULL, reference fields left null are
 * dropped from the JSON, while the primitive elumDownloaded is always sent, as false unless it is
 * set.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.chatbot.request;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.ChatBotMsgClientResponseDto;

import java.util.List;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ChatBotMessageRequestDto {

    @JsonProperty("chatId")
    private String chatId;

    @JsonProperty("sessionid")
    private String sessionid;

    /**
     * Nested object carrying the device id, date and user agent, written as a JSON object under
     * client.
     */
    @JsonProperty("client")
    private ChatBotMsgClientRequestDto client;

    @JsonProperty("userId")
    private String userId;

    @JsonProperty("carCode")
    private String carCode;

    @JsonProperty("elumDownloaded")
    private boolean elumDownloaded;

    @JsonProperty("sender")
    private String sender;

    /**
     * Sent under the key client_response; each entry is the same client reply DTO that action
     * buttons carry, and the null default keeps the key out of the JSON until a list is set.
     */
    @JsonProperty("client_response")
    private List<ChatBotMsgClientResponseDto> clientRequestList = null;

    @JsonProperty("brand")
    private String brand;

    /**
     * Written as a JSON object of string pairs under vars; a null map leaves the key out.
     */
    @JsonProperty("vars")
    private Map<String, String> vars;

    public String getBrand() {
        return brand;
    }

    public String getCarCode() {
        return carCode;
    }

    public String getChatId() {
        return chatId;
    }

    public ChatBotMsgClientRequestDto getClient() {
        return client;
    }

    public List<ChatBotMsgClientResponseDto> getClientRequestList() {
        return clientRequestList;
    }

    /**
     * Named get rather than is; Jackson still ties it to the annotated elumDownloaded field as one
     * property.
     */
    public boolean getElumDownloaded() {
        return elumDownloaded;
    }

    public String getSender() {
        return sender;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getUserId() {
        return userId;
    }

    public Map<String, String> getVars() {
        return vars;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCarCode(String carCode) {
        this.carCode = carCode;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setClient(ChatBotMsgClientRequestDto client) {
        this.client = client;
    }

    /**
     * Stores the given list reference as it is, so changes the caller makes to that list
     * afterwards show up when this request is serialized.
     */
    public void setClientRequestList(List<ChatBotMsgClientResponseDto> clientRequestList) {
        this.clientRequestList = clientRequestList;
    }

    public void setElumDownloaded(boolean elumDownloaded) {
        this.elumDownloaded = elumDownloaded;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVars(Map<String, String> vars) {
        this.vars = vars;
    }

    @Override
    public String toString() {
        // Meant for logs; it wraps elumDownloaded in quotes like the string fields even though it
        // is a boolean.
        return "ChatBotMessageRequestDto{" +
                "chatId='" + chatId + '\'' +
                ", sessionid='" + sessionid + '\'' +
                ", client=" + client +
                ", userId='" + userId + '\'' +
                ", carCode='" + carCode + '\'' +
                ", elumDownloaded='" + elumDownloaded + '\'' +
                ", sender='" + sender + '\'' +
                ", clientRequestList=" + clientRequestList +
                ", brand='" + brand + '\'' +
                ", vars=" + vars +
                '}';
    }
}
