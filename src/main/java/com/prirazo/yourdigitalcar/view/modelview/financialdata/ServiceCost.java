/*
 * A financial data row with a title, a price and optional info text, parcelled on top of whatever
 * FinancialBaseData writes. The parcel layout is the superclass part first, then title, price and
 * info, so the write side and the read side must change together.
 */
package com.prirazo.yourdigitalcar.view.modelview.financialdata;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceCost extends FinancialBaseData{
    private String title;
    private String price;
    private String info;

    public String getInfo() {
        return info;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String price) {
        this.price = price;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields go first. The Parcel constructor calls super(in) before it reads its
        // own three strings, which keeps both sides aligned.
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.price);
        dest.writeString(this.info);
    }

    public ServiceCost(String aTitle, String aPrice, String aInfo) {
        this.title = aTitle;
        this.price = aPrice;
        this.info = aInfo;
    }

    /**
     * Leaves info null, so it is parcelled as a null string and read back as null.
     */
    public ServiceCost(String aTitle, String aPrice) {
        this.title = aTitle;
        this.price = aPrice;
    }

    public ServiceCost() {

    }

    protected ServiceCost(Parcel in) {
        super(in);
        this.title = in.readString();
        this.price = in.readString();
        this.info = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ServiceCost> CREATOR = new Parcelable.Creator<ServiceCost>() {
        @Override
        public ServiceCost createFromParcel(Parcel source) {
            return new ServiceCost(source);
        }

        @Override
        public ServiceCost[] newArray(int size) {
            return new ServiceCost[size];
        }
    };
}
