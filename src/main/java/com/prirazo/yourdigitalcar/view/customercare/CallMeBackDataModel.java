/*
 * Holds the choices gathered across the call-back steps and is passed to each step fragment as a
 * Parcelable argument. The choices are the car, category, option index, time, contact subject,
 * names, request type and launch type bundle. writeToParcel and the Parcel constructor must read
 * and write the fields in the same order.
 */
package com.prirazo.yourdigitalcar.view.customercare;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.prirazo.yourdigitalcar.model.local.customercare.CustomerCareTypeBundle;

public class CallMeBackDataModel implements Parcelable {

    /**
     * Set only by setCarName: true when the car name is null. It is parceled, but nothing here
     * reads it back out.
     */
    private boolean isNullValue;
    private String carName;
    /**
     * Stays 0 until set, which is the same value the generic step uses for its profile option.
     */
    private int optionIndex;
    private String contactSubject;
    private String lastName;
    private String firstName;
    private long timestamp;
    private String category;
    private CustomerCareTypeBundle typeBundle;
    private String requestType;

    public CallMeBackDataModel() {

    }

    public void setOptionIndex(int optionIndex) {
        this.optionIndex = optionIndex;
    }

    public void setRequestType(String requestType){
        this.requestType = requestType;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Keeps isNullValue in step with the car name. The information and feedback paths pass null
     * here; a car choice passes a name.
     */
    public void setCarName(@Nullable String carName) {
        isNullValue = carName == null;
        this.carName = carName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setContactSubject(String subject) {
        this.contactSubject = subject;
    }

    public void setCategory(String type) { this.category = type; }

    public CustomerCareTypeBundle getTypeBundle() {
        return typeBundle;
    }

    public String getLastName() {
        return this.lastName;
    }

    public String getContactSubject() {
        return this.contactSubject;
    }

    public String getCategory() { return this.category; }

    public long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is byteflag, car, option, timestamp, subject, first, last, category, bundle,
     * request type. Adding a field means inserting it at the same position in the constructor
     * below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isNullValue ? (byte) 1 : (byte) 0);
        dest.writeString(this.carName);
        dest.writeInt(this.optionIndex);
        dest.writeLong(this.timestamp);
        dest.writeString(this.contactSubject);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.category);
        dest.writeParcelable(typeBundle, flags);
        dest.writeString(requestType);
    }

    /**
     * A null typeBundle is written as a null marker and read back as null. The class loader is
     * needed so the Parcel can find the CustomerCareTypeBundle class.
     */
    protected CallMeBackDataModel(Parcel in) {
        this.isNullValue = in.readByte() != 0;
        this.carName = in.readString();
        this.optionIndex = in.readInt();
        this.timestamp = in.readLong();
        this.contactSubject = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.category = in.readString();
        this.typeBundle = in.readParcelable(CustomerCareTypeBundle.class.getClassLoader());
        this.requestType = in.readString();
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Android locates this static CREATOR field to rebuild the model from a Bundle or Parcel.
     */
    public static final Creator<CallMeBackDataModel> CREATOR = new Creator<CallMeBackDataModel>() {
        @Override
        public CallMeBackDataModel createFromParcel(Parcel source) {
            return new CallMeBackDataModel(source);
        }

        @Override
        public CallMeBackDataModel[] newArray(int size) {
            return new CallMeBackDataModel[size];
        }
    };

    public String getRequestType(){
        return requestType;
    }

    public String getFirstName(){
        return firstName;
    }

    public void setTypeBundle(CustomerCareTypeBundle typeBundle) {
        this.typeBundle = typeBundle;
    }
}
