/*
 * Builds the dealer selection map card: an optional business-center logo, title and address, plus
 * close, detail and select buttons. execute calls createCardView, makes the container visible and
 * appends the card. Close clears cards through the card helper. Detail and select each pass the
 * dealer to the container binder with different action keys, so the binder can tell the two taps
 * apart.
 */
package com.prirazo.yourdigitalcar.view.dealer.poi.command;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.ImageLoaderUtils;
import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerPoiModelView;
import com.prirazo.yourdigitalcar.view.ui.poi.abstracts.APoiCardHelper;
import com.prirazo.yourdigitalcar.view.ui.poi.interfaces.IPoiCardCommand;

import org.apache.commons.lang3.StringUtils;

public class DealerCardSelectionCommand
        implements IPoiCardCommand {

    /**
     * Inflated without attaching so execute controls when it is added. The cast throws if the
     * bundle's model view is not a DealerPoiModelView.
     */
    private View createCardView(final APoiCardHelper.PoiCardCommandBundle bundle) {
        final DealerPoiModelView poi = (DealerPoiModelView) bundle.getModelView();
        final ViewGroup view = (ViewGroup) LayoutInflater.from(bundle.getContext()).inflate(
                R.layout.view_map_card_dealer_selection, bundle.getContainer(), false);

        final ImageView businessCenterLogoImageView = (ImageView) view.findViewById(R.id.dealer_poi_business_center_logo);

        //Views
        final View close = view.findViewById(R.id.dealer_poi_btn_close);
        final View detail = view.findViewById(R.id.dealer_poi_btn_detail);
        final View select = view.findViewById(R.id.dealer_poi_btn_selection);

        final TextView poiTitleView = (TextView) view.findViewById(R.id.dealer_poi_title);
        final TextView poiAddressView = (TextView) view.findViewById(R.id.dealer_poi_address);

        //Bind views
        if (!TextUtils.isEmpty(poi.getBusinessCenter())) {
            ImageLoaderUtils.newImageLoader(bundle.getContext())
                    .loadUrl(poi.getBusinessCenter())
                    .setImageView(businessCenterLogoImageView)
                    .show();
        }

        // defaultString shows an empty string in place of a null title or address.
        poiTitleView.setText(StringUtils.defaultString(poi.getTitle()));
        poiAddressView.setText(StringUtils.defaultString(poi.getAddressString()));

        //Receive clicks
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.getCardHelper().clear();
            }
        });

        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detail uses the key ending in detail_selection; the select button below uses
                // action_dealer_card_selection.
                bundle.getContainerBinder().bindCardWithText(poi, "action_dealer_card_detail_selection");
            }
        });

        select.setOnClickListener(new View.OnClickListener() {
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
        // Showing the container and then appending keeps any earlier card in place unless it was
        // cleared.
        bundle.getContainer().setVisibility(View.VISIBLE);
        bundle.getContainer().addView(v);
    }
}
