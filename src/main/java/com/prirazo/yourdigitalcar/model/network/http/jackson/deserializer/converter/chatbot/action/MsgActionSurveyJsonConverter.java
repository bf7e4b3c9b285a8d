/*
 * Deprecated action converter registered under "review". Its convert ignores the node and returns
 * null, so a review action yields no value from MsgActionJsonConverterManager.
 */
package com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot.action;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.interfaces.IMsgValue;
import com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot.interfaces.IMsgValueConverter;

@Deprecated
public class MsgActionSurveyJsonConverter implements IMsgValueConverter {

    @Override
    public IMsgValue convert(JsonNode node) {
        return null;
    }
}
