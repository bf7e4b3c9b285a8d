/*
 * Maps a card value from a chat bot response to its card item view model, using the card's type
 * string. The static map is filled once in the static initializer with eight card converters and
 * is only looked up afterwards. convertCard returns whatever the matched converter produces, or
 * null when no converter matches.
 */
package com.prirazo.yourdigitalcar.presenter.converter.chatbot;

import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.abstracts.AMsgValueCard;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.interfaces.IResponseToCardConverter;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.response2msg.card.ResponseToCardAccessoryConverter;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.response2msg.card.ResponseToCardConfigConverter;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.response2msg.card.ResponseToCardContentConverter;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.response2msg.card.ResponseToCardDealerConverter;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.response2msg.card.ResponseToCardMoparConverter;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.response2msg.card.ResponseToCardPromoAfterSalesConverter;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.response2msg.card.ResponseToCardPromoPreSalesConverter;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.response2msg.card.ResponseToCardYourCarConverter;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.ACardItemChatBotMsgModelView;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class ResponseToCardItemConverterManager {

    /**
     * Keys are compared with String.equals, so matching is exact and case-sensitive. promo and
     * promoAfterSales are separate keys with separate converters.
     */
    private static final Map<String, IResponseToCardConverter> converters = new HashMap<>();

    static {
        converters.put("configuration", new ResponseToCardConfigConverter());
        converters.put("content", new ResponseToCardContentConverter());
        converters.put("yourcar", new ResponseToCardYourCarConverter());
        converters.put("dealer", new ResponseToCardDealerConverter());
        converters.put("accessory", new ResponseToCardAccessoryConverter());
        converters.put("promo", new ResponseToCardPromoPreSalesConverter());
        converters.put("promoAfterSales", new ResponseToCardPromoAfterSalesConverter());
        converters.put("mopar", new ResponseToCardMoparConverter());
    }

    private ResponseToCardItemConverterManager() {
    }

    /**
     * An unknown or null type logs the card at debug level and returns null, so callers must
     * handle a null result. A card whose type is promoAfterSales goes to the after-sales
     * converter, not to the one registered under promo.
     */
    public static ACardItemChatBotMsgModelView convertCard(AMsgValueCard response) {
        IResponseToCardConverter converter = converters.get(response.getType());

        if (converter != null) {
            return converter.convertCard(response);
        } else {
            Logger.d("ERR: response card converter not found!\n-> %s", response);
        }

        return null;
    }

}
