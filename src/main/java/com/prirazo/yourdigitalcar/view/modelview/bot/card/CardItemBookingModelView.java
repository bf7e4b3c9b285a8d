/*
 * Models a chat bot card of type 5 whose payload Value holds a title, an address, a phone number,
 * a map position and a zoom level. getValue narrows the base value to that Value. Neither the card
 * nor its Value implements Parcelable here.
 */
package com.prirazo.yourdigitalcar.view.modelview.bot.card;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.ACardItemChatBotMsgModelView;
import com.google.android.gms.maps.model.LatLng;

/**
 * A card for a booked appointment: where (shown on a still map) and whom to call.
 */
public class CardItemBookingModelView extends ACardItemChatBotMsgModelView {

    public static final int TYPE = 5;

    public CardItemBookingModelView() {
        super();
        this.type = TYPE;
    }

    @Override
    public Value getValue() {
        // Throws ClassCastException if the base value holds another class.
        return (Value) super.getValue();
    }

    public static class Value {

        private String title;
        private String address;
        private String phone;
        /**
         * Null until set.
         */
        private LatLng position;
        /**
         * Defaults to 0 when never set.
         */
        private int zoomLevel;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public LatLng getPosition() {
            return position;
        }

        public void setPosition(LatLng position) {
            this.position = position;
        }

        public int getZoomLevel() {
            return zoomLevel;
        }

        public void setZoomLevel(int zoomLevel) {
            this.zoomLevel = zoomLevel;
        }

        @Override
        public String toString() {
            return "Value{" +
                    "title='" + title + '\'' +
                    ", address='" + address + '\'' +
                    ", phone='" + phone + '\'' +
                    ", position=" + position +
                    ", zoomLevel=" + zoomLevel +
                    '}';
        }
    }
}
