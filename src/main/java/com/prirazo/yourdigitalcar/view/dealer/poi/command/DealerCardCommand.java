/*
 * Builds the main dealer map card: title, address, and optional email, phone and navigation
 * buttons, each shown only when its data is present. execute calls createCardView, makes the
 * container visible and appends the card. Every button passes the dealer and its own action key to
 * the container binder, except close, which clears cards through the card helper. The navigation
 * row also shows the distance between the dealer and the position carried in the bundle.
 */
package com.prirazo.yourdigitalcar.view.dealer.poi.command;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.AndroidMapUtils;
import com.prirazo.yourdigitalcar.utils.MeasureUtils;
import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerPoiModelView;
import com.prirazo.yourdigitalcar.view.ui.poi.abstracts.APoiCardHelper;
import com.prirazo.yourdigitalcar.view.ui.poi.interfaces.IPoiCardCommand;

import org.apache.commons.lang3.StringUtils;

public class DealerCardCommand
        implements IPoiCardCommand {

    /**
     * The cast throws unless the bundle's model view is a DealerPoiModelView; the card is inflated
     * unattached so execute can add it.
     */
    private View createCardView(final APoiCardHelper.PoiCardCommandBundle bundle) {
        final DealerPoiModelView poi = (DealerPoiModelView) bundle.getModelView();
        final ViewGroup view = (ViewGroup) LayoutInflater.from(bundle.getContext()).inflate(
                R.layout.view_map_card_dealer, bundle.getContainer(), false);

        //Views
        final View close = view.findViewById(R.id.dealer_poi_btn_close);
        final View detail = view.findViewById(R.id.btnDealerCardDetailView);

        final TextView poiTitleView = (TextView) view.findViewById(R.id.dealer_poi_title);
        final TextView poiAddressView = (TextView) view.findViewById(R.id.dealer_poi_address);

        //Poi info views
        final View sendMailButtonView = view.findViewById(R.id.btnDealerCardSendEmailView);
        final View callDealerButtonView = view.findViewById(R.id.btnDealerCardCallPhoneView);
        final View goToDealerButtonView = view.findViewById(R.id.btnDealerCardGoToPositionView);

        final TextView sendMailValueView = (TextView) view.findViewById(R.id.dealerCardInfoEmailValueView);
        final TextView phoneNumberValueView = (TextView) view.findViewById(R.id.dealerCardInfoPhoneValueView);
        final TextView positionValueView = (TextView) view.findViewById(R.id.dealerCardInfoGoToPositionValueView);

        //Bind views
        poiTitleView.setText(StringUtils.defaultString(poi.getTitle()));
        poiAddressView.setText(StringUtils.defaultString(poi.getAddressString()));

        // TextUtils.isEmpty is true for both null and an empty string. With no email, the whole
        // button is hidden and its value view and listener are never set. The phone row below
        // follows the same rule.
        if (TextUtils.isEmpty(poi.getDealerMail())) {
            sendMailButtonView.setVisibility(View.GONE);
        } else {
            sendMailValueView.setText(poi.getDealerMail());
            sendMailButtonView.setOnClickListener(v -> bundle.getContainerBinder().bindCardWithText(poi, "action_dealer_card_btn_email"));
        }

        if (TextUtils.isEmpty(poi.getPhoneNumber())) {
            callDealerButtonView.setVisibility(View.GONE);
        } else {
            phoneNumberValueView.setText(poi.getPhoneNumber());
            callDealerButtonView.setOnClickListener(v -> bundle.getContainerBinder().bindCardWithText(poi, "action_dealer_card_btn_call"));
        }

        // Without a position in the bundle there is nothing to measure from, so the navigation
        // button is hidden instead.
        if (bundle.getLatLng() == null) {
            goToDealerButtonView.setVisibility(View.GONE);
        } else {
            // The dealer's coordinates and the bundle position give a distance in meters, which
            // MeasureUtils formats for display.
            positionValueView.setText(MeasureUtils.formatDistance(AndroidMapUtils.distanceMeters(AndroidMapUtils.toLatLng(poi), bundle.getLatLng())));
            goToDealerButtonView.setOnClickListener(v -> bundle.getContainerBinder().bindCardWithText(poi, "action_dealer_card_btn_navigation"));
        }

        //Receive clicks
        close.setOnClickListener(v -> bundle.getCardHelper().clear());
        detail.setOnClickListener(v -> bundle.getContainerBinder().bindCardWithText(poi, "action_dealer_card_detail"));

        return view;
    }

    @Override
    public void execute(APoiCardHelper.PoiCardCommandBundle bundle) {
        View v = createCardView(bundle);
        // The container is made visible before the card is appended; existing children stay unless
        // they were cleared first.
        bundle.getContainer().setVisibility(View.VISIBLE);
        bundle.getContainer().addView(v);
    }
}
