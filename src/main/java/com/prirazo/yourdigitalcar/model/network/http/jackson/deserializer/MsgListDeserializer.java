/*
 * Custom Jackson deserializer that reads a JSON array of chatbot messages into a list of message
 * DTOs. Each element goes to MsgJsonConverterManager, which picks a converter by the element's
 * "type" field. Any element for which it returns null is dropped, so the list can be shorter than
 * the array.
 */
package com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotMsgResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot.MsgJsonConverterManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MsgListDeserializer extends JsonDeserializer<List<ChatBotMsgResponseDto>> {

    @Override
    public List<ChatBotMsgResponseDto> deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        JsonNode jsonNode = p.getCodec().readTree(p);
        List<ChatBotMsgResponseDto> result = new ArrayList<>();
        // An empty array gives an empty list, never null. Three elements with one unknown type
        // give a list of two.
        for (JsonNode tmp : jsonNode) {
            ChatBotMsgResponseDto tmpRes = MsgJsonConverterManager.convert(tmp);
            if(tmpRes != null) {
                result.add(tmpRes);
            }
        }
        return result;
    }
}
