/*
 * Holds the display data for one owned vehicle (model, name, plate, VIN, logistic code, mvs and a
 * partial flag) and passes it between Android components as a Parcelable. Fields are set either
 * through the full constructor or through setters after the empty constructor, and any string
 * field may be null. getFormattedDescription builds a multi-part label from the non-empty text
 * fields using app string resources. writeToParcel and the Parcel constructor copy all seven
 * fields in one fixed order that both sides must share.
 */
package com.prirazo.yourdigitalcar.view.modelview.main;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.global.CustomApplication;

public class OwnedVehiclesSmartInfo implements Parcelable {

    private String model;
    private String name;
    private String plateNumber;
    private String vin;
    private String logisticCode;
    private String mvs;
    private boolean isPartial;

    public OwnedVehiclesSmartInfo(String model, String name, String plateNumber, String vin, String logisticCode, String mvs, boolean isPartial) {
        this.model = model;
        this.name = name;
        this.plateNumber = plateNumber;
        this.vin = vin;
        this.logisticCode = logisticCode;
        this.mvs = mvs;
        this.isPartial = isPartial;
    }

    /**
     * Leaves every string field null and isPartial false until the setters run.
     */
    public OwnedVehiclesSmartInfo() {
    }

    /**
     * Appends a part only for fields that TextUtils.isEmpty finds neither null nor empty, so
     * missing values are skipped rather than printed as null. For model Panda, name Mine, plate
     * AB123CD and vin V1, the result is Panda<<Mine>>, then a line break, the formatted plate
     * text, a dash separator and the formatted VIN text. With only a plate set, the string ends
     * with the dash separator. Reading string resources through CustomApplication.getAppContext()
     * means the application context must be available when this runs.
     */
    public String getFormattedDescription() {
        String formattedDescription = "";
        if (!TextUtils.isEmpty(model)) {
            formattedDescription = formattedDescription.concat(model);
        }
        if (!TextUtils.isEmpty(name)) {
            formattedDescription = formattedDescription.concat("<<").concat(name).concat(">>");
        }
        if (!TextUtils.isEmpty(plateNumber)) {
            formattedDescription =
                    formattedDescription.concat("\n")
                            .concat(String.format(CustomApplication.getAppContext().getString(R.string.manage_cars_plate_number), plateNumber))
                            .concat(" - ");
        }
        if (!TextUtils.isEmpty(vin)) {
            formattedDescription =
                    formattedDescription.concat(String.format(CustomApplication.getAppContext().getString(R.string.manage_cars_vin), vin));
        }
        return formattedDescription;
    }

    public String getLogisticCode() {
        return logisticCode;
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

    public String getVin() {
        return vin;
    }

    public boolean isPartial() {
        return isPartial;
    }

    public void setLogisticCode(String logisticCode) {
        this.logisticCode = logisticCode;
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

    public void setPartial(boolean partial) {
        isPartial = partial;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    @Override
    public String toString() {
        return "OwnedVehiclesSmartInfo{" +
                "model='" + model + '\'' +
                ", name='" + name + '\'' +
                ", plateNumber='" + plateNumber + '\'' +
                ", vin='" + vin + '\'' +
                ", logisticCode='" + logisticCode + '\'' +
                ", mvs='" + mvs + '\'' +
                ", isPartial=" + isPartial +
                '}';
    }

    public static final Creator<OwnedVehiclesSmartInfo> CREATOR = new Creator<OwnedVehiclesSmartInfo>() {
        @Override
        public OwnedVehiclesSmartInfo createFromParcel(Parcel in) {
            return new OwnedVehiclesSmartInfo(in);
        }

        @Override
        public OwnedVehiclesSmartInfo[] newArray(int size) {
            return new OwnedVehiclesSmartInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the same order the Parcel constructor reads them, because values are
     * matched only by position. Reordering or adding a field on one side only shifts every later
     * value.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(model);
        parcel.writeString(name);
        parcel.writeString(plateNumber);
        parcel.writeString(vin);
        parcel.writeString(logisticCode);
        parcel.writeString(mvs);
        // The flag travels as a single byte, 1 for true and 0 for false, and the reader treats any
        // nonzero byte as true.
        parcel.writeByte((byte) (isPartial ? 1 : 0));
    }

    protected OwnedVehiclesSmartInfo(Parcel in) {
        model = in.readString();
        name = in.readString();
        plateNumber = in.readString();
        vin = in.readString();
        logisticCode = in.readString();
        mvs = in.readString();
        isPartial = in.readByte() != 0;
    }


}
