package com.prirazo.yourdigitalcar.model.local.generic;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The type Generic tracking info.
 */
public class GenericTrackingInfo implements Parcelable {

    /**
     * Tracking data for a multi-step form, carried between screens as a Parcelable.
     */
    private String vehicleName;
    private String vehicleMvs;

    private String trackingPageName;
    private String formName;
    private String leadName;
    /**
     * Unlike the other fields this is an int counter, so a new instance starts at 0 rather than
     * null; incrementStepName advances it.
     */
    private int stepName;
    private String trackingName;

    /**
     * Instantiates a new Generic tracking info.
     */
    public GenericTrackingInfo() {
    }

    /**
     * Sets step name.
     *
     * @param stepName the step name
     */
    public void setStepName(int stepName) {
        this.stepName = stepName;
    }

    /**
     * Sets form name.
     *
     * @param formName the form name
     */
    public void setFormName(String formName) {
        this.formName = formName;
    }

    /**
     * Sets lead name.
     *
     * @param leadName the lead name
     */
    public void setLeadName(String leadName) {
        this.leadName = leadName;
    }

    /**
     * Sets tracking name.
     *
     * @param trackingName the tracking name
     */
    public void setTrackingName(String trackingName) {
        this.trackingName = trackingName;
    }

    /**
     * Sets tracking page name.
     *
     * @param trackingPageName the tracking page name
     */
    public void setTrackingPageName(String trackingPageName) {
        this.trackingPageName = trackingPageName;
    }

    /**
     * Sets vehicle mvs.
     *
     * @param vehicleMvs the vehicle mvs
     */
    public void setVehicleMvs(String vehicleMvs) {
        this.vehicleMvs = vehicleMvs;
    }

    /**
     * Sets vehicle name.
     *
     * @param vehicleName the vehicle name
     */
    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    /**
     * Gets step name.
     *
     * @return the step name
     */
    public int getStepName() {
        return stepName;
    }

    /**
     * Gets tracking page name.
     *
     * @return the tracking page name
     */
    public String getTrackingPageName() {
        return trackingPageName;
    }

    /**
     * Gets vehicle mvs.
     *
     * @return the vehicle mvs
     */
    public String getVehicleMvs() {
        return vehicleMvs;
    }

    /**
     * Gets vehicle name.
     *
     * @return the vehicle name
     */
    public String getVehicleName() {
        return vehicleName;
    }

    /**
     * Increment step name.
     */
    public void incrementStepName() {
        // No upper bound is checked; at Integer.MAX_VALUE the next call wraps to
        // Integer.MIN_VALUE.
        this.stepName++;
    }

    @Override
    public String toString() {
        // stepName is printed inside quotes although it is an int, for example stepName='2'.
        return "DealerSelectionTrackingInfo{" +
                "vehicleName='" + vehicleName + '\'' +
                ", vehicleMvs='" + vehicleMvs + '\'' +
                ", trackingPageName='" + trackingPageName + '\'' +
                ", formName='" + formName + '\'' +
                ", leadName='" + leadName + '\'' +
                ", stepName='" + stepName + '\'' +
                ", trackingName='" + trackingName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0: nothing here needs special parcel handling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: five strings, the int stepName, then
        // trackingName.
        dest.writeString(vehicleName);
        dest.writeString(vehicleMvs);
        dest.writeString(trackingPageName);
        dest.writeString(formName);
        dest.writeString(leadName);
        // writeInt here pairs with readInt in the constructor; changing the type on one side only
        // misaligns trackingName.
        dest.writeInt(stepName);
        dest.writeString(trackingName);
    }

    /**
     * The constant CREATOR.
     */
    public static final Creator<GenericTrackingInfo> CREATOR = new Creator<GenericTrackingInfo>() {
        @Override
        public GenericTrackingInfo createFromParcel(Parcel in) {
            return new GenericTrackingInfo(in);
        }

        @Override
        public GenericTrackingInfo[] newArray(int size) {
            return new GenericTrackingInfo[size];
        }
    };

    /**
     * Gets form name.
     *
     * @return the form name
     */
    public String getFormName() {
        return formName;
    }

    /**
     * Gets lead name.
     *
     * @return the lead name
     */
    public String getLeadName() {
        return leadName;
    }

    /**
     * Reads in the exact order writeToParcel writes. Protected, so a subclass constructor can call
     * it.
     */
    protected GenericTrackingInfo(Parcel in) {
        this.vehicleName = in.readString();
        this.vehicleMvs = in.readString();
        this.trackingPageName = in.readString();
        this.formName = in.readString();
        this.leadName = in.readString();
        this.stepName = in.readInt();
        this.trackingName = in.readString();
    }
}
