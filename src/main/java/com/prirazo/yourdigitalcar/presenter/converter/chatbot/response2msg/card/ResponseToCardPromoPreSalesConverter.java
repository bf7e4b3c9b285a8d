/*
 * Converts a pre-sales promotion card response into its card view. After the base converter fills
 * the common card fields, the name, display title, abstract, content and legal notes are copied
 * into a new Value object.
 */
package com.prirazo.yourdigitalcar.presenter.converter.chatbot.response2msg.card;

import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.promo.ChatBotMsgPromoPreSalesResponseDto;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.abstracts.AResponseToCardConverter;
import com.prirazo.yourdigitalcar.view.modelview.bot.card.CardItemPromoPreSalesModelView;

public class ResponseToCardPromoPreSalesConverter extends AResponseToCardConverter<CardItemPromoPreSalesModelView, ChatBotMsgPromoPreSalesResponseDto> {

    @Override
    public CardItemPromoPreSalesModelView convertCard(ChatBotMsgPromoPreSalesResponseDto dto) {
        CardItemPromoPreSalesModelView model = super.convertCard(dto);
        CardItemPromoPreSalesModelView.Value value = new CardItemPromoPreSalesModelView.Value();
        // A missing value still produces an attached, empty Value; present fields are copied
        // without null defaults.
        if (dto.getValue() != null) {
            value.setName(dto.getValue().getName());
            value.setDisplayTitle(dto.getValue().getDisplayTitle());
            value.setAbstract(dto.getValue().getAbstract());
            value.setContent(dto.getValue().getContent());
            value.setLegalNotes(dto.getValue().getLegalNotes());
        }
        model.setValue(value);
        return model;
    }

    @Override
    protected CardItemPromoPreSalesModelView createView() {
        return new CardItemPromoPreSalesModelView();
    }
}
