/*
 * Binds a card about the user's car: title, year, plate, VIN, description, last update, total km,
 * distance to next maintenance, warranties and a refresh button. Each optional row is hidden when
 * its value is empty, but its text is still set. A reused holder therefore never shows stale data
 * once the row becomes visible again. bindButtons is overridden with an empty body, so the base
 * class does nothing there for this card. Instead, the presence of any button info only toggles
 * the refresh button, which asks the adapter's binder to refresh this item.
 */
package com.prirazo.yourdigitalcar.view.bot.adapter.card;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.DateUtils;
import com.prirazo.yourdigitalcar.utils.SymbolUiUtils;
import com.prirazo.yourdigitalcar.view.bot.adapter.message.CardChatBotViewHolder;
import com.prirazo.yourdigitalcar.view.bot.adapter.message.ChatBotAdapter;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.ACardItemChatBotMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.card.CardItemYourCarModelView;
import com.prirazo.yourdigitalcar.view.utils.ViewUtils;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class CardYourCarViewHolder extends MsgCardAdapter.AMsgCardViewHolder<CardItemYourCarModelView> {

    private final TextView titleView;
    private final TextView yearView;
    private final TextView plateNumberView;
    private final TextView vinView;
    private final TextView warrantyLabelView;
    private final TextView warrantyView;
    private final TextView descriptionView;
    private final TextView totKmView;
    private final TextView lastUpdateView;
    private final TextView maintenanceView;
    private final LinearLayout plateNumberLayout;
    private final LinearLayout vinLayout;
    private final View refreshButton;

    public CardYourCarViewHolder(View itemView, final ChatBotAdapter chatBotAdapter, CardChatBotViewHolder holder) {
        super(itemView, chatBotAdapter, holder);

        titleView = (TextView) itemView.findViewById(R.id.msg_card_yourcar_title);
        yearView = (TextView) itemView.findViewById(R.id.msg_card_yourcar_year);
        plateNumberView = (TextView) itemView.findViewById(R.id.msg_card_yourcar_plate_number_value);
        vinView = (TextView) itemView.findViewById(R.id.msg_card_yourcar_vin_value);
        warrantyLabelView = (TextView) itemView.findViewById(R.id.msg_card_yourcar_warranty_label);
        warrantyView = (TextView) itemView.findViewById(R.id.msg_card_yourcar_warranty_value);
        descriptionView = (TextView) itemView.findViewById(R.id.msg_card_yourcar_description);
        totKmView = (TextView) itemView.findViewById(R.id.msg_card_yourcar_tot_km);
        lastUpdateView = (TextView) itemView.findViewById(R.id.msg_card_yourcar_last_update);
        maintenanceView = (TextView) itemView.findViewById(R.id.msg_card_yourcar_next_maintainance_distance);
        plateNumberLayout = (LinearLayout) itemView.findViewById(R.id.msg_card_yourcar_plate_number_layout);
        vinLayout = (LinearLayout) itemView.findViewById(R.id.msg_card_yourcar_vin_layout);
        refreshButton = itemView.findViewById(R.id.msg_card_yourcar_tot_km_btn_refresh);
    }

    @Override
    void bind(final CardItemYourCarModelView item) {
        super.bind(item);

        SymbolUiUtils.setFormattedText(titleView, item.getValue().getTitle());

        yearView.setText(StringUtils.defaultString(item.getValue().getYearLabel()));

        // The plate row is hidden when the plate is empty. The text is the label, a space and the
        // plate, and the label is passed as the part to highlight. With a label "Plate" and the
        // value "AB123CD", the text is "Plate AB123CD".
        plateNumberLayout.setVisibility(TextUtils.isEmpty(item.getValue().getPlateNumber()) ? View.GONE : View.VISIBLE);
        String plateLabel = itemView.getContext().getString(R.string.msg_card_yourcar_plate_number_label);
        plateNumberView.setText(ViewUtils.createBoldHighlightedText(itemView.getContext(),
                plateLabel + " " + StringUtils.defaultString(item.getValue().getPlateNumber()), plateLabel));

        // The VIN row uses the same rule as the plate row: it is hidden when empty, and its label
        // is passed as the highlighted part.
        vinLayout.setVisibility(TextUtils.isEmpty(item.getValue().getVin()) ? View.GONE : View.VISIBLE);
        String vinLabel = itemView.getContext().getString(R.string.msg_card_yourcar_vin_label);
        vinView.setText(ViewUtils.createBoldHighlightedText(itemView.getContext(),
                vinLabel + " " + StringUtils.defaultString(item.getValue().getVin()), vinLabel));

        SymbolUiUtils.setFormattedText(descriptionView, item.getValue().getDescription());

        // The ISO date is converted to slash form by DateUtils. An empty result hides the row, and
        // the result is then inserted into the last-update string resource.
        String date = DateUtils.reformatIsoDateToSlash(item.getValue().getLastUpdate());
        lastUpdateView.setVisibility(TextUtils.isEmpty(date) ? View.GONE : View.VISIBLE);
        lastUpdateView.setText(itemView.getContext().getResources().getString(R.string.bot_management_owned_car_last_update,
                date));

        // The row is hidden when the km value is empty. " km" is appended, so "12000" is shown as
        // "12000 km".
        totKmView.setVisibility(TextUtils.isEmpty(item.getValue().getTotKm()) ? View.GONE : View.VISIBLE);
        totKmView.setText(StringUtils.defaultString(item.getValue().getTotKm()) + " km");

        // An empty value becomes "0", so the format argument is never null. The row is shown only
        // when the value is non-empty and not "0". An empty value therefore formats "0" but stays
        // GONE, while "1500" is shown.
        String distToMaintainance = TextUtils.isEmpty(item.getValue().getDistanceToNextMaintainance()) ? "0" : item.getValue().getDistanceToNextMaintainance();
        maintenanceView.setVisibility(!TextUtils.isEmpty(item.getValue().getDistanceToNextMaintainance()) &&
                !item.getValue().getDistanceToNextMaintainance().equalsIgnoreCase("0") ? View.VISIBLE : View.GONE);
        maintenanceView.setText(itemView.getContext().getString(R.string.msg_card_yourcar_distance_to_next_maintenance_label,
                distToMaintainance));

        // The refresh button appears only when the item has at least one button info. Its click
        // passes the bound item, captured as final, to refreshCard.
        if (CollectionUtils.isEmpty(item.getButtonInfoList())) {
            refreshButton.setVisibility(View.GONE);
        } else {
            refreshButton.setVisibility(View.VISIBLE);
            refreshButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    chatBotAdapter.getViewHolderBinder().refreshCard(item);
                }
            });
        }

        // The plain warranty template takes one argument and the contract template takes two, as
        // the String.format calls below show.
        String warrantyLabel = itemView.getContext().getResources().getString(R.string.warranty_label_p1);
        String contractWarrantyLabel = itemView.getContext().getResources().getString(R.string.warranty_label_contract_p2);
        // Label visibility follows CollectionUtils.isNotEmpty on the warranty list.
        warrantyLabelView.setVisibility(CollectionUtils.isNotEmpty(item.getValue().getWarrantyList()) ? View.VISIBLE : View.GONE);
        String warrantyString = "";
        String warranty;
        String[] contractWarranty;
        // Each entry is null-defaulted and split on "#". Two or more parts use the contract
        // template with the first two parts; anything else uses the plain template with the whole
        // entry. Entries are joined by newlines, with none after the last. For ["A#B", "C"] the
        // result is contract(A, B), a newline, then plain(C). "A#" splits into ["A"], so it takes
        // the plain template.
        for (int i = 0; i < item.getValue().getWarrantyList().size(); i++) {
            warranty = StringUtils.defaultString(item.getValue().getWarrantyList().get(i));
            contractWarranty = warranty.split("#");
            if (contractWarranty.length >= 2)
                warrantyString = warrantyString.concat(String.format(contractWarrantyLabel, contractWarranty[0], contractWarranty[1]));
            else
                warrantyString = warrantyString.concat(String.format(warrantyLabel, warranty));

            if (i < item.getValue().getWarrantyList().size() - 1)
                warrantyString = warrantyString.concat("\n");
        }
        warrantyView.setText(warrantyString);
    }

    /**
     * Left empty so that this card's buttons are handled only through the refresh button set up in
     * bind.
     */
    @Override
    protected void bindButtons(ACardItemChatBotMsgModelView item) {
        //do nothing
    }
}
