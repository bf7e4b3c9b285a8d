/*
 * Converts a configuration card response into its card view. After the base converter fills the
 * common card fields, the response value is copied across as is, with no null check or reshaping.
 */
package com.prirazo.yourdigitalcar.presenter.converter.chatbot.response2msg.card;

import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.config.ChatBotMsgConfigResponseDto;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.abstracts.AResponseToCardConverter;
import com.prirazo.yourdigitalcar.view.modelview.bot.card.CardItemConfigModelView;

public class ResponseToCardConfigConverter extends AResponseToCardConverter<CardItemConfigModelView, ChatBotMsgConfigResponseDto> {

    @Override
    public CardItemConfigModelView convertCard(ChatBotMsgConfigResponseDto dto) {
        CardItemConfigModelView model = super.convertCard(dto);
        // A null value is handed to the view unchanged.
        model.setValue(dto.getValue());
        return model;
    }

    @Override
    protected CardItemConfigModelView createView() {
        return new CardItemConfigModelView();
    }
}
