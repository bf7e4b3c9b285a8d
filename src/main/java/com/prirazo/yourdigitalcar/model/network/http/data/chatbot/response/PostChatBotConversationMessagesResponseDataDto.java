/*
 * Inner data of a conversation messages reply, holding only the message list.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.MsgListDeserializer;

import java.util.List;

/**
 * Unlike the other DTOs here it carries no NON_NULL annotation, so whether a null messages list is
 * written depends on the mapper's defaults.
 */
public class PostChatBotConversationMessagesResponseDataDto {

    /**
     * Messages go through MsgListDeserializer, the same deserializer the chat bot data DTO uses,
     * so both parse messages the same way.
     */
    @JsonProperty("messages")
    @JsonDeserialize(using = MsgListDeserializer.class)
    private List<ChatBotMsgResponseDto> messages;

    public List<ChatBotMsgResponseDto> getMessages() {
        return messages;
    }

    public void setMessages(List<ChatBotMsgResponseDto> messages) {
        this.messages = messages;
    }

    @Override
    public String toString() {
        return "PostChatBotConversationMessagesResponseDataDto{" +
                "messages=" + messages +
                '}';
    }
}
