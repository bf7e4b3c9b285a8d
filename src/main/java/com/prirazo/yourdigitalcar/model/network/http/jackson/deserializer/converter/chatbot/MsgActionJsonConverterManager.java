/*
 * Picks an action converter by the "type" field of an action JSON node and returns the value it
 * builds. The registry is a static map filled once at class load. An unknown type is logged and
 * gives null. The "review" converter also always returns null.
 */
package com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.interfaces.IMsgValue;
import com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot.action.MsgActionButtonJsonConverter;
import com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot.action.MsgActionSurveyJsonConverter;
import com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot.interfaces.IMsgValueConverter;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class MsgActionJsonConverterManager {

    private static final Map<String, IMsgValueConverter> converters = new HashMap<>();


    static {
        converters.put("button", new MsgActionButtonJsonConverter());
        converters.put("review", new MsgActionSurveyJsonConverter());
    }

    private MsgActionJsonConverterManager() {
    }

    public static IMsgValue convert(JsonNode node) {
        // The node must have a "type" field; otherwise get returns null and asText throws a
        // NullPointerException. Lookup is exact, so "Button" does not match "button".
        IMsgValueConverter tmp = converters.get(node.get("type").asText());
        if(tmp != null) {
            return tmp.convert(node);
        } else {
            Logger.d("ERR: response message converter not found!\n-> %s", node);
        }
        return null;
    }
}
