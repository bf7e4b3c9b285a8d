/*
 * Holds the full set of details for one vehicle and moves them between Android components as a
 * Parcelable. These cover identity data such as brand, model, VIN, plate and codes, technical
 * data, usage and ownership data, a status and a tag. Every field is a String, including mileage,
 * power and the warranty date, so no parsing or validation happens here and any field may be null.
 * Values are filled through setters after the empty constructor. writeToParcel and the Parcel
 * constructor then copy all twenty-two fields in one matching order.
 */
package com.prirazo.yourdigitalcar.view.modelview.managecars;

import android.os.Parcel;
import android.os.Parcelable;

public class ManageCarsGetVehicleModelView implements Parcelable {

    private String model;
    /**
     * carName and name are separate fields, each with its own getter, setter and parcel slot, and
     * setting one never fills in the other.
     */
    private String carName;
    private String brand;
    private String plateNumber;
    private String vin;
    private String fuelSystem;
    private String engine;
    private String warrantyStartDate;
    private String power;
    private String drivingOn;
    private String bodyworkColor;
    private String name;
    /**
     * Mileage values are kept as text exactly as set, so any numeric use has to parse them and
     * handle null or non-numeric content.
     */
    private String mileage;
    private String mileagePerYear;
    private String lastService;
    private String typeOfUse;
    private String purchaseOption;
    private String vehicleReplacementFrequency;
    private String status;
    private String carCode;
    private String mvs;
    private String adobeTag;

    /**
     * The only public constructor takes no arguments, so every field starts null until its setter
     * runs. Getters return null for any field that was never set.
     */
    public ManageCarsGetVehicleModelView() {

    }

    public String getAdobeTag() {
        return adobeTag;
    }

    public String getBodyworkColor() {
        return bodyworkColor;
    }

    public String getBrand() {
        return brand;
    }

    public String getCarCode() {
        return carCode;
    }

    public String getCarName() {
        return carName;
    }

    public String getDrivingOn() {
        return drivingOn;
    }

    public String getEngine() {
        return engine;
    }

    public String getFuelSystem() {
        return fuelSystem;
    }

    public String getLastService() {
        return lastService;
    }

    public String getMileage() {
        return mileage;
    }

    public String getMileagePerYear() {
        return mileagePerYear;
    }

    public String getModel() {
        return model;
    }

    public String getMvs() {
        return mvs;
    }

    public String getName() {
        return name;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getPower() {
        return power;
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

    public String getVehicleReplacementFrequency() {
        return vehicleReplacementFrequency;
    }

    public String getVin() {
        return vin;
    }

    public String getWarrantyStartDate() {
        return warrantyStartDate;
    }

    public void setAdobeTag(String adobeTag) {
        this.adobeTag = adobeTag;
    }

    public void setBodyworkColor(String bodyworkColor) {
        this.bodyworkColor = bodyworkColor;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCarCode(String carCode) {
        this.carCode = carCode;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setDrivingOn(String drivingOn) {
        this.drivingOn = drivingOn;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public void setFuelSystem(String fuelSystem) {
        this.fuelSystem = fuelSystem;
    }

    public void setLastService(String lastService) {
        this.lastService = lastService;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public void setMileagePerYear(String mileagePerYear) {
        this.mileagePerYear = mileagePerYear;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setMvs(String mvs) {
        this.mvs = mvs;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setPower(String power) {
        this.power = power;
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

    public void setVehicleReplacementFrequency(String vehicleReplacementFrequency) {
        this.vehicleReplacementFrequency = vehicleReplacementFrequency;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setWarrantyStartDate(String warrantyStartDate) {
        this.warrantyStartDate = warrantyStartDate;
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel and to allocate typed arrays;
     * it delegates to the protected Parcel constructor.
     */
    public static final Creator<ManageCarsGetVehicleModelView> CREATOR = new Creator<ManageCarsGetVehicleModelView>() {
        @Override
        public ManageCarsGetVehicleModelView createFromParcel(Parcel in) {
            return new ManageCarsGetVehicleModelView(in);
        }

        @Override
        public ManageCarsGetVehicleModelView[] newArray(int size) {
            return new ManageCarsGetVehicleModelView[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all twenty-two strings in declaration order and does not use the int argument. Parcel
     * keeps no field names, so the reader recovers each value only by its position.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(model);
        parcel.writeString(carName);
        parcel.writeString(brand);
        parcel.writeString(plateNumber);
        parcel.writeString(vin);
        parcel.writeString(fuelSystem);
        parcel.writeString(engine);
        parcel.writeString(warrantyStartDate);
        parcel.writeString(power);
        parcel.writeString(drivingOn);
        parcel.writeString(bodyworkColor);
        parcel.writeString(name);
        parcel.writeString(mileage);
        parcel.writeString(mileagePerYear);
        parcel.writeString(lastService);
        parcel.writeString(typeOfUse);
        parcel.writeString(purchaseOption);
        parcel.writeString(vehicleReplacementFrequency);
        parcel.writeString(status);
        parcel.writeString(carCode);
        parcel.writeString(mvs);
        // adobeTag fills the last slot, so a field added after it must also be read after adobeTag
        // in the Parcel constructor.
        parcel.writeString(adobeTag);
    }

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them. Because every value is
     * a plain string, swapping two lines here would fail silently, for example putting the VIN
     * into the plate field.
     */
    protected ManageCarsGetVehicleModelView(Parcel in) {
        model = in.readString();
        carName = in.readString();
        brand = in.readString();
        plateNumber = in.readString();
        vin = in.readString();
        fuelSystem = in.readString();
        engine = in.readString();
        warrantyStartDate = in.readString();
        power = in.readString();
        drivingOn = in.readString();
        bodyworkColor = in.readString();
        name = in.readString();
        mileage = in.readString();
        mileagePerYear = in.readString();
        lastService = in.readString();
        typeOfUse = in.readString();
        purchaseOption = in.readString();
        vehicleReplacementFrequency = in.readString();
        status = in.readString();
        carCode = in.readString();
        mvs = in.readString();
        adobeTag = in.readString();
    }


}
