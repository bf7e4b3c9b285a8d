/*
 * Holds a dealer card's "value" object, which Jackson binds to a DealerValue; the rest of the card
 * comes from the AMsgValueCard base class.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.dealer;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.abstracts.AMsgValueCard;

/**
 * A null value is left out of serialized JSON rather than written as null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ChatBotMsgDealerResponseDto extends AMsgValueCard {

    @JsonProperty("value")
    private DealerValue value;

    public DealerValue getValue() {
        return value;
    }

    public void setValue(DealerValue value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Prints the value's own toString first, then the base class's string after a space.
        return "ChatBotMsgContentResponseDto{" +
                "value=" + value +
                "} " + super.toString();
    }
}
