/*
 * Inner data of a suggestion list reply: a language string and the list of suggestion actions,
 * each a suggestion DTO that extends the action button DTO.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

/**
 * JsonPropertyOrder makes Jackson write language before actions when serializing; it has no effect
 * on reading.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "language",
        "actions"
})
public class BotSuggestionListDataResponseDto {

    @JsonProperty("language")
    private String language;

    // Stays null when the JSON has no actions key, so callers need a null check before iterating.
    @JsonProperty("actions")
    private List<ChatBotSuggestionResponseDto> actions = null;

    public List<ChatBotSuggestionResponseDto> getActions() {
        return actions;
    }

    public String getLanguage() {
        return language;
    }

    public void setActions(List<ChatBotSuggestionResponseDto> actions) {
        this.actions = actions;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public String toString() {
        return "Data{" +
                "language='" + language + '\'' +
                ", actions=" + actions +
                '}';
    }
}
