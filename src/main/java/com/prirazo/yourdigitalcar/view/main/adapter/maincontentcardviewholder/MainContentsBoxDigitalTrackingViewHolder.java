/*
 * Binds the card for a MainContentBoxDigitalTrackingModelView. The constructor caches the child
 * views. bind writes the car name into the chat label and connects two buttons to the adapter
 * listener: the chat button calls onFifthAction and the order-tracking button calls onThirdAction.
 * The holder keeps no state beyond the cached views, and each bind overwrites the label text and
 * both click listeners.
 */
package com.prirazo.yourdigitalcar.view.main.adapter.maincontentcardviewholder;

import android.view.View;
import android.widget.TextView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.SymbolUiUtils;
import com.prirazo.yourdigitalcar.view.main.adapter.MainContentsCardRecyclerAdapter;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.AMainContentCardModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.MainContentBoxDigitalTrackingModelView;

public class MainContentsBoxDigitalTrackingViewHolder extends MainContentsCardRecyclerAdapter.AMainContentsCardViewHolder {

    private final View redirectBotChatButton;
    private final View seeOrderTrackingButton;
    private final TextView redirectBotChatLabel;
    private final TextView seeOrderTrackingLabel;
    private final TextView viewConfigurationsButton;
    private final TextView loadConfigurationButton;

    public MainContentsBoxDigitalTrackingViewHolder(View itemView) {
        super(itemView);
        redirectBotChatButton = itemView.findViewById(R.id.btn_item_box_digital_tracking_redirect_bot_chat);
        seeOrderTrackingButton = itemView.findViewById(R.id.btn_item_box_digital_tracking_see_order_tracking);
        // Uses the same id as the chat label in MainContentsBoxNotDigitalTrackingViewHolder, so
        // this card's layout must contain a view with that id for the label update in bind to
        // work.
        redirectBotChatLabel = itemView.findViewById(R.id.item_box_owner_btn_redirect_bot_chat_label);
        seeOrderTrackingLabel = itemView.findViewById(R.id.item_box_digital_tracking_see_order_tracking_label);
        loadConfigurationButton = itemView.findViewById(R.id.item_box_digital_tracking_btn_redirect_load_configuration);
        viewConfigurationsButton = itemView.findViewById(R.id.item_box_digital_tracking_btn_redirect_view_configurations);
    }

    @Override
    public void bind(AMainContentCardModelView cardMainContentCardModelView, int position, MainContentsCardRecyclerAdapter.MainContentsCardRecyclerListener listener) {
        super.bind(cardMainContentCardModelView, position, listener);
        // The cast throws ClassCastException if the model bound here is not a tracking model.
        MainContentBoxDigitalTrackingModelView cardModelView = (MainContentBoxDigitalTrackingModelView) cardMainContentCardModelView;
        // The label text is the shared string resource with the model's car name filled into its
        // format argument.
        SymbolUiUtils.setFormattedText(redirectBotChatLabel, itemView.getContext().getString(R.string.item_box_owner_btn_redirect_chat_bot_model_name_label, cardModelView.getCarName()));

        // Replacing the listener on each bind keeps a recycled holder from calling back for an
        // earlier position.
        redirectBotChatButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFifthAction();
            }
        });

        // The order-tracking click sends no data from the model; the listener decides what to
        // show.
        seeOrderTrackingButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onThirdAction();
            }
        });
    }

}
