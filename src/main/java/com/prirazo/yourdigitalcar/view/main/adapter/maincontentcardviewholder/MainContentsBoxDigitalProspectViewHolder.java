/*
 * Binds the card for a MainContentBoxDigitalProspectModelView. The constructor caches the child
 * views. bind sets the chat label from the car name, shows or hides the test-drive button
 * according to the model, and connects the chat and test-drive buttons to the adapter listener.
 * The chat button maps to onFifthAction and the test-drive button to onFourthAction, so the
 * adapter's owner reacts to this card through those two callbacks.
 */
package com.prirazo.yourdigitalcar.view.main.adapter.maincontentcardviewholder;

import android.view.View;
import android.widget.TextView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.SymbolUiUtils;
import com.prirazo.yourdigitalcar.view.main.adapter.MainContentsCardRecyclerAdapter;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.AMainContentCardModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.MainContentBoxDigitalProspectModelView;

public class MainContentsBoxDigitalProspectViewHolder extends MainContentsCardRecyclerAdapter.AMainContentsCardViewHolder {

    private final View redirectBotChatButton;
    private final View bookTestDriveButton;
    private final TextView redirectBotChatLabel;
    private final TextView bookTestDriveLabel;
    private final TextView viewConfigurationsButton;
    private final TextView loadConfigurationButton;

    public MainContentsBoxDigitalProspectViewHolder(View itemView) {
        super(itemView);
        redirectBotChatButton = itemView.findViewById(R.id.btn_item_box_digital_prospect_redirect_bot_chat);
        bookTestDriveButton = itemView.findViewById(R.id.btn_item_box_digital_prospect_book_test_drive);
        redirectBotChatLabel = itemView.findViewById(R.id.item_box_digital_prospect_redirect_bot_chat_label);
        bookTestDriveLabel = itemView.findViewById(R.id.item_box_digital_prospect_book_test_drive_label);
        loadConfigurationButton = itemView.findViewById(R.id.item_box_digital_prospect_btn_redirect_load_configuration);
        viewConfigurationsButton = itemView.findViewById(R.id.item_box_digital_prospect_btn_redirect_view_configurations);
    }

    @Override
    public void bind(AMainContentCardModelView cardMainContentCardModelView, int position, MainContentsCardRecyclerAdapter.MainContentsCardRecyclerListener listener) {
        super.bind(cardMainContentCardModelView, position, listener);
        // The cast throws ClassCastException if the adapter pairs this holder with any other model
        // type.
        MainContentBoxDigitalProspectModelView cardModelView = (MainContentBoxDigitalProspectModelView) cardMainContentCardModelView;
        // Uses the same string resource as the owned-car card, with this model's car name as the
        // format argument.
        SymbolUiUtils.setFormattedText(redirectBotChatLabel, itemView.getContext().getString(R.string.item_box_owner_btn_redirect_chat_bot_model_name_label, cardModelView.getCarName()));

        redirectBotChatButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFifthAction();
            }
        });

        // Visibility is set on every bind, in both directions, because a recycled holder keeps
        // whatever state its previous position left. GONE also removes the button's space from the
        // layout, and a gone button cannot be clicked even though the listener below is still
        // attached.
        bookTestDriveButton.setVisibility(cardModelView.isTestDriveVisible() ? View.VISIBLE : View.GONE);

        // The listener is replaced on every bind and is skipped when null, so a click with no
        // listener does nothing and does not crash.
        bookTestDriveButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFourthAction();
            }
        });
    }

}
