package com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.config;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.abstracts.AMsgValueCard;

/**
 * A config card with its value typed as ConfigurationValue; null fields are left out when it is
 * serialized.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ChatBotMsgConfigResponseDto extends AMsgValueCard {

    /**
     * Jackson reads the JSON "value" object into a ConfigurationValue.
     */
    @JsonProperty("value")
    private ConfigurationValue value;

    public ConfigurationValue getValue() {
        return value;
    }

    public void setValue(ConfigurationValue value) {
        this.value = value;
    }
}
