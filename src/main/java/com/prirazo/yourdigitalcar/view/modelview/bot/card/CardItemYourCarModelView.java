/*
 * Chat-bot card tagged with type 3 that describes one vehicle with identity, mileage, maintenance
 * and warranty text. getValue casts the parent's stored value to the nested Value class, which
 * only stores and returns these values.
 */
package com.prirazo.yourdigitalcar.view.modelview.bot.card;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.ACardItemChatBotMsgModelView;

import java.util.ArrayList;
import java.util.List;

public class CardItemYourCarModelView extends ACardItemChatBotMsgModelView {

    public static final int TYPE = 3;

    public CardItemYourCarModelView() {
        super();
        this.type = TYPE;
    }

    @Override
    public Value getValue() {
        return (Value)super.getValue();
    }

    public static class Value {

        /**
         * Every scalar field is a display string. Kilometre and distance values are not parsed
         * here, so their units and formatting come from whatever sets them.
         */
        private String title;
        private String yearLabel;
        private String description;
        private String plateNumber;
        private String vin;
        private String totKm;
        private String distanceToNextMaintainance;
        private String lastUpdate;
        /**
         * Starts as an empty list, so getWarrantyList returns something iterable without a null
         * check unless setWarrantyList is given null.
         */
        private List<String> warrantyList = new ArrayList<>();

        public String getDescription() {
            return description;
        }

        public String getDistanceToNextMaintainance() {
            return distanceToNextMaintainance;
        }

        public String getLastUpdate() {
            return lastUpdate;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public String getTitle() {
            return title;
        }

        public String getTotKm() {
            return totKm;
        }

        public String getVin() {
            return vin;
        }

        public List<String> getWarrantyList() {
            return warrantyList;
        }

        public String getYearLabel() {
            return yearLabel;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDistanceToNextMaintainance(String distanceToNextMaintainance) {
            this.distanceToNextMaintainance = distanceToNextMaintainance;
        }

        public void setLastUpdate(String lastUpdate) {
            this.lastUpdate = lastUpdate;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotKm(String totKm) {
            this.totKm = totKm;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        /**
         * Keeps the given list reference, replacing the default empty list.
         */
        public void setWarrantyList(List<String> warrantyList) {
            this.warrantyList = warrantyList;
        }

        public void setYearLabel(String yearLabel) {
            this.yearLabel = yearLabel;
        }

        /**
         * Prints every field, with the warranty list rendered by its own toString, for example [a,
         * b].
         */
        @Override
        public String toString() {
            return "Value{" +
                    "title='" + title + '\'' +
                    ", yearLabel='" + yearLabel + '\'' +
                    ", description='" + description + '\'' +
                    ", plateNumber='" + plateNumber + '\'' +
                    ", vin='" + vin + '\'' +
                    ", totKm='" + totKm + '\'' +
                    ", distanceToNextMaintainance='" + distanceToNextMaintainance + '\'' +
                    ", lastUpdate='" + lastUpdate + '\'' +
                    ", warrantyList=" + warrantyList +
                    '}';
        }
    }
}
