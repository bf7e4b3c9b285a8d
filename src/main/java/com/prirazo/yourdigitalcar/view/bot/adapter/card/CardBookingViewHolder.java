/*
 * Fills a location card. It shows a static map centred on the item's position at its zoom level, a
 * formatted title, the phone number, and an address. The address gets a distance line when the
 * user's last known position is available. That position is read once, from the adapter bundle's
 * position helper, when the holder is created, and every later bind reuses it.
 */
package com.prirazo.yourdigitalcar.view.bot.adapter.card;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.AndroidMapUtils;
import com.prirazo.yourdigitalcar.utils.MeasureUtils;
import com.prirazo.yourdigitalcar.utils.SymbolUiUtils;
import com.prirazo.yourdigitalcar.view.bot.adapter.message.CardChatBotViewHolder;
import com.prirazo.yourdigitalcar.view.bot.adapter.message.ChatBotAdapter;
import com.prirazo.yourdigitalcar.view.modelview.bot.card.CardItemBookingModelView;
import com.prirazo.yourdigitalcar.view.ui.custom.StaticMapImageView;
import com.google.android.gms.maps.model.LatLng;

import org.apache.commons.lang3.StringUtils;

@Deprecated
public class CardBookingViewHolder extends MsgCardAdapter.AMsgCardViewHolder<CardItemBookingModelView> {

    private final StaticMapImageView mapView;
    private final TextView titleView;
    private final TextView addressView;
    private final TextView phoneView;

    /**
     * Set only in the constructor, so a holder bound again later still measures from the position
     * known when it was built. A null value skips the distance line.
     */
    private LatLng userLatLng;

    public CardBookingViewHolder(final View itemView, final ChatBotAdapter chatBotAdapter, final CardChatBotViewHolder viewHolderMsgCard) {
        super(itemView, chatBotAdapter, viewHolderMsgCard);

        mapView = itemView.findViewById(R.id.msg_card_booking_static_map);
        titleView = itemView.findViewById(R.id.msg_card_booking_title);
        addressView = itemView.findViewById(R.id.msg_card_booking_address);
        phoneView = itemView.findViewById(R.id.msg_card_booking_phone);
        userLatLng = chatBotAdapter.getBundle().positionHelper.getLastLatLng();
    }

    private String buildAddressText(final CardItemBookingModelView model) {
        String address = StringUtils.defaultString(model.getValue().getAddress());
        if(userLatLng != null) {
            // The cast truncates the distance to whole meters, so 1523.8 becomes 1523 before
            // formatting.
            final int distanceMeters = (int) AndroidMapUtils.distanceMeters(userLatLng, model.getValue().getPosition());

            final String distance = MeasureUtils.formatDistance(distanceMeters);
            // If formatting yields an empty string, the address stays a single line.
            if(!TextUtils.isEmpty(distance)) {
                String distanceText = String.format(itemView.getContext().getString(R.string.msg_card_booking_distance), distance);
                address = address.concat("\n").concat(distanceText);
            }
        }

        return address;
    }

    @Override
    void bind(final CardItemBookingModelView item) {
        super.bind(item);

        mapView.setPosition(item.getValue().getPosition(), item.getValue().getZoomLevel());
        mapView.requestLayout();

        SymbolUiUtils.setFormattedText(titleView, item.getValue().getTitle());
        addressView.setText(buildAddressText(item));
        // A null phone number is shown as empty text.
        phoneView.setText(StringUtils.defaultString(item.getValue().getPhone()));
    }
}
