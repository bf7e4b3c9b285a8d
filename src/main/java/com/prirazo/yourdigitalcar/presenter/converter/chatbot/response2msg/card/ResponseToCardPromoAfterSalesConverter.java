/*
 * Converts an after-sales promotion card response into its card view. The base converter fills the
 * shared card fields, and the offer details are then copied into a new Value object, including the
 * ids, coupon code, value type and the start and end dates.
 */
package com.prirazo.yourdigitalcar.presenter.converter.chatbot.response2msg.card;

import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.promo.ChatBotMsgPromoAfterSalesResponseDto;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.abstracts.AResponseToCardConverter;
import com.prirazo.yourdigitalcar.view.modelview.bot.card.CardItemPromoAfterSalesModelView;

public class ResponseToCardPromoAfterSalesConverter extends AResponseToCardConverter<CardItemPromoAfterSalesModelView, ChatBotMsgPromoAfterSalesResponseDto> {

    @Override
    public CardItemPromoAfterSalesModelView convertCard(ChatBotMsgPromoAfterSalesResponseDto dto) {
        CardItemPromoAfterSalesModelView model = super.convertCard(dto);
        CardItemPromoAfterSalesModelView.Value value = new CardItemPromoAfterSalesModelView.Value();
        // Without a value the card carries an empty Value object. With one, every field is copied
        // as is, so the dates are not reformatted here, unlike in the your-car converter.
        if (dto.getValue() != null) {
            value.setOfferId(dto.getValue().getOfferId());
            value.setName(dto.getValue().getName());
            value.setDisplayTitle(dto.getValue().getDisplayTitle());
            value.setCampaignId(dto.getValue().getCampaignId());
            value.setCouponCode(dto.getValue().getCouponCode());
            value.setValueType(dto.getValue().getValueType());
            value.setStartDate(dto.getValue().getStartDate());
            value.setEndDate(dto.getValue().getEndDate());
        }
        model.setValue(value);
        return model;
    }

    @Override
    protected CardItemPromoAfterSalesModelView createView() {
        return new CardItemPromoAfterSalesModelView();
    }
}
