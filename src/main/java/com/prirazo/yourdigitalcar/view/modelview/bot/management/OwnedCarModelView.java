/*
 * Holds one owned car's display state: name, plate, VIN, model and configuration strings, year and
 * kilometre figures, a reading date, warranty lines and image URLs, plus an int for the selected
 * owned-car page. Callers fill it through setters after the no-arg constructor, or CREATOR
 * rebuilds it from a Parcel through the protected Parcel constructor. That constructor must read
 * the twelve fields in exactly the sequence writeToParcel writes them. The list getters and
 * setters pass the stored lists by reference, and hasImageUrls is the null-safe way to test for
 * images.
 */
package com.prirazo.yourdigitalcar.view.modelview.bot.management;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class OwnedCarModelView implements Parcelable {

    public static final Creator<OwnedCarModelView> CREATOR = new Creator<OwnedCarModelView>() {
        @Override
        public OwnedCarModelView createFromParcel(Parcel in) {
            return new OwnedCarModelView(in);
        }

        @Override
        public OwnedCarModelView[] newArray(int size) {
            return new OwnedCarModelView[size];
        }
    };

    private String mCarName;
    private String mPlateNumber;
    private String vin;
    private String modelCar;
    private String mCarConfiguration;
    private int mYear;
    private int mTotalKm;
    /**
     * This value is parcelled like the data fields, so a selected page index survives the Parcel
     * round trip.
     */
    private int currentOwndCarPageSelected;
    private int mNextMaintenanceKm;
    private String mKmReadingDate;
    private List<String> mWarrantyList;
    private List<String> mCarImageUrls;

    /**
     * Both lists start empty, but setters and unparceling can make them null, which hasImageUrls
     * guards against.
     */
    public OwnedCarModelView() {
        mWarrantyList = new ArrayList<>();
        mCarImageUrls = new ArrayList<>();
    }

    public String getCarConfiguration() {
        return mCarConfiguration;
    }

    public List<String> getCarImageUrls() {
        return mCarImageUrls;
    }

    public String getCarName() {
        return mCarName;
    }

    public int getCurrentOwndCarPageSelected() {
        return currentOwndCarPageSelected;
    }

    public String getKmReadingDate() {
        return mKmReadingDate;
    }

    public String getModelCar() {
        return modelCar;
    }

    public int getNextMaintenanceKm() {
        return mNextMaintenanceKm;
    }

    public String getPlateNumber() {
        return mPlateNumber;
    }

    public int getTotalKm() {
        return mTotalKm;
    }

    public String getVin() {
        return vin;
    }

    public List<String> getWarrantyList() {
        return mWarrantyList;
    }

    public int getYear() {
        return mYear;
    }

    /**
     * Returns false for a null list and for an empty one alike, so after a null list is unparceled
     * it answers false instead of throwing.
     */
    public boolean hasImageUrls() {
        return mCarImageUrls != null && mCarImageUrls.size() > 0;
    }

    public void setCarConfiguration(String carConfiguration) {
        mCarConfiguration = carConfiguration;
    }

    public void setCarImageUrls(List<String> carImageUrls) {
        mCarImageUrls = carImageUrls;
    }

    public void setCarName(String mCarName) {
        this.mCarName = mCarName;
    }

    public void setCurrentOwndCarPageSelected(int currentOwndCarPageSelected) {
        this.currentOwndCarPageSelected = currentOwndCarPageSelected;
    }

    public void setKmReadingDate(String kmReadingDate) {
        mKmReadingDate = kmReadingDate;
    }

    public void setModelCar(String modelCar) {
        this.modelCar = modelCar;
    }

    public void setNextMaintenanceKm(int nextMaintenanceKm) {
        mNextMaintenanceKm = nextMaintenanceKm;
    }

    public void setPlateNumber(String plateNumber) {
        mPlateNumber = plateNumber;
    }

    public void setTotalKm(int totalKm) {
        mTotalKm = totalKm;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setWarrantyList(List<String> warrantyList) {
        mWarrantyList = warrantyList;
    }

    public void setYear(int year) {
        mYear = year;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the field declaration order, with modelCar and the page
        // index placed after the reading date; the Parcel constructor mirrors exactly this order.
        dest.writeString(this.mCarName);
        dest.writeString(this.mPlateNumber);
        dest.writeString(this.vin);
        dest.writeString(this.mCarConfiguration);
        // The year and kilometre values are written as plain ints with no range check, so a
        // negative value passes through unchanged.
        dest.writeInt(this.mYear);
        dest.writeInt(this.mTotalKm);
        dest.writeInt(this.mNextMaintenanceKm);
        // A null list is written as a -1 length and comes back from createStringArrayList as null.
        dest.writeStringList(this.mWarrantyList);
        dest.writeStringList(this.mCarImageUrls);
        dest.writeString(this.mKmReadingDate);
        dest.writeString(this.modelCar);
        dest.writeInt(this.currentOwndCarPageSelected);
    }

    protected OwnedCarModelView(Parcel in) {
        this.mCarName = in.readString();
        this.mPlateNumber = in.readString();
        this.vin = in.readString();
        this.mCarConfiguration = in.readString();
        this.mYear = in.readInt();
        this.mTotalKm = in.readInt();
        this.mNextMaintenanceKm = in.readInt();
        this.mWarrantyList = in.createStringArrayList();
        this.mCarImageUrls = in.createStringArrayList();
        this.mKmReadingDate = in.readString();
        this.modelCar = in.readString();
        // Read last because it is written last; a new field must be added at the same point in
        // both this constructor and writeToParcel.
        this.currentOwndCarPageSelected = in.readInt();
    }

}
