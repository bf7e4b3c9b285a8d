/*
 * Turns one chatbot message JSON node into a message DTO; MsgListDeserializer calls it once per
 * array element. A static map, filled at class load, links each top-level type ("text", "media",
 * "card", "action", "dialog", "elum") to its converter. An unknown type is logged and returns
 * null, and the list deserializer skips it.
 */
package com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotMsgResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot.abstracts.AMsgMessageJsonConverter;
import com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot.messages.MsgActionJsonConverter;
import com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot.messages.MsgCardJsonConverter;
import com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot.messages.MsgDialogJsonConverter;
import com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot.messages.MsgElumJsonConverter;
import com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot.messages.MsgMediaJsonConverter;
import com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot.messages.MsgTextJsonConverter;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class MsgJsonConverterManager {

    /**
     * One converter instance per type is reused for every call. Any state a converter keeps in its
     * fields, such as the node stored by AMsgMessageJsonConverter, is therefore shared across
     * calls.
     */
    private static final Map<String, AMsgMessageJsonConverter> converters = new HashMap<>();


    static {
        converters.put("text", new MsgTextJsonConverter());
        converters.put("media", new MsgMediaJsonConverter());
        converters.put("card", new MsgCardJsonConverter());
        converters.put("action", new MsgActionJsonConverter());
        converters.put("dialog", new MsgDialogJsonConverter());
        converters.put("elum", new MsgElumJsonConverter());
    }

    private MsgJsonConverterManager() {
    }

    public static ChatBotMsgResponseDto convert(JsonNode node) {
        // A missing "type" field makes get return null and asText throw. A node with type "video"
        // finds no entry and returns null after logging.
        AMsgMessageJsonConverter tmp = converters.get(node.get("type").asText());
        if(tmp != null) {
            return tmp.convert(node);
        } else {
            Logger.d("Deserializer not available for: " + node);
        }
        return null;
    }
}
