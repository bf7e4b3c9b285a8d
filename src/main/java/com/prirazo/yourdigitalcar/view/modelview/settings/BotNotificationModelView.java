/*
 * Represents one notification toggle for a car: a display label, the car identifier it belongs to,
 * and whether it is on. It can travel either as a Parcel or through Java serialization. The parcel
 * form writes the label, carId and then the flag as one byte, and the Parcel constructor reads
 * them in that same order.
 */
package com.prirazo.yourdigitalcar.view.modelview.settings;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class BotNotificationModelView implements Parcelable, Serializable {
    private String label;
    private String carId;
    private boolean isEnabled;

    public BotNotificationModelView() {
    }

    /**
     * Fills all three fields at once. The no-argument constructor leaves the strings null and the
     * flag false.
     */
    public BotNotificationModelView(String label, String carId, boolean isEnabled) {
        this.label = label;
        this.carId = carId;
        this.isEnabled = isEnabled;
    }

    public String getCarId() {
        return carId;
    }

    public String getLabel() {
        return label;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return "BotNotificationModelView{" +
                "label='" + label + '\'' +
                ", carId='" + carId + '\'' +
                ", isSelected=" + isEnabled +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.label);
        dest.writeString(this.carId);
        // The boolean is stored as byte 1 or 0, and reading treats any non-zero byte as true.
        dest.writeByte(this.isEnabled ? (byte) 1 : (byte) 0);
    }

    protected BotNotificationModelView(Parcel in) {
        this.label = in.readString();
        this.carId = in.readString();
        this.isEnabled = in.readByte() != 0;
    }

    /**
     * Android uses this field to rebuild toggles from a Parcel. It is static, so Java
     * serialization does not write it.
     */
    public static final Creator<BotNotificationModelView> CREATOR = new Creator<BotNotificationModelView>() {
        @Override
        public BotNotificationModelView createFromParcel(Parcel source) {
            return new BotNotificationModelView(source);
        }

        @Override
        public BotNotificationModelView[] newArray(int size) {
            return new BotNotificationModelView[size];
        }
    };
}
