/*
 * Chat-bot card whose constructor sets the type field to 1 and whose value is read back as a
 * ConfigurationValue from the network response model.
 */
package com.prirazo.yourdigitalcar.view.modelview.bot.card;

import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.config.ConfigurationValue;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.ACardItemChatBotMsgModelView;

public class CardItemConfigModelView extends ACardItemChatBotMsgModelView {

    public static final int TYPE = 1;

    public CardItemConfigModelView() {
        super();
        this.type = TYPE;
    }

    @Override
    public ConfigurationValue getValue() {
        return (ConfigurationValue) super.getValue();
    }
}
