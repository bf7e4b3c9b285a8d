/*
 * One conversation in the conversations list, with its conversation id, user id, car code and
 * date, all kept as strings. The fields are public and also have getters and setters, and Jackson
 * joins each field and its accessors into one property named by the annotation.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetChatBotConversationsResponseDataResultDto {

    @JsonProperty("conversationId")
    public String conversationId;

    @JsonProperty("userId")
    public String userId;

    @JsonProperty("carCode")
    public String carCode;

    /**
     * The date is stored as the raw string from the JSON; no parsing or time zone handling happens
     * here.
     */
    @JsonProperty("date")
    public String date;

    public String getCarCode() {
        return carCode;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getDate() {
        return date;
    }

    public String getUserId() {
        return userId;
    }

    public void setCarCode(String carCode) {
        this.carCode = carCode;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "GetChatBotConversationsResponseDataResultDto{" +
                "conversationId='" + conversationId + '\'' +
                ", userId='" + userId + '\'' +
                ", carCode='" + carCode + '\'' +
                ", date='" + date + '\'' +
                '}';
    }
}
