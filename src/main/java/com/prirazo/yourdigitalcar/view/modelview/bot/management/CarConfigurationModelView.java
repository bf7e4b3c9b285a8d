/*
 * Holds one car configuration as mutable state for the view layer. It carries identifiers and
 * display strings, a list of image URLs, a list of CarInfoEntryModelView rows, financing and
 * tax/CO2 DTOs, and valid/active flags. Callers fill it through setters after the no-arg
 * constructor, or CREATOR rebuilds it from a Parcel through the protected Parcel constructor.
 * writeToParcel and that constructor share one fixed sequence of fifteen fields, so a new field
 * must be written and read at the same position in both. The list getters return the stored lists
 * themselves, so changes made through them reach this object.
 */
package com.prirazo.yourdigitalcar.view.modelview.bot.management;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.enginestats.TaxesCO2DataDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.FcaBankDataDto;

import java.util.ArrayList;
import java.util.List;

public class CarConfigurationModelView implements Parcelable {

    /**
     * The Android Parcel machinery uses this to rebuild instances: createFromParcel delegates to
     * the protected Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<CarConfigurationModelView> CREATOR = new Creator<CarConfigurationModelView>() {
        @Override
        public CarConfigurationModelView createFromParcel(Parcel in) {
            return new CarConfigurationModelView(in);
        }

        @Override
        public CarConfigurationModelView[] newArray(int size) {
            return new CarConfigurationModelView[size];
        }
    };

    private String carCode;
    private String vehicleModel;
    private FcaBankDataDto fcaBankData;
    private TaxesCO2DataDto taxesCO2DataDto;

    private boolean valid;
    private boolean active;
    private String configurationFullDescription;

    private long mUploadTimestamp;

    private String mCarName;
    private List<String> mCarImageUrls;

    private String mModelSpec;
    private List<CarInfoEntryModelView> mCarInfoList;
    private String mCarPrice;
    private String mConfigurationId;
    private String versionCode;

    /**
     * Starts both lists empty rather than null, so a fresh object can be appended to through its
     * list getters; setters and unparceling can still leave them null.
     */
    public CarConfigurationModelView() {
        mCarImageUrls = new ArrayList<>();
        mCarInfoList = new ArrayList<>();
    }

    public String getCarCode() {
        return carCode;
    }

    /**
     * Returns the stored list, not a copy, so adding to it changes this object.
     */
    public List<String> getCarImageUrls() {
        return mCarImageUrls;
    }

    public List<CarInfoEntryModelView> getCarInfoList() {
        return mCarInfoList;
    }

    public String getCarName() {
        return mCarName;
    }

    public String getCarPrice() {
        return mCarPrice;
    }

    public String getConfigurationFullDescription() {
        return configurationFullDescription;
    }

    public String getConfigurationId() {
        return mConfigurationId;
    }

    public FcaBankDataDto getFcaBankData() {
        return fcaBankData;
    }

    public String getModelSpec() {
        return mModelSpec;
    }

    public TaxesCO2DataDto getTaxesCO2() {
        return taxesCO2DataDto;
    }

    public long getUploadTimestamp() {
        return mUploadTimestamp;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isValid() {
        return valid;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setCarCode(String carCode) {
        this.carCode = carCode;
    }

    /**
     * Keeps the caller's list by reference and accepts null, so later changes the caller makes to
     * that list show up here.
     */
    public void setCarImageUrls(List<String> carImageUrls) {
        mCarImageUrls = carImageUrls;
    }

    public void setCarInfoList(List<CarInfoEntryModelView> carInfoList) {
        mCarInfoList = carInfoList;
    }

    public void setCarName(String carName) {
        mCarName = carName;
    }

    public void setCarPrice(String carPrice) {
        mCarPrice = carPrice;
    }

    public void setConfigurationFullDescription(String configurationFullDescription) {
        this.configurationFullDescription = configurationFullDescription;
    }

    public void setConfigurationId(String configurationId) {
        mConfigurationId = configurationId;
    }

    public void setFcaBankData(FcaBankDataDto fcaBankData) {
        this.fcaBankData = fcaBankData;
    }

    public void setModelSpec(String modelSpec) {
        mModelSpec = modelSpec;
    }

    public void setTaxesCO2Data(TaxesCO2DataDto taxesCO2DataDto) {
        this.taxesCO2DataDto = taxesCO2DataDto;
    }

    public void setUploadTimestamp(long uploadTimestamp) {
        mUploadTimestamp = uploadTimestamp;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    @Override
    public String toString() {
        // Prints every field, and the nested DTOs through their own toString.
        return "CarConfigurationModelView{" +
                "mUploadTimestamp=" + mUploadTimestamp +
                ", mCarName='" + mCarName + '\'' +
                ", mCarImageUrls=" + mCarImageUrls +
                ", mModelSpec='" + mModelSpec + '\'' +
                ", mCarInfoList=" + mCarInfoList +
                ", mCarPrice='" + mCarPrice + '\'' +
                ", mConfigurationId='" + mConfigurationId + '\'' +
                ", versionCode='" + versionCode + '\'' +
                ", carCode='" + carCode + '\'' +
                ", vehicleModel='" + vehicleModel + '\'' +
                ", fcaBankData=" + fcaBankData +
                ", taxesCO2DataDto=" + taxesCO2DataDto +
                ", valid=" + valid +
                ", active=" + active +
                ", configurationFullDescription='" + configurationFullDescription + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format: each write must match a read of the same type at the
        // same position in the Parcel constructor, or every later field is read from the wrong
        // bytes.
        dest.writeLong(this.mUploadTimestamp);
        dest.writeString(this.mCarName);
        dest.writeStringList(this.mCarImageUrls);
        dest.writeString(this.mModelSpec);
        // Each entry is written through its own writeToParcel with no class name, which is why the
        // reader has to supply CarInfoEntryModelView.CREATOR; a null list is written as a -1
        // length and comes back as null.
        dest.writeTypedList(this.mCarInfoList);
        dest.writeString(this.mCarPrice);
        dest.writeString(this.mConfigurationId);
        dest.writeString(this.versionCode);
        dest.writeString(this.carCode);
        dest.writeString(this.vehicleModel);
        // The nested DTOs are written with their class name so readParcelable can find their
        // creators; a null DTO comes back as null.
        dest.writeParcelable(this.fcaBankData, flags);
        dest.writeParcelable(this.taxesCO2DataDto, flags);
        // Each flag is stored as one byte, 1 for true and 0 for false.
        dest.writeByte(this.valid ? (byte) 1 : (byte) 0);
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        dest.writeString(this.configurationFullDescription);
    }

    protected CarConfigurationModelView(Parcel in) {
        this.mUploadTimestamp = in.readLong();
        this.mCarName = in.readString();
        // createStringArrayList returns null when null was written, so after unparceling the lists
        // may be null even though the no-arg constructor never leaves them null.
        this.mCarImageUrls = in.createStringArrayList();
        this.mModelSpec = in.readString();
        this.mCarInfoList = in.createTypedArrayList(CarInfoEntryModelView.CREATOR);
        this.mCarPrice = in.readString();
        this.mConfigurationId = in.readString();
        this.versionCode = in.readString();
        this.carCode = in.readString();
        this.vehicleModel = in.readString();
        // Passing each DTO type's class loader lets readParcelable resolve its CREATOR from the
        // class name that writeParcelable stored.
        this.fcaBankData = in.readParcelable(FcaBankDataDto.class.getClassLoader());
        this.taxesCO2DataDto = in.readParcelable(TaxesCO2DataDto.class.getClassLoader());
        // Any nonzero byte reads as true, which matches the 1/0 encoding on the write side.
        this.valid = in.readByte() != 0;
        this.active = in.readByte() != 0;
        this.configurationFullDescription = in.readString();
    }

}
