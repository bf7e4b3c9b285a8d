/*
 * Collects what a user enters across the steps of a test-drive booking flow and carries it between
 * screens as a Parcelable. stepCount and currentStep record progress through the flow. advanceStep
 * moves currentStep forward and also advances the tracking step name when trackingInfo is set,
 * while setCurrentStep moves it without touching tracking. writeToParcel and the Parcel
 * constructor handle all 28 fields in one fixed order, and CREATOR ties the two together for
 * Android unmarshalling. Accessors store and return values without validation, so null or empty
 * strings pass through unchanged.
 */
package com.prirazo.yourdigitalcar.model.local.booktestdrive;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirazo.yourdigitalcar.model.local.generic.GenericTrackingInfo;
import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerPoiModelView;

public class BookTestDriveBundle implements Parcelable {

    /**
     * Total number of steps; nothing in this class caps currentStep at this value.
     */
    private int stepCount;
    private int currentStep;
    private String firstName;
    private String lastName;
    private String email;
    /**
     * Has a setter but no getter here, yet it still goes into the parcel and toString.
     */
    private String emailCopy;
    private String phone;
    private String timePreference;
    private boolean vatNumberAccepted;
    /**
     * Nested Parcelable written with writeParcelable, so a null value survives the round trip as
     * null.
     */
    private DealerPoiModelView dealerPoiInfo;
    /**
     * These three acceptance flags, like vatNumberAccepted, start false and are parceled as one
     * byte each.
     */
    private boolean marketingActivityAccepted;
    private boolean profilingActivityAccepted;
    private boolean thirdPartyCommunicationAccepted;
    private String modelCode;
    private String modelCommercialCode;
    private String zipCode;
    private String address;
    private String city;
    private String province;
    private String country;
    /**
     * Because the field is named isAskInfo, its getter is isAskInfo() and its setter is
     * setAskInfo.
     */
    private boolean isAskInfo;
    private String ownedCarModelDescription;
    private String vehicleName;
    /**
     * Optional; when it is null, advanceStep only changes currentStep.
     */
    private GenericTrackingInfo trackingInfo;
    private String offerId;
    private String campaignId;
    private String businessArea;
    private String notes;

    /**
     * Leaves every string and nested object null, both counters at 0 and every flag false; values
     * arrive later through setters.
     */
    public BookTestDriveBundle() {
    }

    public String getZipCode() {
        return zipCode;
    }

    /**
     * Increments currentStep with no bound check, so with stepCount 3 and currentStep 3 one call
     * yields 4. It then calls incrementStepName only if trackingInfo is present.
     */
    public void advanceStep() {
        currentStep++;

        // The null check lets a bundle without tracking info still advance.
        if (trackingInfo != null) {
            trackingInfo.incrementStepName();
        }
    }

    public boolean isAskInfo() {
        return isAskInfo;
    }

    public boolean isMarketingActivityAccepted() {
        return marketingActivityAccepted;
    }

    public boolean isProfilingActivityAccepted() {
        return profilingActivityAccepted;
    }

    public boolean isThirdPartyCommunicationAccepted() {
        return thirdPartyCommunicationAccepted;
    }

    public boolean isVatNumberAccepted() {
        return vatNumberAccepted;
    }

    public void setDealerPoiInfo(DealerPoiModelView poi) {
        this.dealerPoiInfo = poi;
    }

    public void setMarketingActivityAccepted(boolean marketingActivityAccepted) {
        this.marketingActivityAccepted = marketingActivityAccepted;
    }

    public void setProfilingActivityAccepted(boolean profilingActivityAccepted) {
        this.profilingActivityAccepted = profilingActivityAccepted;
    }

    public void setThirdPartyCommunicationAccepted(boolean thirdPartyCommunicationAccepted) {
        this.thirdPartyCommunicationAccepted = thirdPartyCommunicationAccepted;
    }

    public void setVatNumberAccepted(boolean vatNumberAccepted) {
        this.vatNumberAccepted = vatNumberAccepted;
    }

    public String getAddress() {
        return address;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailCopy(String emailCopy) {
        this.emailCopy = emailCopy;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public DealerPoiModelView getDealerPoiInfo() {
        return dealerPoiInfo;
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

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getModelCommercialCode() {
        return modelCommercialCode;
    }

    public void setTimePreference(String timePreference) {
        this.timePreference = timePreference;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    @Override
    public String toString() {
        // Concatenates every field; null strings and null nested objects print as null, and nested
        // objects use their own toString.
        return "BookTestDriveBundle{" +
                "stepCount=" + stepCount +
                ", currentStep=" + currentStep +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", email='" + email + '\'' +
                ", emailCopy='" + emailCopy + '\'' +
                ", phone='" + phone + '\'' +
                ", timePreference='" + timePreference + '\'' +
                ", vatNumberAccepted=" + vatNumberAccepted +
                ", dealerPoiInfo=" + dealerPoiInfo +
                ", marketingActivityAccepted=" + marketingActivityAccepted +
                ", profilingActivityAccepted=" + profilingActivityAccepted +
                ", thirdPartComunicationAccepted=" + thirdPartyCommunicationAccepted +
                ", modelCode='" + modelCode + '\'' +
                ", modelCommercialCode='" + modelCommercialCode + '\'' +
                ", zipCode='" + zipCode + '\'' +
                ", address='" + address + '\'' +
                ", city='" + city + '\'' +
                ", province='" + province + '\'' +
                ", country='" + country + '\'' +
                ", isAskInfo=" + isAskInfo +
                ", ownedCarModelDescription='" + ownedCarModelDescription + '\'' +
                ", vehicleName='" + vehicleName + '\'' +
                ", trackingInfo=" + trackingInfo +
                ", offerId='" + offerId + '\'' +
                ", campaignId='" + campaignId + '\'' +
                ", businessArea='" + businessArea + '\'' +
                ", notes='" + notes + '\'' +
                '}';
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public int getStepCount() {
        return stepCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format: the Parcel constructor must read the same types in
        // the same sequence, or every later field gets the wrong bytes.
        dest.writeInt(this.stepCount);
        dest.writeInt(this.currentStep);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.email);
        dest.writeString(this.emailCopy);
        dest.writeString(this.phone);
        dest.writeString(this.timePreference);
        // Each boolean is written as one byte, 1 for true and 0 for false.
        dest.writeByte(this.vatNumberAccepted ? (byte) 1 : (byte) 0);
        // writeParcelable records the object's class name and passes flags on, so the reader needs
        // a class loader that can see DealerPoiModelView.
        dest.writeParcelable(this.dealerPoiInfo, flags);
        dest.writeByte(this.marketingActivityAccepted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.profilingActivityAccepted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.thirdPartyCommunicationAccepted ? (byte) 1 : (byte) 0);
        dest.writeString(this.modelCode);
        dest.writeString(this.modelCommercialCode);
        dest.writeString(this.zipCode);
        dest.writeString(this.address);
        dest.writeString(this.city);
        dest.writeString(this.province);
        dest.writeString(this.country);
        dest.writeByte(this.isAskInfo ? (byte) 1 : (byte) 0);
        dest.writeString(this.ownedCarModelDescription);
        dest.writeString(this.vehicleName);
        // Same pattern for trackingInfo; readParcelable returns null when null was written.
        dest.writeParcelable(this.trackingInfo, flags);
        dest.writeString(this.offerId);
        dest.writeString(this.campaignId);
        dest.writeString(this.businessArea);
        // notes is written last, so a field appended after it must also be read after notes in the
        // Parcel constructor.
        dest.writeString(this.notes);
    }

    public String getTimePreference() {
        return timePreference;
    }

    public GenericTrackingInfo getTrackingInfo() {
        return trackingInfo;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    /**
     * Mirrors writeToParcel step by step. For example, if a string were written between phone and
     * timePreference but not read here, timePreference would receive that string and every later
     * read would shift by one.
     */
    protected BookTestDriveBundle(Parcel in) {
        this.stepCount = in.readInt();
        this.currentStep = in.readInt();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.email = in.readString();
        this.emailCopy = in.readString();
        this.phone = in.readString();
        this.timePreference = in.readString();
        // Any nonzero byte reads as true.
        this.vatNumberAccepted = in.readByte() != 0;
        // Uses DealerPoiModelView's class loader to resolve the class name stored by
        // writeParcelable.
        this.dealerPoiInfo = in.readParcelable(DealerPoiModelView.class.getClassLoader());
        this.marketingActivityAccepted = in.readByte() != 0;
        this.profilingActivityAccepted = in.readByte() != 0;
        this.thirdPartyCommunicationAccepted = in.readByte() != 0;
        this.modelCode = in.readString();
        this.modelCommercialCode = in.readString();
        this.zipCode = in.readString();
        this.address = in.readString();
        this.city = in.readString();
        this.province = in.readString();
        this.country = in.readString();
        this.isAskInfo = in.readByte() != 0;
        this.ownedCarModelDescription = in.readString();
        this.vehicleName = in.readString();
        // Resolved with GenericTrackingInfo's class loader; yields null if null was written.
        this.trackingInfo = in.readParcelable(GenericTrackingInfo.class.getClassLoader());
        this.offerId = in.readString();
        this.campaignId = in.readString();
        this.businessArea = in.readString();
        this.notes = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR when unmarshalling a
     * BookTestDriveBundle.
     */
    public static final Creator<BookTestDriveBundle> CREATOR = new Creator<BookTestDriveBundle>() {
        @Override
        public BookTestDriveBundle createFromParcel(Parcel source) {
            return new BookTestDriveBundle(source);
        }

        @Override
        public BookTestDriveBundle[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, as Parcelable.Creator
            // expects.
            return new BookTestDriveBundle[size];
        }
    };

    /**
     * Writes the isAskInfo field; the parameter name drops the is prefix.
     */
    public void setAskInfo(boolean askInfo) {
        isAskInfo = askInfo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBusinessArea(String businessArea) {
        this.businessArea = businessArea;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getBusinessArea() {
        return businessArea;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public void setModelCommercialCode(String modelCommercialCode) {
        this.modelCommercialCode = modelCommercialCode;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setOwnedCarModelDescription(String ownedCarModelDescription) {
        this.ownedCarModelDescription = ownedCarModelDescription;
    }

    public String getModelCode() {
        return modelCode;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getNotes() {
        return notes;
    }

    public String getOfferId() {
        return offerId;
    }

    public String getOwnedCarModelDescription() {
        return ownedCarModelDescription;
    }

    /**
     * Sets currentStep directly without calling incrementStepName, unlike advanceStep, so tracking
     * is not advanced.
     */
    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    /**
     * Not checked against currentStep; setting a smaller count leaves currentStep above it.
     */
    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    /**
     * Setting or clearing this decides whether later advanceStep calls also advance the tracking
     * step name.
     */
    public void setTrackingInfo(GenericTrackingInfo trackingInfo) {
        this.trackingInfo = trackingInfo;
    }
}
