/*
 * Card data for the main content list: a car name, an optional list of OwnedVehiclesSmartInfo
 * entries and a notification count, tagged with TYPE 2 in the inherited type field. Every
 * constructor calls super() or super(in) and then sets type, so the tag is 2 whichever subset of
 * fields is supplied. Fields that are left out keep their defaults: the count starts at 0 and the
 * list at null. Parceling appends the three fields after whatever the superclass writes, and the
 * Parcel constructor reads them back in the same order.
 */
package com.prirazo.yourdigitalcar.view.modelview.main;

import android.os.Parcel;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.AMainContentCardModelView;

import java.util.ArrayList;
import java.util.List;

public class MainContentBoxDigitalOwnedCarModelView extends AMainContentCardModelView {

    /**
     * Stored in the inherited type field to tell this card kind apart; the sibling classes here
     * use 0, 1, 3, 5 and 6.
     */
    public static final int TYPE = 2;

    private String carName;
    /**
     * Null after constructors that take no list; the Parcel constructor always assigns a new
     * ArrayList.
     */
    private List<OwnedVehiclesSmartInfo> ownedVehiclesSmartInfo;
    private int notificationCount = 0;

    public MainContentBoxDigitalOwnedCarModelView(String carName) {
        super();
        type = TYPE;
        this.carName = carName;
    }

    public String getCarName() {
        return carName;
    }

    public int getNotificationCount() {
        return notificationCount;
    }

    public List<OwnedVehiclesSmartInfo> getOwnedVehiclesSmartInfo() {
        return ownedVehiclesSmartInfo;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setNotificationCount(int notificationCount) {
        this.notificationCount = notificationCount;
    }

    public void setOwnedVehiclesSmartInfo(List<OwnedVehiclesSmartInfo> ownedVehiclesSmartInfo) {
        // Keeps the caller's list object itself, so later changes to that list show through this
        // card.
        this.ownedVehiclesSmartInfo = ownedVehiclesSmartInfo;
    }

    @Override
    public String toString() {
        return "MainContentBoxOwnerModelView{" +
                "carName='" + carName + '\'' +
                "ownedVehiclesSmartInfo='" + ownedVehiclesSmartInfo + '\'' +
                "notificationCount='" + notificationCount + '\'' +
                "} " + super.toString();
    }

    /**
     * The list stays null here; only the name and count are set.
     */
    public MainContentBoxDigitalOwnedCarModelView(String carName, int notificationCount) {
        super();
        type = TYPE;
        this.carName = carName;
        this.notificationCount = notificationCount;
    }

    public MainContentBoxDigitalOwnedCarModelView(String carName, List<OwnedVehiclesSmartInfo> ownedVehiclesSmartInfo) {
        super();
        type = TYPE;
        this.carName = carName;
        this.ownedVehiclesSmartInfo = ownedVehiclesSmartInfo;
    }

    public MainContentBoxDigitalOwnedCarModelView(String carName, List<OwnedVehiclesSmartInfo> ownedVehiclesSmartInfo, int notificationCount) {
        super();
        type = TYPE;
        this.carName = carName;
        this.ownedVehiclesSmartInfo = ownedVehiclesSmartInfo;
        this.notificationCount = notificationCount;
    }

    //=== PARCELABLE ===/

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass part goes first; the Parcel constructor calls super(in) first to read
        // from the same position.
        super.writeToParcel(dest, flags);
        dest.writeString(this.carName);
        // writeList writes each element through Parcel's generic value writing, so every entry
        // must be a type Parcel can write, such as a Parcelable.
        dest.writeList(this.ownedVehiclesSmartInfo);
        dest.writeInt(this.notificationCount);
    }

    public MainContentBoxDigitalOwnedCarModelView(Parcel in) {
        super(in);
        // Puts the tag back to 2 after the superclass has read its part.
        type = TYPE;
        this.carName = in.readString();
        // readList appends into an existing list, so an empty one must be created first.
        this.ownedVehiclesSmartInfo = new ArrayList<>();
        // The class loader of OwnedVehiclesSmartInfo lets Parcel load and rebuild the element
        // class.
        in.readList(this.ownedVehiclesSmartInfo, OwnedVehiclesSmartInfo.class.getClassLoader());
        // Read last because it was written last.
        this.notificationCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
