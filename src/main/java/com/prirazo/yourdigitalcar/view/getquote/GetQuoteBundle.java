/*
 * Carries the state of a multi-step quote request between screens as an Android Parcelable:
 * contact details, the chosen model and dealer, consent flags, step counters, tracking data and an
 * optional conveyed car. Screens fill it through setters, and advanceStep moves the step counters
 * and the tracking step together. A Parcel holds no field names, so writeToParcel and the Parcel
 * constructor must list the fields in exactly the same order and with matching types. The
 * framework rebuilds instances through CREATOR, for example when GetQuoteCompletedFragment reads
 * one back from its arguments.
 */
package com.prirazo.yourdigitalcar.view.getquote;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirazo.yourdigitalcar.model.local.generic.GenericTrackingInfo;
import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerPoiModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.SubmodelsModelView;

import java.util.List;

public class GetQuoteBundle implements Parcelable {

    /**
     * Contact fields entered by the user are nullable strings written with writeString, which
     * carries null across a parcel round trip.
     */
    private String email;
    private String emailCopy;
    private String firstName;
    private String lastName;
    private String rootModel;
    private String dateRequest;
    private String timePreference;
    private String businessArea;
    private boolean askInfo;
    private String notes;
    private String phone;
    private String subModel;
    /**
     * Dealer chosen for the quote, parcelled with writeParcelable and read back with
     * DealerPoiModelView's class loader.
     */
    private DealerPoiModelView dealerPoiInfo;

    private String vehicleName;
    private String modelCode;
    /**
     * advanceStep moves currentStep and stepProgress together, while stepCount changes only
     * through its setter. No method here keeps currentStep within stepCount.
     */
    private int currentStep;
    private int stepCount;
    private int stepProgress;
    /**
     * Consent flags, each parcelled as a single byte: 1 for true, 0 for false.
     */
    private boolean vatNumberAccepted;
    private boolean marketingActivityAccepted;
    private boolean profilingActivityAccepted;
    private boolean thirdPartComunicationAccepted;
    private boolean carConveyed;
    private String modelCommercialCode;
    /**
     * A plain flag stored beside submodelsModelViews; nothing in this class ties its value to
     * whether that list is empty.
     */
    private boolean subModels;
    /**
     * Tracking data for the flow; when it is set, advanceStep also advances its step name.
     */
    private GenericTrackingInfo trackingInfo;

    /**
     * Parcelled with writeTypedList and read with createTypedArrayList, so the list read back is a
     * new list built through SubmodelsModelView.CREATOR.
     */
    private List<SubmodelsModelView> submodelsModelViews;

    /**
     * Make, model and year of the conveyed car, held as strings and parcelled right after the
     * carConveyed flag.
     */
    private String makeConveyed;
    private String modelConveyed;
    private String yearConveyed;
    /**
     * Offer and campaign identifiers, parcelled after the sub-model list.
     */
    private String offerId;
    private String campaignId;

    /**
     * Builds an empty bundle to be filled step by step through setters; every field starts at
     * null, 0 or false.
     */
    public GetQuoteBundle() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.stepCount);
        dest.writeInt(this.currentStep);
        dest.writeInt(this.stepProgress);
        dest.writeString(this.rootModel);
        dest.writeString(this.subModel);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.email);
        dest.writeString(this.emailCopy);
        dest.writeString(this.phone);
        dest.writeString(this.dateRequest);
        dest.writeString(this.timePreference);
        // Each boolean goes out as one byte. For example, vatNumberAccepted true writes 1, and the
        // reader turns any nonzero byte back into true.
        dest.writeByte(this.vatNumberAccepted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.carConveyed ? (byte) 1 : (byte) 0);
        dest.writeString(this.makeConveyed);
        dest.writeString(this.modelConveyed);
        dest.writeString(this.yearConveyed);
        dest.writeParcelable(this.dealerPoiInfo, flags);
        dest.writeByte(this.marketingActivityAccepted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.profilingActivityAccepted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.thirdPartComunicationAccepted ? (byte) 1 : (byte) 0);
        dest.writeString(this.modelCode);
        dest.writeString(this.modelCommercialCode);
        dest.writeString(this.vehicleName);
        dest.writeParcelable(this.trackingInfo, flags);
        dest.writeByte(this.subModels ? (byte) 1 : (byte) 0);
        // A typed list is written as a count followed by each element's own parcel data.
        dest.writeTypedList(this.submodelsModelViews);
        dest.writeString(this.offerId);
        dest.writeString(this.campaignId);
        dest.writeString(this.businessArea);
        dest.writeString(this.notes);
    }

    /**
     * Rebuilds an instance by reading the parcel in writeToParcel's order. It is protected, so
     * outside code goes through CREATOR.
     */
    protected GetQuoteBundle(Parcel in) {
        this.stepCount = in.readInt();
        this.currentStep = in.readInt();
        this.stepProgress = in.readInt();
        this.rootModel = in.readString();
        this.subModel = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.email = in.readString();
        this.emailCopy = in.readString();
        this.phone = in.readString();
        this.dateRequest = in.readString();
        this.timePreference = in.readString();
        this.vatNumberAccepted = in.readByte() != 0;
        this.carConveyed = in.readByte() != 0;
        this.makeConveyed = in.readString();
        this.modelConveyed = in.readString();
        this.yearConveyed = in.readString();
        // A nested parcelable needs a class loader that can find its class, so the loader of the
        // expected type is passed.
        this.dealerPoiInfo = in.readParcelable(DealerPoiModelView.class.getClassLoader());
        this.marketingActivityAccepted = in.readByte() != 0;
        this.profilingActivityAccepted = in.readByte() != 0;
        this.thirdPartComunicationAccepted = in.readByte() != 0;
        this.modelCode = in.readString();
        this.modelCommercialCode = in.readString();
        this.vehicleName = in.readString();
        this.trackingInfo = in.readParcelable(GenericTrackingInfo.class.getClassLoader());
        this.subModels = in.readByte() != 0;
        this.submodelsModelViews = in.createTypedArrayList(SubmodelsModelView.CREATOR);
        this.offerId = in.readString();
        this.campaignId = in.readString();
        this.businessArea = in.readString();
        this.notes = in.readString();
    }

    /**
     * The Android framework looks up this factory by its exact field name to unparcel the class;
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<GetQuoteBundle> CREATOR = new Creator<GetQuoteBundle>() {
        @Override
        public GetQuoteBundle createFromParcel(Parcel source) {
            return new GetQuoteBundle(source);
        }

        @Override
        public GetQuoteBundle[] newArray(int size) {
            // Returns an array of nulls of the requested size, used when a typed array of bundles
            // is read.
            return new GetQuoteBundle[size];
        }
    };

    public GenericTrackingInfo getTrackingInfo() {
        // Returns the held instance itself, so a caller that changes it also changes this bundle's
        // tracking state.
        return trackingInfo;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public String getYearConveyed() {
        return yearConveyed;
    }

    /**
     * Moves one step forward: currentStep and stepProgress each rise by one, so 1 and 1 become 2
     * and 2. The tracking step name advances too when trackingInfo is present; with null tracking
     * only the counters change.
     */
    public void advanceStep() {
        currentStep++;
        stepProgress++;
        if (trackingInfo != null) {
            trackingInfo.incrementStepName();
        }
    }

    public boolean isMarketingActivityAccepted() {
        return marketingActivityAccepted;
    }

    public boolean isProfilingActivityAccepted() {
        return profilingActivityAccepted;
    }

    public boolean isSubModels() {
        return subModels;
    }

    public boolean isThirdPartComunicationAccepted() {
        return thirdPartComunicationAccepted;
    }

    public boolean isVatNumberAccepted() {
        return vatNumberAccepted;
    }

    public void setCarConveyed(boolean carConveyed) {
        this.carConveyed = carConveyed;
    }

    public void setMarketingActivityAccepted(boolean marketingActivityAccepted) {
        this.marketingActivityAccepted = marketingActivityAccepted;
    }

    public void setProfilingActivityAccepted(boolean profilingActivityAccepted) {
        this.profilingActivityAccepted = profilingActivityAccepted;
    }

    public void setDateRequest(String dateRequest) {
        this.dateRequest = dateRequest;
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

    public String getDateRequest() {
        return dateRequest;
    }

    public String getEmail() {
        return email;
    }

    public DealerPoiModelView getDealerPoiInfo() {
        // Null until setDealerPoiInfo is called or a parcel carrying a dealer is read.
        return dealerPoiInfo;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMakeConveyed() {
        return makeConveyed;
    }

    public String getSubModel() {
        return subModel;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getRootModel() {
        return rootModel;
    }

    public String getNotes() {
        return notes;
    }

    public String getModelCode() {
        return modelCode;
    }

    public String getModelCommercialCode() {
        return modelCommercialCode;
    }

    public String getModelConveyed() {
        return modelConveyed;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public void setModelCommercialCode(String modelCommercialCode) {
        this.modelCommercialCode = modelCommercialCode;
    }

    public void setModelConveyed(String modelConveyed) {
        this.modelConveyed = modelConveyed;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setRootModel(String rootModel) {
        this.rootModel = rootModel;
    }

    public void setSubModel(String subModel) {
        this.subModel = subModel;
    }

    public void setTimePreference(String timePreference) {
        this.timePreference = timePreference;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public void setYearConveyed(String yearConveyed) {
        this.yearConveyed = yearConveyed;
    }

    @Override
    public String toString() {
        // Lists the parcelled fields in the same order writeToParcel uses, quoting string values;
        // nested objects print through their own toString.
        return "GetQuoteBundle{" +
                "stepCount=" + stepCount +
                ", currentStep=" + currentStep +
                ", stepProgress=" + stepProgress +
                ", rootModel='" + rootModel + '\'' +
                ", subModel='" + subModel + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", email='" + email + '\'' +
                ", emailCopy='" + emailCopy + '\'' +
                ", phone='" + phone + '\'' +
                ", dateRequest='" + dateRequest + '\'' +
                ", timePreference='" + timePreference + '\'' +
                ", vatNumberAccepted=" + vatNumberAccepted +
                ", carConveyed=" + carConveyed +
                ", makeConveyed='" + makeConveyed + '\'' +
                ", modelConveyed='" + modelConveyed + '\'' +
                ", yearConveyed='" + yearConveyed + '\'' +
                ", dealerPoiInfo=" + dealerPoiInfo +
                ", marketingActivityAccepted=" + marketingActivityAccepted +
                ", profilingActivityAccepted=" + profilingActivityAccepted +
                ", thirdPartComunicationAccepted=" + thirdPartComunicationAccepted +
                ", modelCode='" + modelCode + '\'' +
                ", modelCommercialCode='" + modelCommercialCode + '\'' +
                ", vehicleName='" + vehicleName + '\'' +
                ", trackingInfo=" + trackingInfo +
                ", subModels=" + subModels +
                ", submodelsModelViews=" + submodelsModelViews +
                ", offerId='" + offerId + '\'' +
                ", campaignId='" + campaignId + '\'' +
                ", businessArea='" + businessArea + '\'' +
                ", notes='" + notes + '\'' +
                '}';
    }

    public int getStepCount() {
        return stepCount;
    }

    public int getStepProgress() {
        // setStepProgress and setCurrentStep each change only one counter, so after either call
        // stepProgress and currentStep can differ, unlike after advanceStep.
        return stepProgress;
    }

    public List<SubmodelsModelView> getSubmodelsModelViews() {
        // Returns the stored list reference, not a copy.
        return submodelsModelViews;
    }

    public String getTimePreference() {
        return timePreference;
    }

    public void setDealerPoiInfo(DealerPoiModelView dealerPoiInfo) {
        this.dealerPoiInfo = dealerPoiInfo;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public void setStepProgress(int stepProgress) {
        this.stepProgress = stepProgress;
    }

    public void setSubModels(boolean subModels) {
        this.subModels = subModels;
    }

    public void setThirdPartComunicationAccepted(boolean thirdPartComunicationAccepted) {
        this.thirdPartComunicationAccepted = thirdPartComunicationAccepted;
    }

    public void setVatNumberAccepted(boolean vatNumberAccepted) {
        this.vatNumberAccepted = vatNumberAccepted;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public void setMakeConveyed(String makeConveyed) {
        this.makeConveyed = makeConveyed;
    }

    public void setSubmodelsModelViews(List<SubmodelsModelView> submodelsModelViews) {
        // Keeps the caller's list as given, so later changes to that list show up in this bundle
        // and in its next parcel.
        this.submodelsModelViews = submodelsModelViews;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    public void setBusinessArea(String businessArea) {
        this.businessArea = businessArea;
    }

    public String getBusinessArea() {
        return businessArea;
    }

    public void setAskInfo(boolean askInfo) {
        this.askInfo = askInfo;
    }

    public void setTrackingInfo(GenericTrackingInfo mGenericTrackingInfo) {
        // Replaces the instance that advanceStep advances; passing null makes advanceStep update
        // only the counters.
        this.trackingInfo = mGenericTrackingInfo;
    }
}
