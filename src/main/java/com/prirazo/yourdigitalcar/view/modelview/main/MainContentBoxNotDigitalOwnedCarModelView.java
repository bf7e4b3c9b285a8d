/*
 * Card data tagged with TYPE 5 that holds a car name and a list of OwnedVehiclesSmartInfo entries.
 * Parceling appends the name and then the list after the superclass part, and the Parcel
 * constructor reads them back in that order into a fresh list.
 */
package com.prirazo.yourdigitalcar.view.modelview.main;

import android.os.Parcel;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.AMainContentCardModelView;

import java.util.ArrayList;
import java.util.List;

public class MainContentBoxNotDigitalOwnedCarModelView extends AMainContentCardModelView {

    /**
     * Tag for this card kind, set in the inherited type field by both constructors.
     */
    public static final int TYPE = 5;

    private String carName;
    private List<OwnedVehiclesSmartInfo> ownedVehiclesSmartInfo;

    /**
     * Stores the list reference as passed, so it can be null or shared with the caller.
     */
    public MainContentBoxNotDigitalOwnedCarModelView(String carName, List<OwnedVehiclesSmartInfo> ownedVehicles) {
        super();
        type = TYPE;
        this.carName = carName;
        this.ownedVehiclesSmartInfo = ownedVehicles;
    }

    public String getCarName() {
        return carName;
    }

    public List<OwnedVehiclesSmartInfo> getOwnedVehiclesSmartInfo() {
        return ownedVehiclesSmartInfo;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setOwnedVehiclesSmartInfo(List<OwnedVehiclesSmartInfo> ownedVehiclesSmartInfo) {
        this.ownedVehiclesSmartInfo = ownedVehiclesSmartInfo;
    }

    @Override
    public String toString() {
        return "MainContentBoxNotOwnerModelView{" +
                "carName='" + carName + '\'' +
                "ownedVehiclesSmartInfo='" + ownedVehiclesSmartInfo + '\'' +
                "} " + super.toString();
    }

    //=== PARCELABLE ===//
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.carName);
        // Elements are written through Parcel's generic value writing and must be types Parcel can
        // handle.
        dest.writeList(this.ownedVehiclesSmartInfo);
    }

    public MainContentBoxNotDigitalOwnedCarModelView(Parcel in) {
        super(in);
        // Resets the tag to 5 after the superclass has read its part.
        type = TYPE;
        this.carName = in.readString();
        // readList fills an existing list, so a new empty ArrayList is created first; the element
        // class loader lets Parcel rebuild each entry.
        this.ownedVehiclesSmartInfo = new ArrayList<>();
        in.readList(this.ownedVehiclesSmartInfo, OwnedVehiclesSmartInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
