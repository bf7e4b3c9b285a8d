/*
 * Base message converter that copies type, an optional date and sender into a new
 * ChatBotMsgResponseDto, and keeps the node so subclasses can reach its "value" child.
 */
package com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot.abstracts;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotMsgResponseDto;

public class AMsgMessageJsonConverter {

    private JsonNode node;


    public ChatBotMsgResponseDto convert(JsonNode node) {
        // The node is stored because getValue reads it. Calling getValue before any convert call
        // fails on the null field, and afterwards it sees only the latest node.
        this.node = node;

        ChatBotMsgResponseDto result = new ChatBotMsgResponseDto();
        result.setType(this.node.get("type").asText());
        // "date" is optional and stays unset when absent. "type" and "sender" must be present, or
        // asText throws.
        if(this.node.has("date")) {
            result.setDate(this.node.get("date").asText());
        }
        result.setSender(this.node.get("sender").asText());
        return result;
    }

    protected JsonNode getValue() {
        return node.get("value");
    }
}
