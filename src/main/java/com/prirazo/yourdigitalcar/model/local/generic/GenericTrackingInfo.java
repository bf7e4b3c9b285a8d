/*
 * Carries a flat record of tracking strings for a flow: vehicle name and code, page, form and lead
 * labels, channel, site and source descriptors, plus an int step counter and an int process type.
 * It moves across Android components as a Parcelable. Callers fill part of it through setters,
 * advance the counter with incrementStepName as the flow moves on, and read values back through
 * getters. writeToParcel and the protected Parcel constructor share one fixed field sequence, and
 * CREATOR hands framework unparcelling to that constructor.
 */
package com.prirazo.yourdigitalcar.model.local.generic;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The type Generic tracking info.
 */
public class GenericTrackingInfo implements Parcelable {

    /**
     * Both vehicle fields are plain strings with a setter and a getter each, and they are the
     * first two values in the parcel sequence.
     */
    private String vehicleName;
    private String vehicleMvs;

    private String trackingPageName;
    private String formName;
    private String leadName;
    /**
     * An int counter that starts at 0. setStepName overwrites it and incrementStepName adds one
     * per call. For example, setStepName(2) followed by one incrementStepName makes getStepName
     * return 3. It is parceled with writeInt, not as a string.
     */
    private int stepName;
    private String trackingName;
    /**
     * From origin to trackingMedium, each field without a setter below (all but the four page
     * fields and leadType) is assigned only by the Parcel constructor, so on a fresh instance its
     * getter returns null.
     */
    private String origin;
    private String channel;
    private String subChannel;
    private String flow;
    private String pageType;
    private String pageCategory;
    private String pageSubCategory;
    private String pageSection;
    private String pageSubsection;
    private String siteSection;
    private String siteSubSection;
    private String brand;
    private String modelYear;
    private String serviceType;
    private String sourcePage;
    private String sourceSection;
    private String sourceDetail;
    private String leadType;
    private String leadIndex;
    private String leadSource;
    private String leadStage;
    private String leadSubType;
    private String trackingSource;
    private String trackingMedium;
    /**
     * leadCategory, action, eventName and vehicleDetail, like processType below, have setters but
     * no getters here; their values leave the object only through toString and the parcel.
     */
    private String leadCategory;
    private String action;
    private String eventName;
    private String vehicleDetail;
    /**
     * Defaults to 0 until setProcessType is called, and it is the final value in the parcel
     * sequence.
     */
    private int processType;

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
        // Replaces the counter outright, so later incrementStepName calls count on from this value
        // rather than from the old one.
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
    public String getTrackingName() {
        return trackingName;
    }

    public String getOrigin() {
        return origin;
    }

    public String getChannel() {
        return channel;
    }

    public String getSubChannel() {
        return subChannel;
    }

    public String getFlow() {
        return flow;
    }

    public String getPageType() {
        return pageType;
    }

    public String getPageCategory() {
        return pageCategory;
    }

    public String getPageSubCategory() {
        return pageSubCategory;
    }

    public String getPageSection() {
        return pageSection;
    }

    public String getPageSubsection() {
        return pageSubsection;
    }

    public String getSiteSection() {
        return siteSection;
    }

    public String getSiteSubSection() {
        return siteSubSection;
    }

    public String getBrand() {
        return brand;
    }

    public String getModelYear() {
        return modelYear;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getSourcePage() {
        return sourcePage;
    }

    public String getSourceSection() {
        return sourceSection;
    }

    public String getSourceDetail() {
        return sourceDetail;
    }

    public String getLeadType() {
        return leadType;
    }

    public String getLeadIndex() {
        return leadIndex;
    }

    public String getLeadSource() {
        return leadSource;
    }

    public String getLeadStage() {
        return leadStage;
    }

    public String getLeadSubType() {
        return leadSubType;
    }

    public String getTrackingSource() {
        return trackingSource;
    }

    public String getTrackingMedium() {
        return trackingMedium;
    }

    public void setPageCategory(String pageCategory) {
        this.pageCategory = pageCategory;
    }

    public void setPageSubCategory(String pageSubCategory) {
        this.pageSubCategory = pageSubCategory;
    }

    public void setPageSection(String pageSection) {
        this.pageSection = pageSection;
    }

    public void setPageSubsection(String pageSubsection) {
        this.pageSubsection = pageSubsection;
    }

    public void setLeadType(String leadType) {
        this.leadType = leadType;
    }

    public void setLeadCategory(String leadCategory) {
        this.leadCategory = leadCategory;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setVehicleDetail(String vehicleDetail) {
        this.vehicleDetail = vehicleDetail;
    }

    public void setProcessType(int processType) {
        this.processType = processType;
    }

    public void incrementStepName() {
        // Adds one with no bound check. Under Java int arithmetic, Integer.MAX_VALUE wraps to
        // Integer.MIN_VALUE. Starting from the default 0, three calls give 3.
        this.stepName++;
    }

    @Override
    public String toString() {
        // Includes every field, so in this class it is the only way to read leadCategory, action,
        // eventName, vehicleDetail and processType. stepName is printed inside quotes although it
        // is an int.
        return "DealerSelectionTrackingInfo{" +
                "vehicleName='" + vehicleName + '\'' +
                ", vehicleMvs='" + vehicleMvs + '\'' +
                ", trackingPageName='" + trackingPageName + '\'' +
                ", formName='" + formName + '\'' +
                ", leadName='" + leadName + '\'' +
                ", stepName='" + stepName + '\'' +
                ", trackingName='" + trackingName + '\'' +
                ", origin='" + origin + '\'' +
                ", channel='" + channel + '\'' +
                ", subChannel='" + subChannel + '\'' +
                ", flow='" + flow + '\'' +
                ", pageType='" + pageType + '\'' +
                ", pageCategory='" + pageCategory + '\'' +
                ", pageSubCategory='" + pageSubCategory + '\'' +
                ", pageSection='" + pageSection + '\'' +
                ", pageSubsection='" + pageSubsection + '\'' +
                ", siteSection='" + siteSection + '\'' +
                ", siteSubSection='" + siteSubSection + '\'' +
                ", brand='" + brand + '\'' +
                ", modelYear='" + modelYear + '\'' +
                ", serviceType='" + serviceType + '\'' +
                ", sourcePage='" + sourcePage + '\'' +
                ", sourceSection='" + sourceSection + '\'' +
                ", sourceDetail='" + sourceDetail + '\'' +
                ", leadType='" + leadType + '\'' +
                ", leadIndex='" + leadIndex + '\'' +
                ", leadSource='" + leadSource + '\'' +
                ", leadStage='" + leadStage + '\'' +
                ", leadSubType='" + leadSubType + '\'' +
                ", trackingSource='" + trackingSource + '\'' +
                ", trackingMedium='" + trackingMedium + '\'' +
                ", leadCategory='" + leadCategory + '\'' +
                ", action='" + action + '\'' +
                ", eventName='" + eventName + '\'' +
                ", vehicleDetail='" + vehicleDetail + '\'' +
                ", processType=" + processType +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, so no special contents flag applies.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: five strings, the int stepName, trackingName,
        // the other strings, then processType.
        dest.writeString(vehicleName);
        // writeString accepts null and readString gives null back, so any string left unset comes
        // back as null after the round trip rather than as an empty string.
        dest.writeString(vehicleMvs);
        dest.writeString(trackingPageName);
        dest.writeString(formName);
        dest.writeString(leadName);
        dest.writeInt(stepName);
        dest.writeString(trackingName);
        dest.writeString(origin);
        dest.writeString(channel);
        dest.writeString(subChannel);
        dest.writeString(flow);
        dest.writeString(pageType);
        dest.writeString(pageCategory);
        dest.writeString(pageSubCategory);
        dest.writeString(pageSection);
        dest.writeString(pageSubsection);
        dest.writeString(siteSection);
        dest.writeString(siteSubSection);
        dest.writeString(brand);
        dest.writeString(modelYear);
        dest.writeString(serviceType);
        dest.writeString(sourcePage);
        dest.writeString(sourceSection);
        dest.writeString(sourceDetail);
        dest.writeString(leadType);
        dest.writeString(leadIndex);
        dest.writeString(leadSource);
        dest.writeString(leadStage);
        dest.writeString(leadSubType);
        dest.writeString(trackingSource);
        dest.writeString(trackingMedium);
        dest.writeString(leadCategory);
        dest.writeString(action);
        dest.writeString(eventName);
        dest.writeString(vehicleDetail);
        // To add a field, put its write and its read at the same relative position in both
        // methods. A write appended after this line needs a matching read after processType in the
        // constructor.
        dest.writeInt(processType);
    }

    /**
     * The constant CREATOR.
     */
    public static final Creator<GenericTrackingInfo> CREATOR = new Creator<GenericTrackingInfo>() {
        @Override
        public GenericTrackingInfo createFromParcel(Parcel in) {
            // Called by the framework whenever a Parcel holding this type is read, and defers to
            // the protected constructor.
            return new GenericTrackingInfo(in);
        }

        @Override
        public GenericTrackingInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable.Creator requires for
            // typed array reads.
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
     * Restores every field, including those with no setter, from the sequence writeToParcel
     * produced. It is protected, so code outside the package reaches it through CREATOR or a
     * subclass.
     */
    protected GenericTrackingInfo(Parcel in) {
        this.vehicleName = in.readString();
        this.vehicleMvs = in.readString();
        this.trackingPageName = in.readString();
        this.formName = in.readString();
        this.leadName = in.readString();
        // readInt matches the writeInt used for stepName; reading a string at this point would
        // misalign every later field.
        this.stepName = in.readInt();
        this.trackingName = in.readString();
        this.origin = in.readString();
        this.channel = in.readString();
        this.subChannel = in.readString();
        this.flow = in.readString();
        this.pageType = in.readString();
        this.pageCategory = in.readString();
        this.pageSubCategory = in.readString();
        this.pageSection = in.readString();
        this.pageSubsection = in.readString();
        this.siteSection = in.readString();
        this.siteSubSection = in.readString();
        this.brand = in.readString();
        this.modelYear = in.readString();
        this.serviceType = in.readString();
        this.sourcePage = in.readString();
        this.sourceSection = in.readString();
        this.sourceDetail = in.readString();
        this.leadType = in.readString();
        this.leadIndex = in.readString();
        this.leadSource = in.readString();
        this.leadStage = in.readString();
        this.leadSubType = in.readString();
        this.trackingSource = in.readString();
        this.trackingMedium = in.readString();
        this.leadCategory = in.readString();
        this.action = in.readString();
        this.eventName = in.readString();
        this.vehicleDetail = in.readString();
        // GenericUserDataBundle nests this object with writeParcelable and keeps reading its own
        // values afterwards, so an extra or missing read in this constructor would also misalign
        // that outer record.
        this.processType = in.readInt();
    }
}
