/*
 * Builds the test-drive dealer map card with title and address and adds it to the card container.
 * execute calls createCardView, makes the container visible and appends the result. Close asks the
 * card helper to clear the cards, and detail hands the dealer and a fixed action key to the
 * container binder.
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

public class BookTestDriveCardCommand
        implements IPoiCardCommand {

    /**
     * Inflates with the container as parent for layout params but does not attach, leaving that to
     * execute. The cast throws if the model view is not a DealerPoiModelView.
     */
    private View createCardView(final APoiCardHelper.PoiCardCommandBundle bundle) {
        final DealerPoiModelView poi = (DealerPoiModelView) bundle.getModelView();
        final ViewGroup view = (ViewGroup) LayoutInflater.from(bundle.getContext()).inflate(
                R.layout.view_map_card_book_test_drive, bundle.getContainer(), false);

        final View close = view.findViewById(R.id.book_test_drive_poi_btn_close);
        final View detail = view.findViewById(R.id.book_test_drive_poi_btn_detail);

        final TextView titleView = (TextView) view.findViewById(R.id.book_test_drive_poi_title);
        final TextView addressView = (TextView) view.findViewById(R.id.book_test_drive_poi_address);

        titleView.setText(poi.getTitle());
        addressView.setText(poi.getAddressString());

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.getCardHelper().clear();
            }
        });
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detail sends the same action key as the ask-plan and quote cards.
                bundle.getContainerBinder().bindCardWithText(poi, "action_dealer_card_selection");
            }
        });
        return view;
    }

    @Override
    public void execute(APoiCardHelper.PoiCardCommandBundle bundle) {
        View v = createCardView(bundle);
        // addView appends without removing children, so a previous card stays unless it was
        // cleared.
        bundle.getContainer().setVisibility(View.VISIBLE);
        bundle.getContainer().addView(v);
    }
}
