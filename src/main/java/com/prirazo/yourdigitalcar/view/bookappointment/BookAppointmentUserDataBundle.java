/*
 * Parcelable holder for the user-data part of booking: step position and count, a title and
 * subtitle, the user's name, email and phone, tracking info, and an arbitrary nested Parcelable
 * payload. Each field has a plain getter and setter with no checks. writeToParcel and the Parcel
 * constructor must keep the same field order, and CREATOR rebuilds instances through that
 * constructor.
 */
package com.prirazo.yourdigitalcar.view.bookappointment;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.prirazo.yourdigitalcar.model.local.generic.GenericTrackingInfo;

public class BookAppointmentUserDataBundle implements Parcelable {
    /**
     * Lets Android recreate instances from a Parcel; newArray supports typed arrays of this class.
     */
    public static final Creator<BookAppointmentUserDataBundle> CREATOR = new Creator<BookAppointmentUserDataBundle>() {
        @Override
        public BookAppointmentUserDataBundle createFromParcel(Parcel in) {
            return new BookAppointmentUserDataBundle(in);
        }

        @Override
        public BookAppointmentUserDataBundle[] newArray(int size) {
            return new BookAppointmentUserDataBundle[size];
        }
    };
    private int currentStep;
    private int stepCount;
    private String titleName;
    private String subtitle;
    private String firstName;
    private String lastName;
    private String email;
    private String phoneNumber;

    private GenericTrackingInfo trackingInfo;

    /**
     * Any Parcelable payload. writeParcelable stores it together with its class name, so reading
     * it back needs a class loader that can find that class.
     */
    private Parcelable data;

    /**
     * Leaves every field at its default: null strings and zero step values.
     */
    public BookAppointmentUserDataBundle() {
    }

    public Parcelable getData() {
        return data;
    }

    public void setData(Parcelable data) {
        this.data = data;
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getStepCount() {
        return stepCount;
    }

    public String getTitleName() {
        return titleName;
    }

    public GenericTrackingInfo getTrackingInfo() {
        return trackingInfo;
    }

    @NonNull
    @Override
    public String toString() {
        // The result includes name, email and phone in plain text, so it carries personal data.
        return "BookAppointmentUserDataBundle{" +
                "titleName='" + titleName + '\'' +
                ", currentStep=" + currentStep +
                ", stepCount=" + stepCount +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", email='" + email + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", trackingInfo=" + trackingInfo +
                ", data=" + data +
                '}';
    }

    @Override
    public int describeContents() {
        // Reports no special content such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order starts with titleName rather than following the field declarations, and
        // it must match the read order in the Parcel constructor exactly. A mismatch shifts every
        // later value.
        dest.writeString(titleName);
        dest.writeInt(currentStep);
        dest.writeInt(stepCount);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(email);
        dest.writeString(phoneNumber);
        dest.writeString(subtitle);
        // Nested parcelables are written with their class names and may be null.
        dest.writeParcelable(trackingInfo, flags);
        dest.writeParcelable(data, flags);
    }

    /**
     * Restores fields in the same sequence that writeToParcel wrote them.
     */
    protected BookAppointmentUserDataBundle(Parcel in) {
        titleName = in.readString();
        currentStep = in.readInt();
        stepCount = in.readInt();
        firstName = in.readString();
        lastName = in.readString();
        email = in.readString();
        phoneNumber = in.readString();
        subtitle = in.readString();
        trackingInfo = in.readParcelable(GenericTrackingInfo.class.getClassLoader());
        // The payload is read with this class's loader, which must be able to resolve whatever
        // type was stored.
        data = in.readParcelable(BookAppointmentUserDataBundle.class.getClassLoader());
    }

    public void setTrackingInfo(final GenericTrackingInfo trackingInfo) {
        this.trackingInfo = trackingInfo;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    public void setSubtitle(final String subtitle) {
        this.subtitle = subtitle;
    }
}
