/*
 * Describes one vehicle configuration sent inside a chat bot card. It holds the codes for model,
 * version, car, body colour, wheels, seats, drive, engine, fuel, gear and pack, a string of
 * optional codes, two prices, four descriptions and two flags. Jackson fills it through the
 * annotated fields and accessors, which repeat the same JSON names so that each trio forms one
 * property. It is also Parcelable, so it can travel nested inside ConfigurationValue.
 * writeToParcel and the Parcel constructor must list the twenty values in the same order, since a
 * Parcel keeps no field names.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * NON_NULL drops null strings when serialising, but the two flags are primitive booleans and are
 * always written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ConfigurationData implements Parcelable {

    @JsonProperty("modelCode")
    private String modelCode;
    @JsonProperty("versionCode")
    private String versionCode;
    @JsonProperty("carCode")
    private String carCode;
    @JsonProperty("bodyColorCode")
    private String bodyColorCode;
    @JsonProperty("wheelCode")
    private String wheelCode;
    @JsonProperty("seatCode")
    private String seatCode;
    @JsonProperty("driveCode")
    private String driveCode;
    @JsonProperty("engineCode")
    private String engineCode;
    @JsonProperty("fuelCode")
    private String fuelCode;
    @JsonProperty("gearCode")
    private String gearCode;
    @JsonProperty("packCode")
    private String packCode;
    /**
     * Despite the name this is a single string, and nothing in this class splits it into separate
     * codes.
     */
    @JsonProperty("optionalsCodeList")
    private String optionalsCodeList;
    /**
     * The JSON key "price" lands in a field named priceString, reached through getPrice and
     * setPrice; the server only ever sees the key, never the field name.
     */
    @JsonProperty("price")
    private String priceString;
    @JsonProperty("priceNoVat")
    private String priceNoVat;
    /**
     * Because this is a primitive, a JSON body without "valid" leaves it false, so a missing key
     * cannot be told apart from an explicit false.
     */
    @JsonProperty("valid")
    private boolean valid;
    @JsonProperty("trimDescription")
    private String trimDescription;
    @JsonProperty("bodyColorDescription")
    private String bodyColorDescription;
    @JsonProperty("wheelDescription")
    private String wheelDescription;
    @JsonProperty("seatDescription")
    private String seatDescription;
    /**
     * Like valid, this defaults to false when the key is absent.
     */
    @JsonProperty("active")
    private boolean active;

    /**
     * Each getter and setter repeats its field's JSON name, so renaming a key means changing the
     * field, getter and setter annotations together and keeping all three in step.
     */
    @JsonProperty("bodyColorCode")
    public String getBodyColorCode() {
        return bodyColorCode;
    }

    @JsonProperty("bodyColorDescription")
    public String getBodyColorDescription() {
        return bodyColorDescription;
    }

    @JsonProperty("carCode")
    public String getCarCode() {
        return carCode;
    }

    @JsonProperty("driveCode")
    public String getDriveCode() {
        return driveCode;
    }

    @JsonProperty("engineCode")
    public String getEngineCode() {
        return engineCode;
    }

    @JsonProperty("fuelCode")
    public String getFuelCode() {
        return fuelCode;
    }

    @JsonProperty("gearCode")
    public String getGearCode() {
        return gearCode;
    }

    @JsonProperty("modelCode")
    public String getModelCode() {
        return modelCode;
    }

    @JsonProperty("optionalsCodeList")
    public String getOptionalsCodeList() {
        return optionalsCodeList;
    }

    @JsonProperty("packCode")
    public String getPackCode() {
        return packCode;
    }

    /**
     * Returns priceString under the JSON name "price" in both directions.
     */
    @JsonProperty("price")
    public String getPrice() {
        return priceString;
    }

    @JsonProperty("priceNoVat")
    public String getPriceNoVat() {
        return priceNoVat;
    }

    @JsonProperty("seatCode")
    public String getSeatCode() {
        return seatCode;
    }

    @JsonProperty("seatDescription")
    public String getSeatDescription() {
        return seatDescription;
    }

    @JsonProperty("trimDescription")
    public String getTrimDescription() {
        return trimDescription;
    }

    @JsonProperty("versionCode")
    public String getVersionCode() {
        return versionCode;
    }

    @JsonProperty("wheelCode")
    public String getWheelCode() {
        return wheelCode;
    }

    @JsonProperty("wheelDescription")
    public String getWheelDescription() {
        return wheelDescription;
    }

    /**
     * The boolean getters use the is prefix; the annotation still binds them to "active" and
     * "valid" exactly.
     */
    @JsonProperty("active")
    public boolean isActive() {
        return active;
    }

    /**
     * Returns the flag as last set from JSON or a Parcel, and false when neither supplied it.
     */
    @JsonProperty("valid")
    public boolean isValid() {
        return valid;
    }

    @JsonProperty("active")
    public void setActive(boolean active) {
        this.active = active;
    }

    @JsonProperty("bodyColorCode")
    public void setBodyColorCode(String bodyColorCode) {
        this.bodyColorCode = bodyColorCode;
    }

    @JsonProperty("bodyColorDescription")
    public void setBodyColorDescription(String bodyColorDescription) {
        this.bodyColorDescription = bodyColorDescription;
    }

    @JsonProperty("carCode")
    public void setCarCode(String carCode) {
        this.carCode = carCode;
    }

    @JsonProperty("driveCode")
    public void setDriveCode(String driveCode) {
        this.driveCode = driveCode;
    }

    @JsonProperty("engineCode")
    public void setEngineCode(String engineCode) {
        this.engineCode = engineCode;
    }

    @JsonProperty("fuelCode")
    public void setFuelCode(String fuelCode) {
        this.fuelCode = fuelCode;
    }

    @JsonProperty("gearCode")
    public void setGearCode(String gearCode) {
        this.gearCode = gearCode;
    }

    @JsonProperty("modelCode")
    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    @JsonProperty("optionalsCodeList")
    public void setOptionalsCodeList(String optionalsCodeList) {
        this.optionalsCodeList = optionalsCodeList;
    }

    @JsonProperty("packCode")
    public void setPackCode(String packCode) {
        this.packCode = packCode;
    }

    /**
     * Sets priceString; Jackson calls this for the "price" key during deserialisation.
     */
    @JsonProperty("price")
    public void setPrice(String priceString) {
        this.priceString = priceString;
    }

    @JsonProperty("priceNoVat")
    public void setPriceNoVat(String priceNoVat) {
        this.priceNoVat = priceNoVat;
    }

    @JsonProperty("seatCode")
    public void setSeatCode(String seatCode) {
        this.seatCode = seatCode;
    }

    @JsonProperty("seatDescription")
    public void setSeatDescription(String seatDescription) {
        this.seatDescription = seatDescription;
    }

    @JsonProperty("trimDescription")
    public void setTrimDescription(String trimDescription) {
        this.trimDescription = trimDescription;
    }

    @JsonProperty("valid")
    public void setValid(boolean valid) {
        this.valid = valid;
    }

    @JsonProperty("versionCode")
    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    @JsonProperty("wheelCode")
    public void setWheelCode(String wheelCode) {
        this.wheelCode = wheelCode;
    }

    @JsonProperty("wheelDescription")
    public void setWheelDescription(String wheelDescription) {
        this.wheelDescription = wheelDescription;
    }

    /**
     * Builds a single line of every field for logging; it only reads fields and changes nothing.
     */
    @Override
    public String toString() {
        return "ConfigurationData{" +
                "modelCode='" + modelCode + '\'' +
                ", versionCode='" + versionCode + '\'' +
                ", carCode='" + carCode + '\'' +
                ", bodyColorCode='" + bodyColorCode + '\'' +
                ", wheelCode='" + wheelCode + '\'' +
                ", seatCode='" + seatCode + '\'' +
                ", driveCode='" + driveCode + '\'' +
                ", engineCode='" + engineCode + '\'' +
                ", fuelCode='" + fuelCode + '\'' +
                ", gearCode='" + gearCode + '\'' +
                ", packCode='" + packCode + '\'' +
                ", optionalsCodeList='" + optionalsCodeList + '\'' +
                ", priceString='" + priceString + '\'' +
                ", priceNoVat='" + priceNoVat + '\'' +
                ", valid=" + valid +
                ", trimDescription='" + trimDescription + '\'' +
                ", bodyColorDescription=" + bodyColorDescription +
                ", wheelDescription=" + wheelDescription +
                ", seatDescription=" + seatDescription +
                ", active=" + active +
                '}';
    }

    /**
     * Jackson needs this constructor: it creates an empty instance and then sets each property.
     * The Parcel constructor below is a separate path.
     */
    public ConfigurationData() {

    }

    /**
     * Zero because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes eighteen strings and two flags, with the flags stored as single bytes at positions
     * fifteen and twenty. Example: with valid true and active false, the byte after priceNoVat is
     * 1 and the last value written is 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.modelCode);
        dest.writeString(this.versionCode);
        dest.writeString(this.carCode);
        dest.writeString(this.bodyColorCode);
        dest.writeString(this.wheelCode);
        dest.writeString(this.seatCode);
        dest.writeString(this.driveCode);
        dest.writeString(this.engineCode);
        dest.writeString(this.fuelCode);
        dest.writeString(this.gearCode);
        dest.writeString(this.packCode);
        dest.writeString(this.optionalsCodeList);
        dest.writeString(this.priceString);
        dest.writeString(this.priceNoVat);
        // The flag is stored as byte 1 for true and 0 for false, and the constructor reads it back
        // at the same position.
        dest.writeByte(this.valid ? (byte) 1 : (byte) 0);
        dest.writeString(this.trimDescription);
        dest.writeString(this.bodyColorDescription);
        dest.writeString(this.wheelDescription);
        dest.writeString(this.seatDescription);
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them. One missing or extra read
     * shifts every later field, so each of them would get the wrong value.
     */
    protected ConfigurationData(Parcel in) {
        this.modelCode = in.readString();
        this.versionCode = in.readString();
        this.carCode = in.readString();
        this.bodyColorCode = in.readString();
        this.wheelCode = in.readString();
        this.seatCode = in.readString();
        this.driveCode = in.readString();
        this.engineCode = in.readString();
        this.fuelCode = in.readString();
        this.gearCode = in.readString();
        this.packCode = in.readString();
        this.optionalsCodeList = in.readString();
        this.priceString = in.readString();
        this.priceNoVat = in.readString();
        // Any nonzero byte counts as true, so 1 becomes true and 0 becomes false.
        this.valid = in.readByte() != 0;
        this.trimDescription = in.readString();
        this.bodyColorDescription = in.readString();
        this.wheelDescription = in.readString();
        this.seatDescription = in.readString();
        this.active = in.readByte() != 0;
    }

    /**
     * Android needs a public static field named CREATOR to rebuild instances, and
     * ConfigurationValue reaches it when it reads its nested configuration.
     */
    public static final Parcelable.Creator<ConfigurationData> CREATOR = new Parcelable.Creator<ConfigurationData>() {
        @Override
        public ConfigurationData createFromParcel(Parcel source) {
            return new ConfigurationData(source);
        }

        @Override
        public ConfigurationData[] newArray(int size) {
            return new ConfigurationData[size];
        }
    };
}
