/*
 * Contract for turning a JSON node into one message value of the chosen IMsgValue type.
 */
package com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot.interfaces;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.interfaces.IMsgValue;

public interface IMsgValueConverter<V extends IMsgValue> {

    V convert(JsonNode root);

}
