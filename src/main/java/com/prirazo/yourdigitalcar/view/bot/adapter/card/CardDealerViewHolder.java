/*
 * Binds one dealer card in the chat bot message list. It loads a static map image for the dealer's
 * address and position, then fills in the name, address and phone. When a stored
 * location-permission flag is set and the shared position helper has a last known position, it
 * rewrites the address with the distance from the user. bind runs these steps in that order, so
 * the distance text replaces the plain address that bindDealerInfo has just set. Taps on the phone
 * or the address are passed to the adapter's view holder binder, which places the call or opens
 * the map.
 */
package com.prirazo.yourdigitalcar.view.bot.adapter.card;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.preferences.KeyValuePrefs;
import com.prirazo.yourdigitalcar.utils.AndroidMapUtils;
import com.prirazo.yourdigitalcar.utils.ImageLoaderUtils;
import com.prirazo.yourdigitalcar.utils.MeasureUtils;
import com.prirazo.yourdigitalcar.view.bot.adapter.message.CardChatBotViewHolder;
import com.prirazo.yourdigitalcar.view.bot.adapter.message.ChatBotAdapter;
import com.prirazo.yourdigitalcar.view.modelview.bot.card.CardItemDealerModelView;
import com.prirazo.yourdigitalcar.view.ui.helper.geo.PositionHelper;

import java.text.DecimalFormat;

public class CardDealerViewHolder extends MsgCardAdapter.AMsgCardViewHolder<CardItemDealerModelView> {

    private final ImageView mapImage;
    private final TextView nameView;
    private final TextView addressView;
    private final TextView phoneView;
    /**
     * Taken from the adapter's bundle when the holder is built, so every dealer holder of that
     * adapter reads the same last known position.
     */
    private PositionHelper positionHelper;

    public CardDealerViewHolder(View itemView, final ChatBotAdapter chatBotAdapter, CardChatBotViewHolder holder) {
        super(itemView, chatBotAdapter, holder);
        mapImage = (ImageView) itemView.findViewById(R.id.msg_card_dealer_map);
        nameView = (TextView) itemView.findViewById(R.id.msg_card_dealer_name);
        addressView = (TextView) itemView.findViewById(R.id.msg_card_dealer_address);
        phoneView = (TextView) itemView.findViewById(R.id.msg_card_dealer_phone);

        this.positionHelper = chatBotAdapter.getBundle().positionHelper;
    }

    /**
     * Builds the static map request from fixed parts: zoom 15, size 500x300, and a marker placed
     * at the item's position using the item's marker icon. The API key comes from a string
     * resource. Only spaces in the address are escaped, so "Via Roma 1" becomes
     * center="Via%20Roma%201".
     */
    private String buildMapUrl(CardItemDealerModelView item) {

        String url = "https://maps.google.com/maps/api/staticmap?" +
                "center=\"" + item.getValue().getAddress().replace(" ", "%20") + "\"" +
                "&zoom=15" +
                "&size=" + String.format("%sx%s", 500, 300) +
                "&sensor=false" +
                "&markers=icon:" + item.getValue().getMarker() + "|" + item.getValue().getPosition().latitude + "," + item.getValue().getPosition().longitude +
                "&key=" + itemView.getContext().getString(R.string.google_map_key);

        return url;
    }

    @Override
    void bind(final CardItemDealerModelView item) {
        super.bind(item);

        // The URL is rebuilt on every bind, so a recycled holder always requests the map for the
        // item now bound.
        ImageLoaderUtils.newImageLoader(itemView.getContext())
                .loadUrl(buildMapUrl(item))
                .setImageView(mapImage)
                .show();

        bindDealerInfo(item);

        updateDistance(item);
    }

    /**
     * Does nothing unless the stored permission flag is true. If no last position is known, the
     * address keeps the text set by bindDealerInfo, but the click listener that opens the map is
     * still attached.
     */
    private void updateDistance(final CardItemDealerModelView item) {
        // If permission are allowed
        if (KeyValuePrefs.getBoolean("permission_access_fine_location_granted", false)) {
            // Calculate distance
            if (positionHelper.getLastLatLng() != null) {
                float distanceMeters = AndroidMapUtils.distanceMeters(positionHelper.getLastLatLng(), item.getValue().getPosition());
                String fromDealer = "";
                // A distance of zero or less leaves the suffix empty, so the address is followed
                // only by a trailing newline.
                if (distanceMeters > 0f) {
                    String distanceString = formatDistance(distanceMeters);
                    String fromYou = itemView.getContext().getString(R.string.msg_card_dealer_from_you);
                    fromDealer = distanceString + " " + fromYou;
                }
                addressView.setText(item.getValue().getAddress() + "\n" + fromDealer);
            }

            addressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    chatBotAdapter.getViewHolderBinder().openMap(item.getValue().getPosition());
                }
            });
        }
    }

    private void bindDealerInfo(final CardItemDealerModelView item) {

        nameView.setText(item.getValue().getName());

        addressView.setText(item.getValue().getAddress());

        // An empty or null number hides the phone view and removes its listener, so a reused
        // holder cannot call the number of a previous dealer.
        if (TextUtils.isEmpty(item.getValue().getPhoneNumber())) {
            phoneView.setVisibility(View.GONE);
            phoneView.setOnClickListener(null);
        } else {
            phoneView.setVisibility(View.VISIBLE);
            phoneView.setText(item.getValue().getPhoneNumber());
            phoneView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chatBotAdapter.getViewHolderBinder().callPhoneNumber(item.getValue().getPhoneNumber());
                }
            });
        }
    }

    /**
     * Distances of 1000 m or more are shown in km with at most two decimals: 1500 m becomes "1.5
     * km" and 12000 m becomes "12 km". The decimal separator follows the default locale. Shorter
     * distances are passed in metres to MeasureUtils.formatDistance.
     */
    private String formatDistance(float distanceMeters) {

        String distanceString;

        float distanceKm = distanceMeters / 1000f;
        if (distanceKm >= 1f) {
            DecimalFormat format = new DecimalFormat("#.##");
            distanceString = format.format(distanceKm) + " km";
        } else
            distanceString = MeasureUtils.formatDistance(distanceMeters);

        return distanceString;

    }

}
