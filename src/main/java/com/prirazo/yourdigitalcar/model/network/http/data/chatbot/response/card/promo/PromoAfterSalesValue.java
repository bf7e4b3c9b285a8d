/*
 * Holds one after-sales promotion offer from a chatbot card. Jackson fills it from JSON keys that
 * mix lowercase names (offerId, couponCode, startDate) with capitalised ones (Name, DisplayTitle),
 * and Parcelable lets it pass between Android components. Its eight fields are public and are also
 * exposed through getters and setters that read and write them directly. writeToParcel and the
 * protected Parcel constructor walk the fields in one fixed order, and CREATOR connects that
 * constructor to Android's unmarshalling.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.promo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PromoAfterSalesValue implements Parcelable {

    /**
     * The fields are public, so code can read or assign them without the accessors; both routes
     * touch the same storage.
     */
    @JsonProperty("offerId")
    public String offerId;

    /**
     * Bound to the capitalised key "Name"; a lowercase "name" in the JSON would not fill this
     * field through the annotation.
     */
    @JsonProperty("Name")
    public String name;

    @JsonProperty("DisplayTitle")
    public String displayTitle;

    @JsonProperty("campaignId")
    public String campaignId;

    @JsonProperty("couponCode")
    public String couponCode;

    @JsonProperty("valueType")
    public String valueType;

    /**
     * startDate and endDate stay raw Strings: no date parsing or range check happens, so an end
     * date before the start date is kept as given.
     */
    @JsonProperty("startDate")
    public String startDate;

    @JsonProperty("endDate")
    public String endDate;

    // Getters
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

    // Setters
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

    // toString Method
    @Override
    public String toString() {
        // Every field prints quoted, so a missing couponCode shows as couponCode='null'.
        return "PromoAfterSalesValue{" +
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

    // Parcelable implementation
    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is offerId, name, displayTitle, campaignId, couponCode, valueType,
        // startDate, endDate, matching the reads in the Parcel constructor. A new field must be
        // added at the same position in both.
        dest.writeString(this.offerId);
        dest.writeString(this.name);
        dest.writeString(this.displayTitle);
        dest.writeString(this.campaignId);
        dest.writeString(this.couponCode);
        dest.writeString(this.valueType);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
    }

    /**
     * Declared explicitly for Jackson, because the Parcel constructor below would otherwise remove
     * the implicit no-argument constructor.
     */
    public PromoAfterSalesValue() {
    }

    /**
     * Reads the fields back in write order; a string written as null comes back as null here.
     */
    protected PromoAfterSalesValue(Parcel in) {
        this.offerId = in.readString();
        this.name = in.readString();
        this.displayTitle = in.readString();
        this.campaignId = in.readString();
        this.couponCode = in.readString();
        this.valueType = in.readString();
        this.startDate = in.readString();
        this.endDate = in.readString();
    }

    /**
     * Must stay a public static final field named CREATOR so the platform can recreate instances
     * from a Parcel.
     */
    public static final Parcelable.Creator<PromoAfterSalesValue> CREATOR = new Parcelable.Creator<PromoAfterSalesValue>() {
        @Override
        public PromoAfterSalesValue createFromParcel(Parcel source) {
            return new PromoAfterSalesValue(source);
        }

        @Override
        public PromoAfterSalesValue[] newArray(int size) {
            // Only allocates the array; its elements start as null.
            return new PromoAfterSalesValue[size];
        }
    };
}
