/*
 * Carries five notification fields (id, vin, market, month and brand, all strings) between Android
 * components as a Parcelable. Callers fill it through the setters after the no-argument
 * constructor; apart from toString, only the id, month and vin can be read back.
 */
package com.prirazo.yourdigitalcar.model.local.notification;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactPlanInfo implements Parcelable {
    private String notificationId;
    private String vin;
    private String market;
    private String month;
    private String brand;

    public ContactPlanInfo() {}

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All five values are strings, so writing them in an order other than the constructor's
        // would not fail but would put each value into the wrong field on the other side.
        dest.writeString(this.notificationId);
        dest.writeString(this.vin);
        dest.writeString(this.market);
        dest.writeString(this.month);
        dest.writeString(this.brand);
    }

    protected ContactPlanInfo(Parcel in) {
        this.notificationId = in.readString();
        this.vin = in.readString();
        this.market = in.readString();
        this.month = in.readString();
        this.brand = in.readString();
    }

    public String getNotificationId() {
        return notificationId;
    }

    public String getMonth() {
        return month;
    }

    public String getVin() {
        return vin;
    }

    @Override
    public String toString() {
        // The text starts with ContactPlanBundle rather than the class name, so search logs for
        // that label.
        return "ContactPlanBundle{" +
                "notificationId='" + notificationId + '\'' +
                ", vin='" + vin + '\'' +
                ", market='" + market + '\'' +
                ", month='" + month + '\'' +
                ", brand='" + brand + '\'' +
                '}';
    }

    public static final Creator<ContactPlanInfo> CREATOR = new Creator<ContactPlanInfo>() {
        @Override
        public ContactPlanInfo createFromParcel(Parcel source) {
            // Rebuilds through the protected constructor, which reads the five strings back in
            // write order.
            return new ContactPlanInfo(source);
        }

        @Override
        public ContactPlanInfo[] newArray(int size) {
            return new ContactPlanInfo[size];
        }
    };
}
