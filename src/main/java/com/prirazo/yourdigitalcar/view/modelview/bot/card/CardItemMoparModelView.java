/*
 * Chat-bot card tagged with type 10 whose nested Value holds text fields mapped from JSON by
 * Jackson annotations. getValue casts the parent's stored value to that class.
 */
package com.prirazo.yourdigitalcar.view.modelview.bot.card;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.ACardItemChatBotMsgModelView;

public class CardItemMoparModelView extends ACardItemChatBotMsgModelView {

    public static final int TYPE = 10;

    public CardItemMoparModelView() {
        super();
        this.type = TYPE;
    }

    @Override
    public CardItemMoparModelView.Value getValue() {
        return (CardItemMoparModelView.Value) super.getValue();
    }

    /**
     * Every field, including km and carAge, stays a string and is neither parsed nor validated
     * here.
     */
    public static class Value {
        @JsonProperty("carAge")
        private String carAge;

        @JsonProperty("description")
        private String description;

        /**
         * The JSON key is "Image" with a capital I, unlike the other keys. Jackson matches names
         * case-sensitively by default, so changing the spelling stops the image URL from loading.
         */
        @JsonProperty("Image")
        private String imageUrl;

        @JsonProperty("km")
        private String km;

        @JsonProperty("title")
        private String title;

        /**
         * A text field inside the value, separate from the card's numeric type set in the
         * constructor.
         */
        @JsonProperty("type")
        private String type;

        @JsonProperty("typeName")
        private String typeName;

        @JsonProperty("urlShare")
        private String urlShare;

        public String getCarAge() {
            return carAge;
        }

        public String getDescription() {
            return description;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getKm() {
            return km;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getUrlShare() {
            return urlShare;
        }

        public void setCarAge(String carAge) {
            this.carAge = carAge;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setKm(String km) {
            this.km = km;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setUrlShare(String urlShare) {
            this.urlShare = urlShare;
        }
    }
}
