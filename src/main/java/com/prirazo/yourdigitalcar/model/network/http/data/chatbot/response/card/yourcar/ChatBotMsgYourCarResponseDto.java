package com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.yourcar;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.abstracts.AMsgValueCard;

/**
 * Classe di tipo DTO che viene utilizzata per "mappare" sull'omonima struttura relativa allo "yourCar"
 * ogni messaggio di "input" prelevato in fase di "parser" dal risultato di una chiamata http,
 * relativa alla chiamata alla lambda afferente ai servizi di chatBot.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ChatBotMsgYourCarResponseDto extends AMsgValueCard {
    /**
     * Bound to the "value" key. With NON_NULL on the class, a null value is left out when this
     * object is serialized.
     */
    @JsonProperty("value")
    private YourCarValue value;

    public YourCarValue getValue() {
        return value;
    }

    public void setValue(YourCarValue value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // The parent's own text is appended after the closing brace, so the output reads as two
        // blocks.
        return "ChatBotMsgContentResponseDto{" +
                "value=" + value +
                "} " + super.toString();
    }
}
