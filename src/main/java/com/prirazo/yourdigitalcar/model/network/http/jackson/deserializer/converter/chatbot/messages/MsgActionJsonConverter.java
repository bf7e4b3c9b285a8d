/*
 * Builds a chatbot message whose value is a list of actions. The base conversion fills the message
 * first, then each child of the value node is converted through MsgActionJsonConverterManager and
 * collected.
 */
package com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot.messages;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotMsgResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.interfaces.IMsgValue;
import com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot.MsgActionJsonConverterManager;
import com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot.abstracts.AMsgMessageJsonConverter;

import java.util.ArrayList;
import java.util.List;

public class MsgActionJsonConverter extends AMsgMessageJsonConverter {
    @Override
    public ChatBotMsgResponseDto convert(JsonNode root) {
        ChatBotMsgResponseDto msg = super.convert(root);

        /** @see ChatBotMsgResponseDto#value **/
        List<IMsgValue> msgValueList = new ArrayList<>();
        // Iterating a Jackson node walks array elements or object field values, and a scalar node
        // yields nothing, which leaves an empty list rather than null.
        for (JsonNode jsonNode: getValue()) {
            IMsgValue msgValue = MsgActionJsonConverterManager.convert(jsonNode);
            // Elements that convert to null are dropped, so a three-element array with one such
            // element gives a two-element list in source order.
            if (msgValue != null)msgValueList.add(msgValue);
        }
        msg.setValue(msgValueList);

        return msg;
    }
}
