/*
 * Holds one car's code, name, image URL, active and digital flags and one more name string as a
 * mutable bean that Android can pass between components as a Parcelable. Values arrive through the
 * no-argument constructor and setters. writeToParcel and the Parcel constructor flatten and
 * rebuild the six fields in the same fixed order, and CREATOR is the hook the framework calls to
 * rebuild instances. equals and hashCode both cover all six fields, so two beans with the same
 * values act as the same key in hash-based collections.
 */
package com.prirazo.yourdigitalcar.view.modelview.main;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class CarVisibilityModelView implements Parcelable {

    private String carCode;
    private String carName;
    private String imgUrl;
    private boolean isActive;
    private boolean isDigital;
    private String carAdobeName;

    public CarVisibilityModelView() {
    }

    public String getCarCode() {
        return carCode;
    }

    public String getCarName() {
        return carName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isDigital() {
        return isDigital;
    }

    public void setCarCode(String carCode) {
        this.carCode = carCode;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setDigital(boolean digital) {
        isDigital = digital;
    }

    public String getCarAdobeName() {
        return carAdobeName;
    }

    public void setCarAdobeName(String carAdobeName) {
        this.carAdobeName = carAdobeName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes rather than using instanceof means an instance of a subclass
        // never equals an instance of this class, even with identical fields.
        if (o == null || CarVisibilityModelView.class != o.getClass()) return false;
        CarVisibilityModelView that = (CarVisibilityModelView) o;
        // Objects.equals counts two nulls as equal and one null as unequal, so beans with unset
        // strings compare without throwing.
        return isActive == that.isActive &&
                isDigital == that.isDigital &&
                Objects.equals(carCode, that.carCode) &&
                Objects.equals(carName, that.carName) &&
                Objects.equals(imgUrl, that.imgUrl) &&
                Objects.equals(carAdobeName, that.carAdobeName);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal beans hash alike; changing a
        // field through a setter changes the hash, so don't mutate a bean while it is a key in a
        // hash map or set.
        return Objects.hash(carCode, carName, imgUrl, isActive, isDigital, carAdobeName);
    }

    @Override
    public String toString() {
        return "CarVisibilityModelView{" +
                "carCode='" + carCode + '\'' +
                ", carName='" + carName + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", isActive=" + isActive +
                ", isDigital=" + isDigital +
                ", carAdobeName='" + carAdobeName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: the Parcel constructor must read in exactly this
        // sequence, or strings land in the wrong fields.
        dest.writeString(this.carCode);
        dest.writeString(this.carName);
        dest.writeString(this.imgUrl);
        // Each boolean takes one byte, 1 or 0; the reader turns any nonzero byte back into true.
        dest.writeByte(this.isActive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDigital ? (byte) 1 : (byte) 0);
        dest.writeString(this.carAdobeName);
    }

    /**
     * Mirrors writeToParcel step for step: three strings, two flag bytes, then the last string.
     */
    protected CarVisibilityModelView(Parcel in) {
        this.carCode = in.readString();
        this.carName = in.readString();
        this.imgUrl = in.readString();
        this.isActive = in.readByte() != 0;
        this.isDigital = in.readByte() != 0;
        this.carAdobeName = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR; newArray only allocates an array of the given size
     * with every slot null.
     */
    public static final Parcelable.Creator<CarVisibilityModelView> CREATOR = new Parcelable.Creator<CarVisibilityModelView>() {
        @Override
        public CarVisibilityModelView createFromParcel(Parcel source) {
            return new CarVisibilityModelView(source);
        }

        @Override
        public CarVisibilityModelView[] newArray(int size) {
            return new CarVisibilityModelView[size];
        }
    };
}
