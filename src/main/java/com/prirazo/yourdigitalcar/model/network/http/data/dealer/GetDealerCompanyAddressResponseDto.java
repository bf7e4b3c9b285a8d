/*
 * A dealer company address made of three strings, read from JSON and passed between Android
 * components as a Parcelable. The JSON key for the street line is "adderss", and the field,
 * accessors and parcel code all use that same spelling. The Parcel layout is three strings in the
 * order adderss, town, zipCode.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.dealer;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * NON_NULL drops any address part that was never set when the object is serialized back to JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetDealerCompanyAddressResponseDto implements Parcelable{

    /**
     * Jackson binds by this key, so the annotation, not the field or method name, decides which
     * JSON property fills the field. Changing the key here stops the value from being read.
     */
    @JsonProperty("adderss")
    private String adderss;

    @JsonProperty("town")
    private String town;

    @JsonProperty("zipCode")
    private String zipCode;

    /**
     * The no-argument constructor is for Jackson, which creates the object and then calls the
     * annotated setters.
     */
    public GetDealerCompanyAddressResponseDto(){}

    @JsonProperty("adderss")
    public String getAdderss() {
        return adderss;
    }

    @JsonProperty("town")
    public String getTown() {
        return town;
    }

    @JsonProperty("zipCode")
    public String getZipCode() {
        return zipCode;
    }

    @JsonProperty("adderss")
    public void setAdderss(String adderss) {
        this.adderss = adderss;
    }

    @JsonProperty("town")
    public void setTown(String town) {
        this.town = town;
    }

    @JsonProperty("zipCode")
    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    @Override
    public String toString() {
        return "GetDealerCompanyAddressResponseDto{" +
                "adderss='" + adderss + '\'' +
                ", town='" + town + '\'' +
                ", zipCode='" + zipCode + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The strings are written in the order adderss, town, zipCode, and the Parcel constructor
     * reads them in that order. Reordering only one side would, for example, put the town value
     * into zipCode.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.adderss);
        dest.writeString(this.town);
        dest.writeString(this.zipCode);
    }

    /**
     * Each readString returns null where a null was written, so unset parts survive the round trip
     * as null.
     */
    protected GetDealerCompanyAddressResponseDto(Parcel in) {
        this.adderss = in.readString();
        this.town = in.readString();
        this.zipCode = in.readString();
    }

    /**
     * Android looks up CREATOR by name to rebuild the object. It delegates to the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<GetDealerCompanyAddressResponseDto> CREATOR = new Parcelable.Creator<GetDealerCompanyAddressResponseDto>() {
        @Override
        public GetDealerCompanyAddressResponseDto createFromParcel(Parcel source) {
            return new GetDealerCompanyAddressResponseDto(source);
        }

        @Override
        public GetDealerCompanyAddressResponseDto[] newArray(int size) {
            return new GetDealerCompanyAddressResponseDto[size];
        }
    };



}
