/*
 * Elum data from the chat bot: a car generic code, a car code and a list of action items, each an
 * action button DTO with a label, a type, a color and a client reply. Null fields are left out
 * when it is written as JSON.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ChatBotMsgElumResponseDto {

    @JsonProperty("carGenericCode")
    private String carGenericCode;

    @JsonProperty("carCode")
    private String carCode;

    /**
     * Read from the items key; it stays null if the key is absent, and an empty array gives an
     * empty list.
     */
    @JsonProperty("items")
    private List<ChatBotMsgActionButtonResponseDto> itemList;

    public String getCarCode() {
        return carCode;
    }

    public String getCarGenericCode() {
        return carGenericCode;
    }

    public List<ChatBotMsgActionButtonResponseDto> getItemList() {
        return itemList;
    }

    public void setCarCode(String carCode) {
        this.carCode = carCode;
    }

    public void setCarGenericCode(String carGenericCode) {
        this.carGenericCode = carGenericCode;
    }

    public void setItemList(List<ChatBotMsgActionButtonResponseDto> itemList) {
        this.itemList = itemList;
    }

    @Override
    public String toString() {
        return "ChatBotMsgElumResponseDto{" +
                "carGenericCode='" + carGenericCode + '\'' +
                ", carCode='" + carCode + '\'' +
                ", itemList=" + itemList +
                '}';
    }
}
