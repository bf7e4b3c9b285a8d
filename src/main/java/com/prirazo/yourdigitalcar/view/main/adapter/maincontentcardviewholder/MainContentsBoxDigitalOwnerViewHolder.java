/*
 * Binds an owned-car card in the main content list to its layout. The constructor looks up the
 * card's child views once. bind, called by the recycler adapter for each position, casts the card
 * model to MainContentBoxDigitalOwnedCarModelView, puts the car name into the chat label and
 * connects two buttons to the shared adapter listener. The holder keeps no state beyond the cached
 * views.
 */
package com.prirazo.yourdigitalcar.view.main.adapter.maincontentcardviewholder;

import android.view.View;
import android.widget.TextView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.SymbolUiUtils;
import com.prirazo.yourdigitalcar.view.main.adapter.MainContentsCardRecyclerAdapter;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.AMainContentCardModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.MainContentBoxDigitalOwnedCarModelView;

public class MainContentsBoxDigitalOwnerViewHolder extends MainContentsCardRecyclerAdapter.AMainContentsCardViewHolder {

    private final View redirectBotChatButton;
    private final View viewCarButton;
    private final View bookAppointmentButton;
    private final TextView redirectBotChatLabel;
    private final View uploadChilometerButton;

    /**
     * Views are looked up once per holder because the adapter reuses holders across positions. An
     * id missing from the inflated layout leaves its field null, and bind then fails on any such
     * field it touches.
     */
    public MainContentsBoxDigitalOwnerViewHolder(View itemView) {
        super(itemView);
        redirectBotChatButton = itemView.findViewById(R.id.btn_item_box_digital_owner_redirect_bot_chat);
        bookAppointmentButton = itemView.findViewById(R.id.btn_item_box_digital_owner_book_appointment);
        redirectBotChatLabel = itemView.findViewById(R.id.item_box_digital_owner_redirect_bot_chat_label);
        uploadChilometerButton = itemView.findViewById(R.id.item_box_digital_owner_btn_upload_chilometer);
        viewCarButton = itemView.findViewById(R.id.item_box_digital_btn_redirect_view_car);
    }

    @Override
    public void bind(AMainContentCardModelView cardMainContentCardModelView, int position, MainContentsCardRecyclerAdapter.MainContentsCardRecyclerListener listener) {
        super.bind(cardMainContentCardModelView, position, listener);
        // Precondition: the adapter binds this holder only to an owned-car model. Any other model
        // type throws ClassCastException here.
        MainContentBoxDigitalOwnedCarModelView cardModelView = (MainContentBoxDigitalOwnedCarModelView) cardMainContentCardModelView;
        // The car name fills the format argument of the string resource. A name such as "Sedan"
        // yields the label text with "Sedan" substituted, and SymbolUiUtils.setFormattedText
        // applies that text.
        SymbolUiUtils.setFormattedText(redirectBotChatLabel, itemView.getContext().getString(R.string.item_box_owner_btn_redirect_chat_bot_model_name_label, cardModelView.getCarName()));

        // setOnClickListener replaces any listener from an earlier bind, so a recycled holder does
        // not fire callbacks for its previous position. A null listener makes the click do
        // nothing.
        redirectBotChatButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFifthAction();
            }
        });

        bookAppointmentButton.setOnClickListener(v -> {
            if (listener != null) {
                // getOwnedVehiclesSmartInfo is read when the button is clicked, not when the card
                // is bound, and the result is passed to onOwnedVehiclesRemoved.
                listener.onOwnedVehiclesRemoved(cardModelView.getOwnedVehiclesSmartInfo());
            }
        });
    }

}
