/*
 * Top-level reply for the conversations list, which adds a data object holding the result list to
 * what AResponseDto carries.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetChatBotConversationsResponseDto extends AResponseDto {

    @JsonProperty("data")
    private GetChatBotConversationsResponseDataDto data = null;

    /**
     * The field, getter and setter share the data key, so Jackson sees one property.
     */
    @JsonProperty("data")
    public GetChatBotConversationsResponseDataDto getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(GetChatBotConversationsResponseDataDto data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // This text shows only data and does not include the parent's toString.
        return "GetChatBotConversationsResponseDto{" +
                "data=" + data +
                '}';
    }
}
