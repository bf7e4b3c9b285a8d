/*
 * Binds the card for a MainContentBoxNotDigitalTrackingModelView. The constructor caches the
 * configuration buttons and the chat label. bind connects only the chat label, whose clicks go to
 * onSixthAction on the adapter listener. This class sets no text or visibility.
 */
package com.prirazo.yourdigitalcar.view.main.adapter.maincontentcardviewholder;

import android.view.View;
import android.widget.TextView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.main.adapter.MainContentsCardRecyclerAdapter;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.AMainContentCardModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.MainContentBoxNotDigitalTrackingModelView;

public class MainContentsBoxNotDigitalTrackingViewHolder extends MainContentsCardRecyclerAdapter.AMainContentsCardViewHolder {

    private final TextView loadConfigurationButton;
    private final TextView viewConfigurationsButton;
    private final View redirectBotChatLabelView;
    private final TextView redirectBotChatLabel;

    public MainContentsBoxNotDigitalTrackingViewHolder(View itemView) {
        super(itemView);
        // Both this field and the next are found by the same id, so they hold the same view. This
        // View-typed reference receives the click listener in bind.
        redirectBotChatLabelView = itemView.findViewById(R.id.item_box_owner_btn_redirect_bot_chat_label);
        redirectBotChatLabel = itemView.findViewById(R.id.item_box_owner_btn_redirect_bot_chat_label);
        loadConfigurationButton = itemView.findViewById(R.id.item_box_not_digital_tracking_btn_redirect_load_configuration);
        viewConfigurationsButton = itemView.findViewById(R.id.item_box_not_digital_tracking_btn_redirect_view_configurations);
    }

    @Override
    public void bind(AMainContentCardModelView cardMainContentCardModelView, int position, MainContentsCardRecyclerAdapter.MainContentsCardRecyclerListener listener) {
        super.bind(cardMainContentCardModelView, position, listener);
        // The cast throws ClassCastException if the adapter binds another model type here.
        MainContentBoxNotDigitalTrackingModelView cardModelView = (MainContentBoxNotDigitalTrackingModelView) cardMainContentCardModelView;

        // The label view itself is made clickable. Replacing the listener on each bind keeps
        // recycled holders pointed at the current listener.
        redirectBotChatLabelView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSixthAction();
            }
        });
    }

}
