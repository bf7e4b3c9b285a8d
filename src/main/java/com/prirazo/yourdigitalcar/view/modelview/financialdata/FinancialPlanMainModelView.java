/*
 * A top-level parcelable model pairing a version code, a car name and a price string with a list
 * of tab items and one nested FinancialDataPageModelView. It can be built from the three strings
 * or built empty and then filled through setters. writeToParcel and the Parcel constructor handle
 * the five fields in one fixed order.
 */
package com.prirazo.yourdigitalcar.view.modelview.financialdata;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Model for the financial data
 */
public class FinancialPlanMainModelView implements Parcelable {
    private String versionCode;
    private String carName;
    private String price;
    private List<FinancialTabItem> tabItems;
    private FinancialDataPageModelView pageModelView;

    /**
     * Leaves tabItems and pageModelView null until their setters are called.
     */
    public FinancialPlanMainModelView(String versionCode, String carName, String price) {
        this.versionCode = versionCode;
        this.carName = carName;
        this.price = price;
    }

    public String getCarName() {
        return carName;
    }

    public FinancialDataPageModelView getPageModelView() {
        return pageModelView;
    }

    public String getPrice() {
        return price;
    }

    public List<FinancialTabItem> getTabItems() {
        return tabItems;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setPageModelView(FinancialDataPageModelView pageModelView) {
        this.pageModelView = pageModelView;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTabItems(List<FinancialTabItem> tabItems) {
        this.tabItems = tabItems;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    @Override
    public String toString() {
        // Prints only the three strings, leaving out tabItems and pageModelView, and shows
        // versionCode under the label CarId.
        return "FinancialPlanMainModelView{" +
                "CarId=" + versionCode +
                ", carName='" + carName + '\'' +
                ", price=" + price +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.versionCode);
        dest.writeString(this.carName);
        dest.writeString(this.price);
        // Tab items are written as a typed list, so the constructor must rebuild them with
        // FinancialTabItem.CREATOR; a null list comes back as null.
        dest.writeTypedList(this.tabItems);
        // The nested page is written with its class name and carries its recap, items and pickers
        // inside this same Parcel.
        dest.writeParcelable(this.pageModelView, flags);
    }

    /**
     * This form leaves every field null so that setters can fill the object in.
     */
    public FinancialPlanMainModelView() {
    }

    protected FinancialPlanMainModelView(Parcel in) {
        this.versionCode = in.readString();
        this.carName = in.readString();
        this.price = in.readString();
        this.tabItems = in.createTypedArrayList(FinancialTabItem.CREATOR);
        this.pageModelView = in.readParcelable(FinancialDataPageModelView.class.getClassLoader());
    }

    public static final Parcelable.Creator<FinancialPlanMainModelView> CREATOR = new Parcelable.Creator<FinancialPlanMainModelView>() {
        @Override
        public FinancialPlanMainModelView createFromParcel(Parcel source) {
            return new FinancialPlanMainModelView(source);
        }

        @Override
        public FinancialPlanMainModelView[] newArray(int size) {
            return new FinancialPlanMainModelView[size];
        }
    };
}
