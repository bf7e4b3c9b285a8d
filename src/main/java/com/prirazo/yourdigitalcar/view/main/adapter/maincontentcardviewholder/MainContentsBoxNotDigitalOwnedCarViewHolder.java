/*
 * Binds the card for a MainContentBoxNotDigitalOwnedCarModelView. The constructor caches three
 * buttons. Each bind points the update-when-ready button at onOwnedVehiclesAdded, passing the
 * model's owned-vehicle info, and points the kilometre button at onSecondAction. This class sets
 * no text or visibility itself.
 */
package com.prirazo.yourdigitalcar.view.main.adapter.maincontentcardviewholder;

import android.view.View;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.main.adapter.MainContentsCardRecyclerAdapter;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.AMainContentCardModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.MainContentBoxNotDigitalOwnedCarModelView;

public class MainContentsBoxNotDigitalOwnedCarViewHolder extends MainContentsCardRecyclerAdapter.AMainContentsCardViewHolder {

    private final View updateWhenReadyButton;
    private final View viewCarButton;
    private final View updateKmButton;

    public MainContentsBoxNotDigitalOwnedCarViewHolder(View itemView) {
        super(itemView);

        updateWhenReadyButton = itemView.findViewById(R.id.btn_item_box_not_digital_owner_update_when_ready);
        updateKmButton = itemView.findViewById(R.id.btn_item_box_not_digital_prospect_update_km);
        viewCarButton = itemView.findViewById(R.id.item_box_not_digital_btn_redirect_view_car);
    }

    @Override
    public void bind(AMainContentCardModelView cardMainContentCardModelView, int position, MainContentsCardRecyclerAdapter.MainContentsCardRecyclerListener listener) {
        super.bind(cardMainContentCardModelView, position, listener);

        // The cast throws ClassCastException if the adapter binds another model type to this
        // holder.
        MainContentBoxNotDigitalOwnedCarModelView cardModelView = (MainContentBoxNotDigitalOwnedCarModelView) cardMainContentCardModelView;
        updateWhenReadyButton.setOnClickListener(v -> {
            if(listener != null) {
                // The owned-vehicle info is read when the button is clicked, from the model
                // captured at bind time.
                listener.onOwnedVehiclesAdded(cardModelView.getOwnedVehiclesSmartInfo());
            }
        });
        // A null listener turns this click into a no-op.
        updateKmButton.setOnClickListener(v -> {
            if(listener != null) {
                listener.onSecondAction();
            }
        });

    }
}
