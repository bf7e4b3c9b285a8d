/*
 * Describes one contact-plan message item: a title, a content text and an action button object
 * taken from the chat-bot response types. It is a plain Jackson bean, and null fields are skipped
 * when it is written out.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.notification;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotMsgActionButtonResponseDto;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetMessageOfContactPlanItemResponseDto {

    /**
     * Reuses the chat-bot action button type, so an item's action has the same JSON shape as a
     * chat-bot button.
     */
    private ChatBotMsgActionButtonResponseDto action;
    private String content;
    private String title;



    public ChatBotMsgActionButtonResponseDto getAction() {
        return action;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public void setAction(ChatBotMsgActionButtonResponseDto action) {
        this.action = action;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "GetMessageOfContactPlanDataResponseDto{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", action=" + action +
                '}';
    }
}
