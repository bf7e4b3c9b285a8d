/*
 * Binds an action button JSON node to ChatBotMsgActionButtonResponseDto with the shared
 * ObjectMapper. MsgActionJsonConverterManager uses it for action type "button".
 */
package com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot.action;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotMsgActionButtonResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.jackson.JsonMapperManager;
import com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot.interfaces.IMsgValueConverter;
import com.orhanobut.logger.Logger;

public class MsgActionButtonJsonConverter implements IMsgValueConverter<ChatBotMsgActionButtonResponseDto> {

    @Override
    public ChatBotMsgActionButtonResponseDto convert(JsonNode node) {
        ChatBotMsgActionButtonResponseDto result = null;
        // If binding fails, the JsonProcessingException is logged and swallowed, so the method
        // returns null rather than throwing. Extra JSON properties do not cause a failure, because
        // the shared mapper ignores unknown properties.
        try {
            result = JsonMapperManager.objectMapper.treeToValue(node, ChatBotMsgActionButtonResponseDto.class);
        } catch (JsonProcessingException e) {
            Logger.d(e);
        }
        return result;
    }
}
