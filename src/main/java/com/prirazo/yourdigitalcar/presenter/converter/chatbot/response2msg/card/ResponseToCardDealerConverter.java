/*
 * Converts a dealer card response into a dealer card view. The base converter fills the shared
 * card fields, and the dealer details are then copied into a new Value object, with the two
 * coordinates merged into one position through the shared dealer converter.
 */
package com.prirazo.yourdigitalcar.presenter.converter.chatbot.response2msg.card;

import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.dealer.ChatBotMsgDealerResponseDto;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.abstracts.AResponseToCardConverter;
import com.prirazo.yourdigitalcar.presenter.converter.getdealer.GetDealerConverter;
import com.prirazo.yourdigitalcar.view.modelview.bot.card.CardItemDealerModelView;

public class ResponseToCardDealerConverter extends AResponseToCardConverter<CardItemDealerModelView, ChatBotMsgDealerResponseDto> {

    @Override
    public CardItemDealerModelView convertCard(ChatBotMsgDealerResponseDto dto) {
        CardItemDealerModelView model = super.convertCard(dto);
        CardItemDealerModelView.Value value = new CardItemDealerModelView.Value();
        // With no value the card still gets an empty Value object, so the view never carries a
        // null value.
        if (dto.getValue() != null) {
            value.setName(dto.getValue().getName());
            value.setAddress(dto.getValue().getAddress());
            value.setPhoneNumber(dto.getValue().getPhoneNumber());
            // The X and Y coordinates are combined into one position value; every other field is
            // copied one to one with no null defaults.
            value.setPosition(GetDealerConverter.toLatLngXY(dto.getValue().getCoordX(), dto.getValue().getCoordY()));
            value.setSincomCode(dto.getValue().getSincomCode());
            value.setSiteCode(dto.getValue().getSiteCode());
            value.setMarket(dto.getValue().getMarket());
            value.setBrand(dto.getValue().getBrand());
            value.setMainSincom(dto.getValue().getMainSincom());
            value.setMarker(dto.getValue().getMarker());
        }
        model.setValue(value);
        return model;
    }

    @Override
    protected CardItemDealerModelView createView() {
        return new CardItemDealerModelView();
    }
}
