/*
 * Holds the "value" object of a chatbot content card, which Jackson binds to a ContentValue; the
 * card's other data sits in the AMsgValueCard base class.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.content;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.abstracts.AMsgValueCard;

/**
 * NON_NULL leaves the value key out of serialized JSON when value is null, instead of writing
 * value: null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ChatBotMsgContentResponseDto extends AMsgValueCard {

    @JsonProperty("value")
    private ContentValue value;

    public ContentValue getValue() {
        return value;
    }

    public void setValue(ContentValue value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // super.toString() is added after the closing brace, so base-class fields print after the
        // value.
        return "ChatBotMsgContentResponseDto{" +
                "value=" + value +
                "} " + super.toString();
    }
}
