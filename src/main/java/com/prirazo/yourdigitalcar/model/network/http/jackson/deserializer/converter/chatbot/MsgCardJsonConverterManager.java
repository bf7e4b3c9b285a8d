/*
 * Picks a card converter by the "type" field of a card JSON node and returns the card it builds.
 * Eight converters are registered in a static map at class load, one per type string. Each one
 * binds the whole node with the shared ObjectMapper. An unknown type is logged and returns null,
 * and a converter whose binding fails also returns null, so callers must handle a null card.
 */
package com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.abstracts.AMsgValueCard;
import com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot.card.MsgAccessoryJsonConverter;
import com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot.card.MsgConfigJsonConverter;
import com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot.card.MsgContentJsonConverter;
import com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot.card.MsgDealerJsonConverter;
import com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot.card.MsgMoparJsonConverter;
import com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot.card.MsgPromoAfterSalesJsonConverter;
import com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot.card.MsgPromoPreSalesJsonConverter;
import com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot.card.MsgYourCarJsonConverter;
import com.prirazo.yourdigitalcar.model.network.http.jackson.deserializer.converter.chatbot.interfaces.IMsgCardValueConverter;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class MsgCardJsonConverterManager {

    /**
     * Keys are exact, case-sensitive type strings. "promo" and "promoAfterSales" are separate
     * entries, and "PROMO" matches neither.
     */
    private static final Map<String, IMsgCardValueConverter> converters = new HashMap<>();


    static {
        converters.put("configuration", new MsgConfigJsonConverter());
        converters.put("content", new MsgContentJsonConverter());
        converters.put("yourcar", new MsgYourCarJsonConverter());
        converters.put("dealer", new MsgDealerJsonConverter());
        converters.put("accessory", new MsgAccessoryJsonConverter());
        converters.put("promo", new MsgPromoPreSalesJsonConverter());
        converters.put("promoAfterSales", new MsgPromoAfterSalesJsonConverter());
        converters.put("mopar", new MsgMoparJsonConverter());
    }

    private MsgCardJsonConverterManager() {
    }

    public static AMsgValueCard convert(JsonNode node) {
        // A missing "type" field makes asText throw. For example, type "dealer" selects
        // MsgDealerJsonConverter, while "Dealer" misses the map and takes the log-and-null branch.
        IMsgCardValueConverter tmp = converters.get(node.get("type").asText());
        if(tmp != null) {
            return tmp.convert(node);
        } else {
            // The unmatched node replaces the %s placeholder, so the full JSON shows up in the
            // debug log.
            Logger.d("ERR: response message converter not found!\n-> %s", node);
        }
        return null;
    }
}
