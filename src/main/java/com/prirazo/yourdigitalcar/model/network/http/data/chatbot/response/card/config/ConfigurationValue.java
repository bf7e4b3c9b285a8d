/*
 * Wraps one vehicle configuration returned in a chat bot card. It holds identifiers, a name and
 * descriptions, the nested ConfigurationData, matched data, prices, bank financing data, and taxes
 * and CO2 data. Jackson fills it from JSON through the annotated fields and accessors. As a
 * Parcelable it writes itself, nested objects included, so it can be passed between Android
 * components. Reading it back relies on each nested type supplying its own CREATOR, and on the
 * Parcel constructor following writeToParcel step for step.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.configuration.MatchedDataDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.enginestats.TaxesCO2DataDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.FcaBankDataDto;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ConfigurationValue implements Parcelable {

    @JsonProperty("configurationId")
    private String configurationId;

    @JsonProperty("configurationIdAlias")
    private String configurationIdAlias;

    @JsonProperty("configurationName")
    private String configurationName;

    @JsonProperty("configurationDescription")
    private String configurationDescription;

    /**
     * This JSON key starts with a capital C, unlike its siblings. Jackson matches names
     * case-sensitively unless configured otherwise, so the spelling must match the server exactly.
     */
    @JsonProperty("ConfigurationData")
    private ConfigurationData configurationData;

    @JsonProperty("matchedData")
    private MatchedDataDto matchedData;

    /**
     * This price sits at the outer level, separate from the one inside ConfigurationData, and
     * nothing here keeps the two in sync.
     */
    @JsonProperty("price")
    private String price;

    @JsonProperty("priceNoVat")
    private String priceNoVat;

    @JsonProperty("configurationFullDescription")
    private String configurationFullDescription;

    /**
     * Starts as an empty object, so a reply without "financial" still gives a non-null value. A
     * null from the Parcel constructor or from setFcaBankData replaces it.
     */
    @JsonProperty("financial")
    private FcaBankDataDto fcaBankData = new FcaBankDataDto();

    @JsonProperty("taxesCO2")
    private TaxesCO2DataDto taxesCO2;

    @JsonProperty("ConfigurationData")
    public ConfigurationData getConfigurationData() {
        return configurationData;
    }

    @JsonProperty("configurationDescription")
    public String getConfigurationDescription() {
        return configurationDescription;
    }

    /**
     * This getter and the unannotated ones below take their JSON name from the matching field's
     * annotation.
     */
    public String getConfigurationFullDescription() {
        return configurationFullDescription;
    }

    @JsonProperty("configurationId")
    public String getConfigurationId() {
        return configurationId;
    }

    @JsonProperty("configurationIdAlias")
    public String getConfigurationIdAlias() {
        return configurationIdAlias;
    }

    @JsonProperty("configurationName")
    public String getConfigurationName() {
        return configurationName;
    }

    public FcaBankDataDto getFcaBankData() {
        return fcaBankData;
    }

    @JsonProperty("matchedData")
    public MatchedDataDto getMatchedData() {
        return matchedData;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceNoVat() {
        return priceNoVat;
    }

    @JsonProperty("taxesCO2")
    public TaxesCO2DataDto getTaxesCO2() {
        return taxesCO2;
    }

    @JsonProperty("ConfigurationData")
    public void setConfigurationData(ConfigurationData configurationData) {
        this.configurationData = configurationData;
    }

    @JsonProperty("configurationDescription")
    public void setConfigurationDescription(String configurationDescription) {
        this.configurationDescription = configurationDescription;
    }

    public void setConfigurationFullDescription(String configurationFullDescription) {
        this.configurationFullDescription = configurationFullDescription;
    }

    @JsonProperty("configurationId")
    public void setConfigurationId(String configurationId) {
        this.configurationId = configurationId;
    }

    @JsonProperty("configurationIdAlias")
    public void setConfigurationIdAlias(String configurationIdAlias) {
        this.configurationIdAlias = configurationIdAlias;
    }

    @JsonProperty("configurationName")
    public void setConfigurationName(String configurationName) {
        this.configurationName = configurationName;
    }

    public void setFcaBankData(FcaBankDataDto fcaBankData) {
        this.fcaBankData = fcaBankData;
    }

    @JsonProperty("matchedData")
    public void setMatchedData(MatchedDataDto matchedData) {
        this.matchedData = matchedData;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceNoVat(String priceNoVat) {
        this.priceNoVat = priceNoVat;
    }

    @JsonProperty("taxesCO2")
    public void setTaxesCO2(TaxesCO2DataDto taxesCO2) {
        this.taxesCO2 = taxesCO2;
    }

    /**
     * Text form for logging; the nested objects appear through their own toString.
     */
    @Override
    public String toString() {
        return "ConfigurationValue{" +
                "configurationId='" + configurationId + '\'' +
                ", configurationIdAlias='" + configurationIdAlias + '\'' +
                ", configurationName='" + configurationName + '\'' +
                ", configurationDescription='" + configurationDescription + '\'' +
                ", configurationData=" + configurationData +
                ", matchedData=" + matchedData +
                ", price='" + price + '\'' +
                ", priceNoVat='" + priceNoVat + '\'' +
                ", configurationFullDescription='" + configurationFullDescription + '\'' +
                ", fcaBankData=" + fcaBankData +
                '}';
    }

    /**
     * Jackson uses this to create an empty instance before it sets the properties.
     */
    public ConfigurationValue() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Eleven values in this order: four strings, two nested parcelables, three strings, the bank
     * data, then the taxes and CO2 data. The constructor reads in the same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.configurationId);
        dest.writeString(this.configurationIdAlias);
        dest.writeString(this.configurationName);
        dest.writeString(this.configurationDescription);
        // writeParcelable stores the class name ahead of the data and also accepts null, so an
        // absent nested configuration comes back as null.
        dest.writeParcelable(this.configurationData, flags);
        dest.writeParcelable(this.matchedData, flags);
        dest.writeString(this.price);
        dest.writeString(this.priceNoVat);
        dest.writeString(this.configurationFullDescription);
        dest.writeParcelable(this.fcaBankData, flags);
        // writeValue puts a type tag in front of the data, so readValue can rebuild the object
        // without knowing its kind in advance; null is also accepted.
        dest.writeValue(this.taxesCO2);
    }

    protected ConfigurationValue(Parcel in) {
        this.configurationId = in.readString();
        this.configurationIdAlias = in.readString();
        this.configurationName = in.readString();
        this.configurationDescription = in.readString();
        // The class loader of the expected type lets the Parcel find that class while reading, and
        // the stored class name decides what gets built.
        this.configurationData = in.readParcelable(ConfigurationData.class.getClassLoader());
        this.matchedData = in.readParcelable(MatchedDataDto.class.getClassLoader());
        this.price = in.readString();
        this.priceNoVat = in.readString();
        this.configurationFullDescription = in.readString();
        // If null was written here, this replaces the empty default with null.
        this.fcaBankData = in.readParcelable(FcaBankDataDto.class.getClassLoader());
        // The cast expects the tagged value to be a TaxesCO2DataDto, and this read must stay last
        // to match writeToParcel.
        this.taxesCO2 = (TaxesCO2DataDto) in.readValue(TaxesCO2DataDto.class.getClassLoader());
    }

    /**
     * Any Parcel read of this type goes through this static CREATOR, which builds single instances
     * and typed arrays.
     */
    public static final Parcelable.Creator<ConfigurationValue> CREATOR = new Parcelable.Creator<ConfigurationValue>() {
        @Override
        public ConfigurationValue createFromParcel(Parcel source) {
            return new ConfigurationValue(source);
        }

        @Override
        public ConfigurationValue[] newArray(int size) {
            return new ConfigurationValue[size];
        }
    };
}
