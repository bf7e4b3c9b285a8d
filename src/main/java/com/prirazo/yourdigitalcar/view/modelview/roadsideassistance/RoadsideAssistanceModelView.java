/*
 * Holds roadside-assistance contact data for one country: the country value, a toll-free number
 * and a number for calling from abroad. Objects are filled through setters and passed between
 * Android components as a Parcel. writeToParcel and the Parcel constructor handle the three
 * strings in the same order.
 */
package com.prirazo.yourdigitalcar.view.modelview.roadsideassistance;

import android.os.Parcel;
import android.os.Parcelable;

public class RoadsideAssistanceModelView implements Parcelable {
    private String country;
    private String tollFreePhoneNumber;
    private String fromAbroadPhoneNumber;

    public RoadsideAssistanceModelView() {
    }

    public String getCountry() {
        return country;
    }

    public String getFromAbroadPhoneNumber() {
        return fromAbroadPhoneNumber;
    }

    public String getTollFreePhoneNumber() {
        return tollFreePhoneNumber;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setFromAbroadPhoneNumber(String fromAbroadPhoneNumber) {
        this.fromAbroadPhoneNumber = fromAbroadPhoneNumber;
    }

    public void setTollFreePhoneNumber(String tollFreePhoneNumber) {
        this.tollFreePhoneNumber = tollFreePhoneNumber;
    }

    @Override
    public String toString() {
        return "RoadsideAssistanceModelView{" +
                "country='" + country + '\'' +
                ", tollFreePhoneNumber='" + tollFreePhoneNumber + '\'' +
                ", fromAbroadPhoneNumber='" + fromAbroadPhoneNumber + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is country, toll-free, then from-abroad, which differs from the order of
        // the getters and setters. The Parcel constructor must read the same order, or the two
        // phone numbers would swap silently because both are strings.
        dest.writeString(this.country);
        dest.writeString(this.tollFreePhoneNumber);
        dest.writeString(this.fromAbroadPhoneNumber);
    }

    protected RoadsideAssistanceModelView(Parcel in) {
        this.country = in.readString();
        this.tollFreePhoneNumber = in.readString();
        this.fromAbroadPhoneNumber = in.readString();
    }

    /**
     * Rebuilds the object through the protected Parcel constructor. Each null string round-trips
     * as null.
     */
    public static final Creator<RoadsideAssistanceModelView> CREATOR = new Creator<RoadsideAssistanceModelView>() {
        @Override
        public RoadsideAssistanceModelView createFromParcel(Parcel source) {
            return new RoadsideAssistanceModelView(source);
        }

        @Override
        public RoadsideAssistanceModelView[] newArray(int size) {
            return new RoadsideAssistanceModelView[size];
        }
    };
}
