/*
 * Card data for a car in the prospect state, tagged with TYPE 3: a car name and a flag for showing
 * a test drive. Unlike the type 0 prospect card it has no notification count, and its plain
 * constructor requires both values. The superclass part is written to the parcel first, then the
 * name and a flag byte. The Parcel constructor, reached through CREATOR, reads them back in the
 * same order.
 */
package com.prirazo.yourdigitalcar.view.modelview.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.AMainContentCardModelView;

public class MainContentBoxNotDigitalProspectModelView extends AMainContentCardModelView {

    /**
     * Tag for this card kind in the inherited type field.
     */
    public static final int TYPE = 3;

    private String carName;
    private boolean isTestDriveVisible;

    /**
     * Sets the tag after super(), then both fields.
     */
    public MainContentBoxNotDigitalProspectModelView(String carName, boolean isTestDriveVisible) {
        super();
        type = TYPE;
        this.carName = carName;
        this.isTestDriveVisible = isTestDriveVisible;
    }

    public String getCarName() {
        return carName;
    }

    public boolean isTestDriveVisible() {
        return isTestDriveVisible;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setTestDriveVisible(boolean testDriveVisible) {
        isTestDriveVisible = testDriveVisible;
    }

    @Override
    public String toString() {
        return "MainContentBoxNotDigitalProspectModelView{" +
                "carName='" + carName + '\'' +
                ", isTestDriveVisible=" + isTestDriveVisible +
                ", type=" + type +
                "} " + super.toString();
    }

    //=== PARCELABLE ===//

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass part comes first, matching the super(in) call that opens the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.carName);
        // One byte stands for the boolean: 1 for true, 0 for false.
        dest.writeByte(this.isTestDriveVisible ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the name, then the flag byte, where any nonzero value becomes true.
     */
    public MainContentBoxNotDigitalProspectModelView(Parcel in) {
        super(in);
        // Fixes the tag at 3 after the superclass has read its part.
        type = TYPE;
        this.carName = in.readString();
        this.isTestDriveVisible = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework entry point for rebuilding this card from a parcel; newArray only allocates
     * null slots.
     */
    public static final Parcelable.Creator<MainContentBoxNotDigitalProspectModelView> CREATOR = new Parcelable.Creator<MainContentBoxNotDigitalProspectModelView>() {
        @Override
        public MainContentBoxNotDigitalProspectModelView createFromParcel(Parcel source) {
            return new MainContentBoxNotDigitalProspectModelView(source);
        }

        @Override
        public MainContentBoxNotDigitalProspectModelView[] newArray(int size) {
            return new MainContentBoxNotDigitalProspectModelView[size];
        }
    };
}
