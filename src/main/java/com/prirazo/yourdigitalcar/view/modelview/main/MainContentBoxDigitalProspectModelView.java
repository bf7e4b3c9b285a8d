/*
 * Card data for a car in the prospect state, tagged with TYPE 0: a car name, a notification count
 * and a flag for showing a test drive. Constructors set the tag after super(); fields not passed
 * in keep 0 or false. The card travels as a Parcelable. The superclass data comes first in the
 * parcel, then this class's three fields, and the Parcel constructor and CREATOR rebuild it in
 * that same order.
 */
package com.prirazo.yourdigitalcar.view.modelview.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.AMainContentCardModelView;

public class MainContentBoxDigitalProspectModelView extends AMainContentCardModelView {

    /**
     * Tag written into the inherited type field to identify this card kind.
     */
    public static final int TYPE = 0;

    private String carName;
    private int notificationCount = 0;
    /**
     * False unless set by the three-argument constructor or the setter.
     */
    private boolean isTestDriveVisible;

    /**
     * Only the name is set; the count stays 0 and the test-drive flag false.
     */
    public MainContentBoxDigitalProspectModelView(String carName) {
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

    public boolean isTestDriveVisible() {
        return isTestDriveVisible;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setNotificationCount(int notificationCount) {
        this.notificationCount = notificationCount;
    }

    public void setTestDriveVisible(boolean testDriveVisible) {
        isTestDriveVisible = testDriveVisible;
    }

    @Override
    public String toString() {
        return "MainContentBoxDigitalProspectModelView{" +
                "carName='" + carName + '\'' +
                ", notificationCount=" + notificationCount +
                ", isTestDriveVisible=" + isTestDriveVisible +
                ", type=" + type +
                "} " + super.toString();
    }

    /**
     * Sets every field of this class at once.
     */
    public MainContentBoxDigitalProspectModelView(String carName, int notificationCount, boolean isTestDriveVisible) {
        super();
        type = TYPE;
        this.carName = carName;
        this.notificationCount = notificationCount;
        this.isTestDriveVisible = isTestDriveVisible;
    }

    //=== PARCELABLE ===/

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass part must come first, because the Parcel constructor calls super(in)
        // before reading these fields.
        super.writeToParcel(dest, flags);
        dest.writeString(this.carName);
        dest.writeInt(this.notificationCount);
        // One byte stands for the boolean: 1 for true, 0 for false.
        dest.writeByte(this.isTestDriveVisible ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the name, the count and the flag byte in the order writeToParcel wrote them; any
     * nonzero byte becomes true.
     */
    public MainContentBoxDigitalProspectModelView(Parcel in) {
        super(in);
        // Fixes the tag at 0 after the superclass has read its part.
        type = TYPE;
        this.carName = in.readString();
        this.notificationCount = in.readInt();
        this.isTestDriveVisible = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework calls this to rebuild cards from a parcel; newArray returns an array whose
     * slots are all null.
     */
    public static final Parcelable.Creator<MainContentBoxDigitalProspectModelView> CREATOR = new Parcelable.Creator<MainContentBoxDigitalProspectModelView>() {
        @Override
        public MainContentBoxDigitalProspectModelView createFromParcel(Parcel source) {
            return new MainContentBoxDigitalProspectModelView(source);
        }

        @Override
        public MainContentBoxDigitalProspectModelView[] newArray(int size) {
            return new MainContentBoxDigitalProspectModelView[size];
        }
    };
}
