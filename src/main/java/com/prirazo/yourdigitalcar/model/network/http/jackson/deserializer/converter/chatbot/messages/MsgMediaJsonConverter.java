/*
 * Builds a chatbot message whose value is a list of media entries. After the base conversion, each
 * child of the value node is mapped on its own to ChatBotMsgMediaResponseDto with the static
 * mapper.
 */
package com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot.messages;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotMsgMediaResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotMsgResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.jackson.JsonMapperManager;
import com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot.abstracts.AMsgMessageJsonConverter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class MsgMediaJsonConverter extends AMsgMessageJsonConverter {
    @Override
    public ChatBotMsgResponseDto convert(JsonNode root) {
        ChatBotMsgResponseDto msg = super.convert(root);

        /** @see ChatBotMsgResponseDto#value **/
        List<ChatBotMsgMediaResponseDto> mediaResponseList = new ArrayList<>();
        for (JsonNode media : getValue()) {
            try {
                // treeToValue maps the node directly, without a round trip through JSON text.
                ChatBotMsgMediaResponseDto msgMediaResponseDto = JsonMapperManager.objectMapper.treeToValue(media, ChatBotMsgMediaResponseDto.class);
                mediaResponseList.add(msgMediaResponseDto);
            } catch (JsonProcessingException e) {
                Logger.d(e);
            }
        }
        msg.setValue(mediaResponseList);

        return msg;
    }
}
