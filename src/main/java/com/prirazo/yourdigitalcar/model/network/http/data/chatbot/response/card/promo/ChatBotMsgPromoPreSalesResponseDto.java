/*
 * Holds the "value" object of a pre-sales promo card, which Jackson binds to a PromoPreSalesValue
 * next to the AMsgValueCard base data.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.promo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.abstracts.AMsgValueCard;

/**
 * A null value is omitted from serialized JSON rather than written as null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ChatBotMsgPromoPreSalesResponseDto extends AMsgValueCard {

    @JsonProperty("value")
    private PromoPreSalesValue value;

    public PromoPreSalesValue getValue() {
        return value;
    }

    public void setValue(PromoPreSalesValue value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Appends super.toString() after the value so inherited fields also appear.
        return "ChatBotMsgPromoPreSalesResponseDto{" +
                "value=" + value +
                "} " + super.toString();
    }
}
