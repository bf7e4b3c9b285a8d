/*
 * Chat-bot dealer card. The constructor tags the card with type 7, and getValue returns the stored
 * value cast to the nested Value class. Value is a Jackson-mapped holder whose @JsonProperty
 * annotations tie each JSON key to the field of the same name, including a Google Maps LatLng
 * position.
 */
package com.prirazo.yourdigitalcar.view.modelview.bot.card;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.ACardItemChatBotMsgModelView;
import com.google.android.gms.maps.model.LatLng;

public class CardItemDealerModelView extends ACardItemChatBotMsgModelView {

    /**
     * Differs from the TYPE constants of the other card classes shown here (1, 3, 4, 8, 9, 10).
     */
    public static final int TYPE = 7;

    public CardItemDealerModelView() {
        super();
        this.type = TYPE;
    }

    @Override
    public CardItemDealerModelView.Value getValue() {
        return (CardItemDealerModelView.Value) super.getValue();
    }

    /**
     * Plain data holder with no logic; every field stays null until Jackson or a setter fills it.
     */
    public static class Value {
        @JsonProperty("address")
        private String address;

        @JsonProperty("brand")
        private String brand;

        @JsonProperty("mainSincom")
        private String mainSincom;

        @JsonProperty("marker")
        private String marker;

        @JsonProperty("market")
        private String market;

        @JsonProperty("name")
        private String name;

        @JsonProperty("phoneNumber")
        private String phoneNumber;

        /**
         * Coordinates are kept as a LatLng rather than as two separate numbers, so they can be
         * passed straight to Google Maps types.
         */
        @JsonProperty("position")
        private LatLng position;

        @JsonProperty("sincomCode")
        private String sincomCode;

        @JsonProperty("siteCode")
        private String siteCode;

        public String getAddress() {
            return address;
        }

        public String getBrand() {
            return brand;
        }

        public String getMainSincom() {
            return mainSincom;
        }

        public String getMarker() {
            return marker;
        }

        public String getMarket() {
            return market;
        }

        public String getName() {
            return name;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public LatLng getPosition() {
            return position;
        }

        public String getSincomCode() {
            return sincomCode;
        }

        public String getSiteCode() {
            return siteCode;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setMainSincom(String mainSincom) {
            this.mainSincom = mainSincom;
        }

        public void setMarker(String marker) {
            this.marker = marker;
        }

        public void setMarket(String market) {
            this.market = market;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public void setPosition(LatLng position) {
            this.position = position;
        }

        public void setSincomCode(String sincomCode) {
            this.sincomCode = sincomCode;
        }

        public void setSiteCode(String siteCode) {
            this.siteCode = siteCode;
        }
    }
}
