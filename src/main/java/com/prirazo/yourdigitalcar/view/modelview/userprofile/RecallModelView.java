/*
 * Carries one entry identified by code and vin, with text fields describing it and an isRecall
 * flag, and packs it into an Android Parcel. Instances are filled through setters, and the
 * framework rebuilds them through CREATOR and the protected Parcel constructor. That constructor
 * must read in the same order writeToParcel writes, with the flag encoded as an int.
 */
package com.prirazo.yourdigitalcar.view.modelview.userprofile;

import android.os.Parcel;
import android.os.Parcelable;

public class RecallModelView implements Parcelable {

    private String title;
    private String carName;
    private String longDescription;
    private String code;
    private String component;
    private String operation;
    private String problem;
    /**
     * Unlike the flags in UserProfileModelView, this one is parcelled as a four-byte int rather
     * than a single byte.
     */
    private boolean isRecall;
    private String vin;

    public RecallModelView() {
    }

    public String getCarName() {
        return carName;
    }

    public String getCode() {
        return code;
    }

    public String getComponent() {
        return component;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public String getOperation() {
        return operation;
    }

    public String getProblem() {
        return problem;
    }

    public String getTitle() {
        return title;
    }

    public String getVin() {
        return vin;
    }

    public boolean isRecall() {
        return isRecall;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setComponent(String component) {
        this.component = component;
    }

    /**
     * Named setIsRecall while the getter is isRecall(); both act on this same field.
     */
    public void setIsRecall(boolean isRecall) {
        this.isRecall = isRecall;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes seven strings, then the flag as int 1 or 0, then vin last. Because vin follows the
     * flag, the constructor must read the int before reading vin.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.carName);
        dest.writeString(this.longDescription);
        dest.writeString(this.code);
        dest.writeString(this.component);
        dest.writeString(this.operation);
        dest.writeString(this.problem);
        dest.writeInt(this.isRecall ? 1 : 0);
        dest.writeString(this.vin);
    }

    /**
     * Static entry point the framework uses to rebuild instances from a Parcel and to size typed
     * arrays of them.
     */
    public static final Creator<RecallModelView> CREATOR = new Creator<RecallModelView>() {
        public RecallModelView createFromParcel(Parcel source) {
            return new RecallModelView(source);
        }

        public RecallModelView[] newArray(int size) {
            return new RecallModelView[size];
        }
    };

    protected RecallModelView(Parcel in) {
        this.title = in.readString();
        this.carName = in.readString();
        this.longDescription = in.readString();
        this.code = in.readString();
        this.component = in.readString();
        this.operation = in.readString();
        this.problem = in.readString();
        // Only exactly 1 maps to true; writeToParcel writes only 1 or 0, so the value round-trips
        // unchanged.
        this.isRecall = in.readInt() == 1;
        this.vin = in.readString();
    }
}
