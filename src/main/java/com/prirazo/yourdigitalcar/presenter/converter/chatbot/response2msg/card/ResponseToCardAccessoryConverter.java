/*
 * Converts an accessory card response into its card view. The base converter fills the shared card
 * fields, and a value object carrying description, code and price is then attached.
 */
package com.prirazo.yourdigitalcar.presenter.converter.chatbot.response2msg.card;

import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.accessory.ChatBotMsgAccessoryResponseDto;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.abstracts.AResponseToCardConverter;
import com.prirazo.yourdigitalcar.view.modelview.bot.card.CardItemAccessoryModelModelView;

import org.apache.commons.lang3.StringUtils;

public class ResponseToCardAccessoryConverter extends AResponseToCardConverter<CardItemAccessoryModelModelView, ChatBotMsgAccessoryResponseDto> {

    @Override
    public CardItemAccessoryModelModelView convertCard(ChatBotMsgAccessoryResponseDto dto) {
        CardItemAccessoryModelModelView model = super.convertCard(dto);
        CardItemAccessoryModelModelView.Value value = new CardItemAccessoryModelModelView.Value();
        // A missing value still yields an attached Value object, with its fields simply left
        // unset.
        if (dto.getValue() != null) {
            // defaultString maps null to "", so each null field becomes an empty string; note that
            // the response name goes into the description.
            value.setDescription(StringUtils.defaultString(dto.getValue().getName()));
            value.setCode(StringUtils.defaultString(dto.getValue().getCode()));
            value.setPrice(StringUtils.defaultString(dto.getValue().getPrice()));
        }
        model.setValue(value);
        return model;
    }

    @Override
    protected CardItemAccessoryModelModelView createView() {
        return new CardItemAccessoryModelModelView();
    }
}
