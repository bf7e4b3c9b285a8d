/*
 * Builds a dealer map card showing the dealer's title and address, with a close button and a
 * detail button, and adds it to the card container. execute gets the card from createCardView,
 * makes the container visible and appends the card. Close asks the card helper to clear the cards,
 * and detail hands the dealer and a fixed action key to the container binder.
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

public class AskPlanDealerCardCommand
        implements IPoiCardCommand {

    /**
     * Inflates against the container so its layout params apply, but with attachToRoot false so
     * execute chooses when to add it. The cast throws if the bundle carries a model view other
     * than DealerPoiModelView.
     */
    private View createCardView(final APoiCardHelper.PoiCardCommandBundle bundle) {
        final DealerPoiModelView poi = (DealerPoiModelView) bundle.getModelView();
        final ViewGroup view = (ViewGroup) LayoutInflater.from(bundle.getContext()).inflate(
                R.layout.view_map_card_ask_plan_dealer, bundle.getContainer(), false);

        final View close = view.findViewById(R.id.ask_dealer_poi_btn_close);
        final View detail = view.findViewById(R.id.ask_dealer_poi_btn_detail);

        final TextView titleView = (TextView) view.findViewById(R.id.ask_dealer_poi_title);
        final TextView addressView = (TextView) view.findViewById(R.id.ask_dealer_poi_address);

        titleView.setText(poi.getTitle());
        addressView.setText(poi.getAddressString());

        // The listeners capture the final bundle and poi, so each click acts on the dealer the
        // card was built for.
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
        // addView appends, so a card already in the container stays unless the helper cleared it
        // first.
        bundle.getContainer().setVisibility(View.VISIBLE);
        bundle.getContainer().addView(v);
    }
}
