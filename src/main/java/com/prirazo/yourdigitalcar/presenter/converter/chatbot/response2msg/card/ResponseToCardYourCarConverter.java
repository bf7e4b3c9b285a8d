/*
 * Converts a your-car card response into its card view. The base converter fills the common card
 * fields, and the vehicle details are then copied into a new Value object. The numeric km and year
 * are turned into strings. The warranty end date and each contract are flattened into one list of
 * strings, with their dates passed through DateUtils.
 */
package com.prirazo.yourdigitalcar.presenter.converter.chatbot.response2msg.card;

import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.yourcar.ChatBotMsgYourCarResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.yourcar.YourCarContract;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.abstracts.AResponseToCardConverter;
import com.prirazo.yourdigitalcar.utils.DateUtils;
import com.prirazo.yourdigitalcar.view.modelview.bot.card.CardItemYourCarModelView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ResponseToCardYourCarConverter extends AResponseToCardConverter<CardItemYourCarModelView, ChatBotMsgYourCarResponseDto> {

    @Override
    public CardItemYourCarModelView convertCard(ChatBotMsgYourCarResponseDto dto) {
        CardItemYourCarModelView model = super.convertCard(dto);
        CardItemYourCarModelView.Value value = new CardItemYourCarModelView.Value();
        if (dto.getValue() != null) {
            value.setTitle(dto.getValue().getModel());
            value.setDescription(dto.getValue().getDescription());
            value.setDistanceToNextMaintainance(dto.getValue().getNextMaintenance());
            value.setLastUpdate(dto.getValue().getKmReadingDate());
            value.setPlateNumber(dto.getValue().getPlateNumber());
            // String concatenation turns the km into text, so 12500 becomes "12500"; the year is
            // handled the same way below.
            value.setTotKm("" + dto.getValue().getKm());
            value.setVin(dto.getValue().getVin());
            value.setYearLabel("" + dto.getValue().getYear());
            // The warranty end date, when not empty, comes first in the list, followed by one
            // entry per contract in the order given.
            List<String> warranties = new ArrayList<>();
            if (dto.getValue().getWarranty() != null) {
                // isEmpty is true for both null and "", so neither kind of label is passed to the
                // date reformatting.
                if (!StringUtils.isEmpty(dto.getValue().getWarranty().getEndDateLabel())) {
                    warranties.add(DateUtils.reformatIsoDateToSlash(dto.getValue().getWarranty().getEndDateLabel()));
                }
            }
            if (dto.getValue().getContracts() != null) {
                // each contract entry is "description#endDate"
                for (YourCarContract contract : dto.getValue().getContracts()) {
                    // A null description becomes "" and surrounding spaces are trimmed, so "
                    // Service " yields "Service#" followed by the reformatted end date.
                    warranties.add(StringUtils.defaultString(contract.getDescription()).trim() + "#" + DateUtils.reformatIsoDateToSlash(contract.getEndDate()));
                }
            }
            // The list is set even when empty, so whenever a value is present the view gets an
            // empty list rather than null.
            value.setWarrantyList(warranties);
        }
        model.setValue(value);
        return model;
    }

    @Override
    protected CardItemYourCarModelView createView() {
        return new CardItemYourCarModelView();
    }
}
