/*
 * Binds the card for a MainContentBoxNotDigitalProspectModelView. bind shows or hides the
 * update-when-ready button according to the model's test-drive flag. It sends clicks on that
 * button to onFourthAction and clicks on the quote button to onFirstAction. The holder keeps no
 * state beyond the views found in the constructor.
 */
package com.prirazo.yourdigitalcar.view.main.adapter.maincontentcardviewholder;

import android.view.View;
import android.widget.TextView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.main.adapter.MainContentsCardRecyclerAdapter;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.AMainContentCardModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.MainContentBoxNotDigitalProspectModelView;

public class MainContentsBoxNotDigitalProspectViewHolder extends MainContentsCardRecyclerAdapter.AMainContentsCardViewHolder {

    private final View updateWhenReadyButton;
    private final View getQuoteButton;
    private final TextView viewConfigurationsButton;
    private final TextView loadConfigurationButton;

    public MainContentsBoxNotDigitalProspectViewHolder(View itemView) {
        super(itemView);

        updateWhenReadyButton = itemView.findViewById(R.id.btn_item_box_not_digital_prospect_update_when_ready);
        getQuoteButton = itemView.findViewById(R.id.btn_item_box_not_digital_prospect_get_quote);
        loadConfigurationButton = itemView.findViewById(R.id.item_box_not_digital_prospect_btn_redirect_load_configuration);
        viewConfigurationsButton = itemView.findViewById(R.id.item_box_not_digital_prospect_btn_redirect_view_configurations);
    }

    @Override
    public void bind(AMainContentCardModelView cardMainContentCardModelView, int position, MainContentsCardRecyclerAdapter.MainContentsCardRecyclerListener listener) {
        super.bind(cardMainContentCardModelView, position, listener);

        // The cast throws ClassCastException for any other model type.
        MainContentBoxNotDigitalProspectModelView cardModelView = (MainContentBoxNotDigitalProspectModelView) cardMainContentCardModelView;

        // The update-when-ready button follows isTestDriveVisible, the same flag the digital
        // prospect card uses for its test-drive button. It is set on each bind so that recycled
        // holders do not keep a previous position's visibility.
        updateWhenReadyButton.setVisibility(cardModelView.isTestDriveVisible() ? View.VISIBLE : View.GONE);

        updateWhenReadyButton.setOnClickListener(v -> {
            if (listener != null) {
                // Calls the same callback as the digital prospect card's test-drive button.
                listener.onFourthAction();
            }
        });

        // The quote click passes no model data, and a null listener makes it a no-op.
        getQuoteButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFirstAction();
            }
        });

    }
}
