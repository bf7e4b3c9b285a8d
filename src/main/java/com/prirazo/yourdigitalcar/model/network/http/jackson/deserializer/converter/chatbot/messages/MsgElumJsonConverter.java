/*
 * Builds a chatbot message whose value is one ChatBotMsgElumResponseDto, read from the value node
 * after the base conversion has filled the rest.
 */
package com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot.messages;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotMsgElumResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotMsgResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.jackson.JsonMapperManager;
import com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot.abstracts.AMsgMessageJsonConverter;
import com.orhanobut.logger.Logger;

public class MsgElumJsonConverter extends AMsgMessageJsonConverter {
    @Override
    public ChatBotMsgResponseDto convert(JsonNode root) {
        ChatBotMsgResponseDto msg = super.convert(root);

        /** @see ChatBotMsgResponseDto#value **/
        ChatBotMsgElumResponseDto msgMediaResponseDto;
        try {
            // The node is written back to JSON text with toString and then parsed again by the
            // static mapper, so that mapper's settings govern the mapping.
            msgMediaResponseDto = JsonMapperManager.objectMapper.readValue(getValue().toString(), ChatBotMsgElumResponseDto.class);
        } catch (Exception e) {
            Logger.d(e);
            msgMediaResponseDto = null;
        }
        msg.setValue(msgMediaResponseDto);

        return msg;
    }
}
