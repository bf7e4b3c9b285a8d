/*
 * Card data tagged with TYPE 1 that holds a car name and a notification count. Its one plain
 * constructor requires both values. Parceling writes the superclass part first, then the name and
 * the count, and the Parcel constructor reads them in that order.
 */
package com.prirazo.yourdigitalcar.view.modelview.main;

import android.os.Parcel;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.AMainContentCardModelView;

public class MainContentBoxDigitalTrackingModelView extends AMainContentCardModelView {

    /**
     * Tag for this card kind in the inherited type field.
     */
    public static final int TYPE = 1;

    private String carName;
    private int notificationCount = 0;

    public MainContentBoxDigitalTrackingModelView(String carName, int notificationCount) {
        super();
        type = TYPE;
        this.carName = carName;
        this.notificationCount = notificationCount;
    }

    public String getCarName() {
        return carName;
    }

    public int getNotificationCount() {
        return notificationCount;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setNotificationCount(int notificationCount) {
        this.notificationCount = notificationCount;
    }

    @Override
    public String toString() {
        return "MainContentBoxOwnerModelView{" +
                "carName='" + carName + '\'' +
                "notificationCount='" + notificationCount + '\'' +
                "} " + super.toString();
    }

    //=== PARCELABLE ===//
    public MainContentBoxDigitalTrackingModelView(Parcel in) {
        // The superclass reads first, then the name and count follow in the order writeToParcel
        // used.
        super(in);
        this.carName = in.readString();
        this.notificationCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass part goes first, keeping the layout the Parcel constructor expects.
        super.writeToParcel(dest, flags);
        // This assignment changes only this object's field and puts nothing into the parcel.
        type = TYPE;
        dest.writeString(this.carName);
        dest.writeInt(this.notificationCount);
    }

}
