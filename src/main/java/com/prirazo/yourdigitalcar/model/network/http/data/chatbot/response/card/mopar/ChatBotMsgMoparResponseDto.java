/*
 * Holds the "value" object of this chatbot card, which Jackson binds to a MoparValue; the card's
 * shared data lives in AMsgValueCard.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.mopar;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.abstracts.AMsgValueCard;

/**
 * With NON_NULL, a null value is dropped from serialized JSON instead of being written as null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ChatBotMsgMoparResponseDto extends AMsgValueCard {

    @JsonProperty("value")
    private MoparValue value;

    public MoparValue getValue() {
        return value;
    }

    public void setValue(MoparValue value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Appends the base class's toString after the value, separated by a space.
        return "ChatBotMsgContentResponseDto{" +
                "value=" + value +
                "} " + super.toString();
    }
}
