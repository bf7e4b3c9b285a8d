package com.prirazo.yourdigitalcar.model.network.http.data.chatbot.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Request body holding one conversation id string, written under the JSON key "conversationId".
 */
public class PostChatBotConversationMessagesRequestDto {

    @JsonProperty("conversationId")
    private String conversationId;

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }
}
