/*
 * Binds a "yourcar" card JSON node to ChatBotMsgYourCarResponseDto through the shared
 * ObjectMapper. MsgCardJsonConverterManager selects it when the card's type is "yourcar".
 */
package com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot.card;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.yourcar.ChatBotMsgYourCarResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.jackson.JsonMapperManager;
import com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot.interfaces.IMsgCardValueConverter;
import com.orhanobut.logger.Logger;

public class MsgYourCarJsonConverter implements IMsgCardValueConverter<ChatBotMsgYourCarResponseDto> {

    @Override
    public ChatBotMsgYourCarResponseDto convert(JsonNode node) {
        ChatBotMsgYourCarResponseDto result = null;
        // A failed bind is logged and yields null rather than an exception. Properties without a
        // DTO field are ignored by the shared mapper's configuration.
        try {
            result = JsonMapperManager.objectMapper.treeToValue(node, ChatBotMsgYourCarResponseDto.class);
        } catch (JsonProcessingException e) {
            Logger.d(e);
        }
        return result;
    }
}
