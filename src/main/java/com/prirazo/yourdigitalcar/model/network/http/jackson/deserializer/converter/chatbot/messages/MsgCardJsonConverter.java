/*
 * Builds a chatbot message whose value is a list of cards. After the base conversion fills the
 * message, each child of the value node is converted to an AMsgValueCard by
 * MsgCardJsonConverterManager.
 */
package com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot.messages;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotMsgResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.abstracts.AMsgValueCard;
import com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot.MsgCardJsonConverterManager;
import com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot.abstracts.AMsgMessageJsonConverter;

import java.util.ArrayList;
import java.util.List;

public class MsgCardJsonConverter extends AMsgMessageJsonConverter {
    @Override
    public ChatBotMsgResponseDto convert(JsonNode root) {
        ChatBotMsgResponseDto msg = super.convert(root);

        /** @see ChatBotMsgResponseDto#value **/
        List<AMsgValueCard> valueCardList = new ArrayList<>();
        // Each element is converted on its own, and an empty array or a scalar value node leaves
        // an empty list.
        for (JsonNode jsonNode : getValue()) {
            AMsgValueCard valueCard = MsgCardJsonConverterManager.convert(jsonNode);
            // Null results are skipped, so the list holds only converted cards, in the order the
            // elements appear.
            if (valueCard != null) valueCardList.add(valueCard);
        }
        msg.setValue(valueCardList);

        return msg;
    }
}
