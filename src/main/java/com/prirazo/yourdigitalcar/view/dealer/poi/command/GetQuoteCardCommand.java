/*
 * Builds the get-a-quote dealer map card with title, address and a distance line, then adds it to
 * the card container. execute calls createCardView, makes the container visible and appends the
 * card. Close clears cards through the card helper, and detail hands the dealer and a fixed action
 * key to the container binder.
 */
package com.prirazo.yourdigitalcar.view.dealer.poi.command;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerPoiModelView;
import com.prirazo.yourdigitalcar.view.ui.poi.abstracts.APoiCardHelper;
import com.prirazo.yourdigitalcar.view.ui.poi.interfaces.IPoiCardCommand;

public class GetQuoteCardCommand
        implements IPoiCardCommand {

    /**
     * Inflates with the container as parent for layout params but without attaching. The cast
     * throws unless the model view is a DealerPoiModelView.
     */
    private View createCardView(final APoiCardHelper.PoiCardCommandBundle bundle) {
        final DealerPoiModelView poi = (DealerPoiModelView) bundle.getModelView();
        final ViewGroup view = (ViewGroup) LayoutInflater.from(bundle.getContext()).inflate(
                R.layout.view_map_card_get_a_quote, bundle.getContainer(), false);

        final View close = view.findViewById(R.id.get_quote_poi_btn_close);
        final View detail = view.findViewById(R.id.get_quote_poi_btn_detail);

        final TextView titleView = (TextView) view.findViewById(R.id.get_quote_poi_title);
        final TextView addressView = (TextView) view.findViewById(R.id.get_quote_poi_address);
        final TextView distanceView = (TextView) view.findViewById(R.id.get_quote_poi_distance);

        titleView.setText(poi.getTitle());
        addressView.setText(poi.getAddressString());
        // Distance is shown as the poi supplies it; unlike the main dealer card, it is not
        // computed from a position in the bundle.
        distanceView.setText(poi.getDistance());

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.getCardHelper().clear();
            }
        });
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detail sends the same action key as the select button on the selection card.
                bundle.getContainerBinder().bindCardWithText(poi, "action_dealer_card_selection");
            }
        });
        return view;
    }

    @Override
    public void execute(APoiCardHelper.PoiCardCommandBundle bundle) {
        View v = createCardView(bundle);
        // addView appends, so the container keeps any card that was not cleared before this one.
        bundle.getContainer().setVisibility(View.VISIBLE);
        bundle.getContainer().addView(v);
    }
}
