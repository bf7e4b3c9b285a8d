/*
 * Chat bot card whose payload is a single accessory under the JSON key "value", with type, media
 * and actions inherited from AMsgValueCard.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.accessory;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.abstracts.AMsgValueCard;

/**
 * With NON_NULL, Jackson leaves null fields out when writing this object as JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ChatBotMsgAccessoryResponseDto extends AMsgValueCard {

    @JsonProperty("value")
    private AccessoryValue value;

    public AccessoryValue getValue() {
        return value;
    }

    public void setValue(AccessoryValue value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "ChatBotMsgContentResponseDto{" +
                "value=" + value +
                "} " + super.toString();
    }
}
