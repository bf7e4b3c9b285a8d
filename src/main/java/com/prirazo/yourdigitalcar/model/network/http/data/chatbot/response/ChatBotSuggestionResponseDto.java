/*
 * A suggestion entry: an action button DTO with an extra group name and an example message string.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response;

import com.fasterxml.jackson.annotation.JsonInclude;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ChatBotSuggestionResponseDto extends ChatBotMsgActionButtonResponseDto {

    /**
     * Unlike the parent's fields, group and example carry no JsonProperty annotation, so Jackson
     * finds them through the public getters and setters.
     */
    private String group;

    /**
     * Example Message
     */
    private String example;

    public String getExample() {
        return example;
    }

    public String getGroup() {
        return group;
    }

    public void setExample(String example) {
        this.example = example;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    @Override
    public String toString() {
        return "ChatBotSuggestionResponseDto{" +
                "group='" + group + '\'' +
                ", example='" + example + '\'' +
                "} " + super.toString();
    }
}
