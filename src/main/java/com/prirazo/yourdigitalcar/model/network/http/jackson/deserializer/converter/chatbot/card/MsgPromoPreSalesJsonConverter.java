/*
 * Binds a promo card JSON node to ChatBotMsgPromoPreSalesResponseDto with the shared ObjectMapper.
 * MsgCardJsonConverterManager maps card type "promo" to this class, not "promoPreSales".
 */
package com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot.card;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.promo.ChatBotMsgPromoPreSalesResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.jackson.JsonMapperManager;
import com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot.interfaces.IMsgCardValueConverter;
import com.orhanobut.logger.Logger;

public class MsgPromoPreSalesJsonConverter implements IMsgCardValueConverter<ChatBotMsgPromoPreSalesResponseDto> {

    @Override
    public ChatBotMsgPromoPreSalesResponseDto convert(JsonNode node) {
        ChatBotMsgPromoPreSalesResponseDto result = null;
        // When binding throws JsonProcessingException, the error is logged and result stays null
        // for the caller. Unknown JSON properties are skipped rather than causing that failure.
        try {
            result = JsonMapperManager.objectMapper.treeToValue(node, ChatBotMsgPromoPreSalesResponseDto.class);
        } catch (JsonProcessingException e) {
            Logger.d(e);
        }
        return result;
    }
}
