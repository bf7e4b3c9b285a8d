/*
 * Builds a dealer map card with title, address and a distance line, then adds it to the card
 * container. It inflates the get-a-quote layout and reads the same view ids as
 * GetQuoteCardCommand, so the two cards look the same. execute builds the card, makes the
 * container visible and appends the card; close clears cards through the card helper, and detail
 * hands the dealer and an action key to the container binder.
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

public class BookAppointmentCardCommand
        implements IPoiCardCommand {

    /**
     * Inflated without attaching, and the cast throws unless the bundle's model view is a
     * DealerPoiModelView.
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
        // The distance text comes ready-made from the poi; nothing here measures it against a
        // current position.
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
                bundle.getContainerBinder().bindCardWithText(poi, "action_dealer_card_selection");
            }
        });
        return view;
    }

    @Override
    public void execute(APoiCardHelper.PoiCardCommandBundle bundle) {
        View v = createCardView(bundle);
        // The container is shown and then the card is appended, so cards not cleared earlier stay
        // above this one.
        bundle.getContainer().setVisibility(View.VISIBLE);
        bundle.getContainer().addView(v);
    }
}
