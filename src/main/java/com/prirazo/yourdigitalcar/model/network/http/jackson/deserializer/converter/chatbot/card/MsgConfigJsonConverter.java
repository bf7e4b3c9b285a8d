/*
 * Binds a configuration card JSON node to ChatBotMsgConfigResponseDto through the shared
 * ObjectMapper. It is registered in MsgCardJsonConverterManager under type "configuration".
 */
package com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot.card;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.config.ChatBotMsgConfigResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.jackson.JsonMapperManager;
import com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot.interfaces.IMsgCardValueConverter;
import com.orhanobut.logger.Logger;

public class MsgConfigJsonConverter implements IMsgCardValueConverter<ChatBotMsgConfigResponseDto> {

    @Override
    public ChatBotMsgConfigResponseDto convert(JsonNode node) {
        ChatBotMsgConfigResponseDto result = null;
        // If treeToValue throws JsonProcessingException, the error goes to the debug log and null
        // is returned. Unknown properties never trigger that path.
        try {
            result = JsonMapperManager.objectMapper.treeToValue(node, ChatBotMsgConfigResponseDto.class);
        } catch (JsonProcessingException e) {
            Logger.d(e);
        }
        return result;
    }
}
