/*
 * Mutable holder for one owned vehicle's display data, with every attribute kept as a string plus
 * a single partial-data flag. The only derived value is the combined model and description text.
 * The class is Parcelable so a whole vehicle can move between Android components. writeToParcel
 * and the Parcel constructor must handle the 26 fields in the same order.
 */
package com.prirazo.yourdigitalcar.view.modelview.managecars;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * Fields are filled through the no-argument constructor and setters, or all at once from a Parcel;
 * no field is validated or given a default, so any getter may return null.
 */
public class OwnedVehicleModelView implements Parcelable {

    private String vehicleId;
    private String vehicleModel;
    private String vehicleNickname;
    private String vehicleImageUrl;
    private String plateNumber;
    private String vin;
    private String vehicleDescription;
    private String brand;
    private String fuelSystem;
    private String bodyworkColour;
    private String lastService;
    /**
     * Mileage is stored as text, so nothing here parses it or enforces a numeric range.
     */
    private String mileage;
    private String mileageIntervallStringValue;
    private String lastMileageUpdateDate;
    private String nextMaintenceKm;
    private String warrantyStartDate;
    private String averageMileagePerYear;
    private String typeOfUse;
    private String purchaseOption;
    private String vehicleReplacementFrequency;
    private String status;
    private String vehicleModelCode;
    private String ageIntervalStringValue;
    private String mvs;
    private String adobeTag;
    /**
     * Written to and read from a Parcel as a single byte, since the boolean is packed by hand
     * rather than through a boolean writer.
     */
    private boolean isPartial;

    public String getAdobeTag() {
        return adobeTag;
    }

    public String getAgeIntervalStringValue() {
        return ageIntervalStringValue;
    }

    public String getAverageMileagePerYear() {
        return averageMileagePerYear;
    }

    public String getBodyworkColour() {
        return bodyworkColour;
    }

    public String getBrand() {
        return brand;
    }

    /**
     * Joins model and description with one space unless that would add nothing. If either is null
     * or empty, or the description already contains the model, only the description is returned,
     * with null turned into "". For example, model "A4" and description "Sport" give "A4 Sport",
     * while model "A4" and description "A4 Sport" give "A4 Sport" unchanged. Model "A4" with a
     * null description gives "". The contains check is case-sensitive, so "a4 Sport" would still
     * be prefixed.
     */
    public String getCompleteModelDescription(){
        return (TextUtils.isEmpty(vehicleModel) || TextUtils.isEmpty(vehicleDescription) || vehicleDescription.contains(vehicleModel))
                ? StringUtils.defaultString(vehicleDescription)
                : vehicleModel.concat(" ").concat(vehicleDescription);
    }

    public String getFuelSystem() {
        return fuelSystem;
    }

    public String getLastMileageUpdateDate() {
        return lastMileageUpdateDate;
    }

    public String getLastService() {
        return lastService;
    }

    public String getMileage() {
        return mileage;
    }

    public String getMileageIntervallStringValue() {
        return mileageIntervallStringValue;
    }

    public String getMvs() {
        return mvs;
    }

    public String getNextMaintenceKm() {
        return nextMaintenceKm;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getPurchaseOption() {
        return purchaseOption;
    }

    public String getStatus() {
        return status;
    }

    public String getTypeOfUse() {
        return typeOfUse;
    }

    public String getVehicleDescription() {
        return vehicleDescription;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public String getVehicleImageUrl() {
        return vehicleImageUrl;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public String getVehicleModelCode() {
        return vehicleModelCode;
    }

    public String getVehicleNickname() {
        return vehicleNickname;
    }

    public String getVehicleReplacementFrequency() {
        return vehicleReplacementFrequency;
    }

    public String getVin() {
        return vin;
    }

    public String getWarrantyStartDate() {
        return warrantyStartDate;
    }

    /**
     * The getter follows the boolean "is" naming, while the backing field also starts with "is".
     */
    public boolean isPartial() {
        return isPartial;
    }

    public void setAdobeTag(String adobeTag) {
        this.adobeTag = adobeTag;
    }

    public void setAgeIntervalStringValue(String ageIntervalStringValue) {
        this.ageIntervalStringValue = ageIntervalStringValue;
    }

    public void setAverageMileagePerYear(String averageMileagePerYear) {
        this.averageMileagePerYear = averageMileagePerYear;
    }

    public void setBodyworkColour(String bodyworkColour) {
        this.bodyworkColour = bodyworkColour;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setFuelSystem(String fuelSystem) {
        this.fuelSystem = fuelSystem;
    }

    public void setLastMileageUpdateDate(String lastMileageUpdateDate) {
        this.lastMileageUpdateDate = lastMileageUpdateDate;
    }

    public void setLastService(String lastService) {
        this.lastService = lastService;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public void setMileageIntervallStringValue(String mileageIntervallStringValue) {
        this.mileageIntervallStringValue = mileageIntervallStringValue;
    }

    public void setMvs(String mvs) {
        this.mvs = mvs;
    }

    public void setNextMaintenceKm(String nextMaintenceKm) {
        this.nextMaintenceKm = nextMaintenceKm;
    }

    /**
     * The parameter name differs from the field, which is why the assignment needs no "this."
     * qualifier.
     */
    public void setPartial(boolean partial) {
        isPartial = partial;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setPurchaseOption(String purchaseOption) {
        this.purchaseOption = purchaseOption;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTypeOfUse(String typeOfUse) {
        this.typeOfUse = typeOfUse;
    }

    public void setVehicleDescription(String vehicleDescription) {
        this.vehicleDescription = vehicleDescription;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setVehicleImageUrl(String vehicleImageUrl) {
        this.vehicleImageUrl = vehicleImageUrl;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public void setVehicleModelCode(String vehicleModelCode) {
        this.vehicleModelCode = vehicleModelCode;
    }

    public void setVehicleNickname(String vehicleNickname) {
        this.vehicleNickname = vehicleNickname;
    }

    public void setVehicleReplacementFrequency(String vehicleReplacementFrequency) {
        this.vehicleReplacementFrequency = vehicleReplacementFrequency;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setWarrantyStartDate(String warrantyStartDate) {
        this.warrantyStartDate = warrantyStartDate;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, and null strings print as the text null.
        return "OwnedVehicleModelView{" +
                "vehicleId='" + vehicleId + '\'' +
                ", vehicleModel='" + vehicleModel + '\'' +
                ", vehicleNickname='" + vehicleNickname + '\'' +
                ", vehicleImageUrl='" + vehicleImageUrl + '\'' +
                ", plateNumber='" + plateNumber + '\'' +
                ", vin='" + vin + '\'' +
                ", vehicleDescription='" + vehicleDescription + '\'' +
                ", brand='" + brand + '\'' +
                ", fuelSystem='" + fuelSystem + '\'' +
                ", bodyworkColour='" + bodyworkColour + '\'' +
                ", lastService='" + lastService + '\'' +
                ", mileage='" + mileage + '\'' +
                ", mileageIntervallStringValue='" + mileageIntervallStringValue + '\'' +
                ", lastMileageUpdateDate='" + lastMileageUpdateDate + '\'' +
                ", nextMaintenceKm='" + nextMaintenceKm + '\'' +
                ", warrantyStartDate='" + warrantyStartDate + '\'' +
                ", averageMileagePerYear='" + averageMileagePerYear + '\'' +
                ", typeOfUse='" + typeOfUse + '\'' +
                ", purchaseOption='" + purchaseOption + '\'' +
                ", vehicleReplacementFrequency='" + vehicleReplacementFrequency + '\'' +
                ", status='" + status + '\'' +
                ", vehicleModelCode='" + vehicleModelCode + '\'' +
                ", ageIntervalStringValue='" + ageIntervalStringValue + '\'' +
                ", mvs='" + mvs + '\'' +
                ", adobeTag='" + adobeTag + '\'' +
                ", isPartial=" + isPartial +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled data holds no file descriptors; all fields are strings and one
        // byte.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeString call must line up with a readString in the Parcel constructor; adding,
        // removing or reordering a field here without the same change there shifts every later
        // value. Null strings are written in a form that readString returns as null.
        dest.writeString(this.vehicleId);
        dest.writeString(this.vehicleModel);
        dest.writeString(this.vehicleNickname);
        dest.writeString(this.vehicleImageUrl);
        dest.writeString(this.plateNumber);
        dest.writeString(this.vin);
        dest.writeString(this.vehicleDescription);
        dest.writeString(this.brand);
        dest.writeString(this.fuelSystem);
        dest.writeString(this.bodyworkColour);
        dest.writeString(this.lastService);
        dest.writeString(this.mileage);
        dest.writeString(this.mileageIntervallStringValue);
        dest.writeString(this.lastMileageUpdateDate);
        dest.writeString(this.nextMaintenceKm);
        dest.writeString(this.warrantyStartDate);
        dest.writeString(this.averageMileagePerYear);
        dest.writeString(this.typeOfUse);
        dest.writeString(this.purchaseOption);
        dest.writeString(this.vehicleReplacementFrequency);
        dest.writeString(this.status);
        dest.writeString(this.vehicleModelCode);
        dest.writeString(this.ageIntervalStringValue);
        dest.writeString(this.mvs);
        dest.writeString(this.adobeTag);
        // The boolean is encoded as 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte(this.isPartial ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves every string null and the flag false until the setters are called.
     */
    public OwnedVehicleModelView() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them, ending with the flag
     * byte.
     */
    protected OwnedVehicleModelView(Parcel in) {
        this.vehicleId = in.readString();
        this.vehicleModel = in.readString();
        this.vehicleNickname = in.readString();
        this.vehicleImageUrl = in.readString();
        this.plateNumber = in.readString();
        this.vin = in.readString();
        this.vehicleDescription = in.readString();
        this.brand = in.readString();
        this.fuelSystem = in.readString();
        this.bodyworkColour = in.readString();
        this.lastService = in.readString();
        this.mileage = in.readString();
        this.mileageIntervallStringValue = in.readString();
        this.lastMileageUpdateDate = in.readString();
        this.nextMaintenceKm = in.readString();
        this.warrantyStartDate = in.readString();
        this.averageMileagePerYear = in.readString();
        this.typeOfUse = in.readString();
        this.purchaseOption = in.readString();
        this.vehicleReplacementFrequency = in.readString();
        this.status = in.readString();
        this.vehicleModelCode = in.readString();
        this.ageIntervalStringValue = in.readString();
        this.mvs = in.readString();
        this.adobeTag = in.readString();
        this.isPartial = in.readByte() != 0;
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild instances from a
     * Parcel; newArray supplies typed arrays of the requested size.
     */
    public static final Creator<OwnedVehicleModelView> CREATOR = new Creator<OwnedVehicleModelView>() {
        @Override
        public OwnedVehicleModelView createFromParcel(Parcel source) {
            return new OwnedVehicleModelView(source);
        }

        @Override
        public OwnedVehicleModelView[] newArray(int size) {
            return new OwnedVehicleModelView[size];
        }
    };
}
