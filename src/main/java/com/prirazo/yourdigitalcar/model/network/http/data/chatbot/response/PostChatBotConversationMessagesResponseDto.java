/*
 * Top-level reply for posting conversation messages, which adds a data object with the message
 * list to what AResponseDto carries.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class PostChatBotConversationMessagesResponseDto extends AResponseDto {

    /**
     * Starts null and stays null when the reply has no data key.
     */
    @JsonProperty("data")
    private PostChatBotConversationMessagesResponseDataDto data = null;

    @JsonProperty("data")
    public PostChatBotConversationMessagesResponseDataDto getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(PostChatBotConversationMessagesResponseDataDto data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Only data is printed; the parent's toString is not included.
        return "PostChatBotConversationMessagesResponseDto{" +
                "data=" + data +
                '}';
    }
}
