/*
 * Builds a chatbot message whose value is plain text taken from the value node after the base
 * conversion.
 */
package com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot.messages;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotMsgResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot.abstracts.AMsgMessageJsonConverter;

public class MsgTextJsonConverter extends AMsgMessageJsonConverter {
    @Override
    public ChatBotMsgResponseDto convert(JsonNode root) {
        ChatBotMsgResponseDto msg = super.convert(root);

        /** @see ChatBotMsgResponseDto#value **/
        msg.setValue(getValue().asText());

        return msg;
    }
}
