/*
 * Converts a card response of this type into its card view. The base converter handles the common
 * card fields, and then type, car age, description, image URL, km, title, type name and share URL
 * are copied one to one into a new Value object.
 */
package com.prirazo.yourdigitalcar.presenter.converter.chatbot.response2msg.card;

import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.mopar.ChatBotMsgMoparResponseDto;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.abstracts.AResponseToCardConverter;
import com.prirazo.yourdigitalcar.view.modelview.bot.card.CardItemMoparModelView;

public class ResponseToCardMoparConverter extends AResponseToCardConverter<CardItemMoparModelView, ChatBotMsgMoparResponseDto> {

    @Override
    public CardItemMoparModelView convertCard(ChatBotMsgMoparResponseDto dto) {
        CardItemMoparModelView model = super.convertCard(dto);
        CardItemMoparModelView.Value value = new CardItemMoparModelView.Value();
        // A missing value leaves a blank Value attached rather than null; present fields are
        // copied without defaults, so their nulls pass through.
        if (dto.getValue() != null) {
            value.setType(dto.getValue().getType());
            value.setCarAge(dto.getValue().getCarAge());
            value.setDescription(dto.getValue().getDescription());
            value.setImageUrl(dto.getValue().getImageUrl());
            value.setKm(dto.getValue().getKm());
            value.setTitle(dto.getValue().getTitle());
            value.setTypeName(dto.getValue().getTypeName());
            value.setUrlShare(dto.getValue().getUrlShare());
        }
        model.setValue(value);
        return model;
    }

    @Override
    protected CardItemMoparModelView createView() {
        return new CardItemMoparModelView();
    }
}
