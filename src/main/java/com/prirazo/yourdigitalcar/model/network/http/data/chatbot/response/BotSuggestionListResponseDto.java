/*
 * Top-level suggestion list reply, which adds a data object holding the language and actions to
 * what AResponseDto carries.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

/**
 * SUGGESTION (ACTIONS) LIST RESPONSE DTO.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BotSuggestionListResponseDto extends AResponseDto {

    @JsonProperty("data")
    private BotSuggestionListDataResponseDto data;

    /**
     * The field, the getter and the setter all name the same data key, so Jackson treats them as
     * one property.
     */
    @JsonProperty("data")
    public BotSuggestionListDataResponseDto getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(BotSuggestionListDataResponseDto data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Appends the parent's toString, so logs show the inherited part after data.
        return "BotSuggestionListResponseDto{" +
                "data=" + data +
                "} " + super.toString();
    }
}
