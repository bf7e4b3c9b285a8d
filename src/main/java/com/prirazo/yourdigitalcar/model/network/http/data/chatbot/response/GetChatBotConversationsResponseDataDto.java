/*
 * Inner data of the conversations list reply: a result list of conversation entries, each with a
 * conversation id, a user id, a car code and a date.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetChatBotConversationsResponseDataDto {

    /**
     * The field is public as well as having accessors; Jackson binds it under result, and a
     * missing key leaves it null.
     */
    @JsonProperty("result")
    public List<GetChatBotConversationsResponseDataResultDto> result;

    public List<GetChatBotConversationsResponseDataResultDto> getResult() {
        return result;
    }

    public void setResult(List<GetChatBotConversationsResponseDataResultDto> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "GetChatBotConversationsResponseDataDto{" +
                "result=" + result +
                '}';
    }
}
