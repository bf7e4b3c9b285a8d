/*
 * Converts a content card response into a card view holding a title and text, after the base
 * converter has filled the common card fields.
 */
package com.prirazo.yourdigitalcar.presenter.converter.chatbot.response2msg.card;

import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.content.ChatBotMsgContentResponseDto;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.abstracts.AResponseToCardConverter;
import com.prirazo.yourdigitalcar.view.modelview.bot.card.CardItemContentModelView;

public class ResponseToCardContentConverter extends AResponseToCardConverter<CardItemContentModelView, ChatBotMsgContentResponseDto> {

    @Override
    public CardItemContentModelView convertCard(ChatBotMsgContentResponseDto dto) {
        CardItemContentModelView model = super.convertCard(dto);
        CardItemContentModelView.Value value = new CardItemContentModelView.Value();
        // When the value is present its title and text are copied unchanged, so either may still
        // be null. Only a missing value forces both to empty strings, so the view never holds a
        // null Value.
        if (dto.getValue() != null) {
            value.setTitle(dto.getValue().getTitle());
            value.setText(dto.getValue().getText());
        } else {
            value.setTitle("");
            value.setText("");
        }
        model.setValue(value);
        return model;
    }

    @Override
    protected CardItemContentModelView createView() {
        return new CardItemContentModelView();
    }
}
