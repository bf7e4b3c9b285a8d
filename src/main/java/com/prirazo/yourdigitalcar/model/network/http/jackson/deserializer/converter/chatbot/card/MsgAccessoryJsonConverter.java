/*
 * Binds an accessory card JSON node, as a whole, to ChatBotMsgAccessoryResponseDto through the
 * shared ObjectMapper. MsgCardJsonConverterManager calls it for card type "accessory".
 */
package com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot.card;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.accessory.ChatBotMsgAccessoryResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.jackson.JsonMapperManager;
import com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot.interfaces.IMsgCardValueConverter;
import com.orhanobut.logger.Logger;

public class MsgAccessoryJsonConverter implements IMsgCardValueConverter<ChatBotMsgAccessoryResponseDto> {

    @Override
    public ChatBotMsgAccessoryResponseDto convert(JsonNode node) {
        ChatBotMsgAccessoryResponseDto result = null;
        // A binding error is only logged and the method returns null. Properties the DTO lacks are
        // ignored by the mapper instead of failing.
        try {
            result = JsonMapperManager.objectMapper.treeToValue(node, ChatBotMsgAccessoryResponseDto.class);
        } catch (JsonProcessingException e) {
            Logger.d(e);
        }
        return result;
    }
}
