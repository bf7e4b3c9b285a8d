/*
 * Chat-bot card tagged with type 9 that carries after-sales promotion data in its nested Value,
 * reached through getValue's cast of the parent's stored value. Value has no annotations or logic;
 * all its fields are plain strings filled by setters.
 */
package com.prirazo.yourdigitalcar.view.modelview.bot.card;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.ACardItemChatBotMsgModelView;

public class CardItemPromoAfterSalesModelView extends ACardItemChatBotMsgModelView {

    public static final int TYPE = 9;

    public CardItemPromoAfterSalesModelView() {
        super();
        this.type = TYPE;
    }

    @Override
    public Value getValue() {
        return (Value) super.getValue();
    }

    /**
     * Dates, identifiers and the coupon code are kept exactly as received. Nothing here parses
     * startDate or endDate or checks that one comes before the other.
     */
    public static class Value {

        private String campaignId;

        private String couponCode;

        private String displayTitle;

        private String endDate;

        private String name;

        private String offerId;

        private String startDate;

        private String valueType;

        public String getCampaignId() {
            return campaignId;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public String getDisplayTitle() {
            return displayTitle;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getName() {
            return name;
        }

        public String getOfferId() {
            return offerId;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getValueType() {
            return valueType;
        }

        public void setCampaignId(String campaignId) {
            this.campaignId = campaignId;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public void setDisplayTitle(String displayTitle) {
            this.displayTitle = displayTitle;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOfferId(String offerId) {
            this.offerId = offerId;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setValueType(String valueType) {
            this.valueType = valueType;
        }

        /**
         * Prints offerId and name first rather than in field order. Every field appears, with
         * unset ones shown as 'null'.
         */
        @Override
        public String toString() {
            return "Value{" +
                    "offerId='" + offerId + '\'' +
                    ", name='" + name + '\'' +
                    ", displayTitle='" + displayTitle + '\'' +
                    ", campaignId='" + campaignId + '\'' +
                    ", couponCode='" + couponCode + '\'' +
                    ", valueType='" + valueType + '\'' +
                    ", startDate='" + startDate + '\'' +
                    ", endDate='" + endDate + '\'' +
                    '}';
        }
    }
}
