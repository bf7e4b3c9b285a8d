/*
 * The dealer profile that GetDealerDataResponseDto carries as its info part. It holds identifying
 * codes, name and contact details, a nested address and coordinates, and an integer type. Jackson
 * fills every field from the JSON key named in its annotation. The object is Parcelable so it can
 * travel inside its parent's Parcel. The Parcel form is purely positional: writeToParcel and the
 * Parcel constructor walk the same fourteen fields in the same order, so a new field must be added
 * at the same position in both methods.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.dealer;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * NON_NULL leaves String and nested fields that are still null out of serialized JSON. The
 * primitive type field is always written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetDealerInfoResponseDto implements Parcelable{

    @JsonProperty("companyId")
    private String companyId;

    @JsonProperty("sincomCode")
    private String sincomCode;

    @JsonProperty("siteCode")
    private String siteCode;

    /**
     * Like sincomCode and siteCode, service is kept as the raw string from the JSON, with no
     * parsing or checking.
     */
    @JsonProperty("service")
    private String service ;

    /**
     * brandList is a single String, not a JSON array. Any structure inside it is left for callers
     * to interpret.
     */
    @JsonProperty("brandList")
    private String brandList;

    @JsonProperty("market")
    private String market;

    @JsonProperty("companyName")
    private String companyName;

    /**
     * These two nested objects are Parcelable types of their own. They are written with
     * writeParcelable and never flattened into this object's fields.
     */
    @JsonProperty("companyAddress")
    private GetDealerCompanyAddressResponseDto companyAddress;

    @JsonProperty("companyTelNumb")
    private String companyTelNumb;

    @JsonProperty("companyCoords")
    private GetDealerCompanyCoordsResponseDto companyCoords;

    @JsonProperty("businessCenter")
    private String businessCenter;

    @JsonProperty("email")
    private String email;

    @JsonProperty("website")
    private String website;

    /**
     * type is a primitive int, so a JSON document without "type" leaves it at 0, which cannot be
     * told apart from an explicit 0.
     */
    @JsonProperty("type")
    private int type;

    /**
     * Jackson needs this public no-argument constructor to create the object before filling it.
     */
    public GetDealerInfoResponseDto(){}

    /**
     * This static accessor returns the same CREATOR instance Android uses and adds no behavior of
     * its own.
     */
    public static Creator<GetDealerInfoResponseDto> getCREATOR() {
        return CREATOR;
    }

    public String getBrandList() {
        return brandList;
    }

    public String getBusinessCenter() {
        return businessCenter;
    }

    public GetDealerCompanyAddressResponseDto getCompanyAddress() {
        return companyAddress;
    }

    public GetDealerCompanyCoordsResponseDto getCompanyCoords() {
        return companyCoords;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyTelNumb() {
        return companyTelNumb;
    }

    public String getEmail() {
        return email;
    }

    public String getMarket() {
        return market;
    }

    public String getService() {
        return service;
    }

    public String getSincomCode() {
        return sincomCode;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public int getType() {
        return type;
    }

    public String getWebsite() {
        return website;
    }

    public void setBrandList(String brandList) {
        this.brandList = brandList;
    }

    public void setBusinessCenter(String businessCenter) {
        this.businessCenter = businessCenter;
    }

    public void setCompanyAddress(GetDealerCompanyAddressResponseDto companyAddress) {
        this.companyAddress = companyAddress;
    }

    public void setCompanyCoords(GetDealerCompanyCoordsResponseDto companyCoords) {
        this.companyCoords = companyCoords;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyTelNumb(String companyTelNumb) {
        this.companyTelNumb = companyTelNumb;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setSincomCode(String sincomCode) {
        this.sincomCode = sincomCode;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    /**
     * The nested address and coordinates print through their own toString, so the result shows the
     * full tree on one line.
     */
    @Override
    public String toString() {
        return "GetDealerInfoResponseDto{" +
                "companyId='" + companyId + '\'' +
                ", sincomCode='" + sincomCode + '\'' +
                ", siteCode='" + siteCode + '\'' +
                ", service='" + service + '\'' +
                ", brandList='" + brandList + '\'' +
                ", market='" + market + '\'' +
                ", companyName='" + companyName + '\'' +
                ", companyAddress=" + companyAddress +
                ", companyTelNumb='" + companyTelNumb + '\'' +
                ", companyCoords=" + companyCoords +
                ", businessCenter='" + businessCenter + '\'' +
                ", email='" + email + '\'' +
                ", website='" + website + '\'' +
                ", type=" + type +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the Parcel format. It holds eleven strings, two nested Parcelables placed
     * after companyName and after companyTelNumb, and a final int. Any change must be mirrored in
     * the constructor below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.companyId);
        dest.writeString(this.sincomCode);
        dest.writeString(this.siteCode);
        dest.writeString(this.service);
        dest.writeString(this.brandList);
        dest.writeString(this.market);
        dest.writeString(this.companyName);
        // writeParcelable writes the nested class name and then that object's own fields, or a
        // null marker when the object is absent. A missing address therefore does not shift the
        // fields read after it.
        dest.writeParcelable(this.companyAddress, flags);
        dest.writeString(this.companyTelNumb);
        dest.writeParcelable(this.companyCoords, flags);
        dest.writeString(this.businessCenter);
        dest.writeString(this.email);
        dest.writeString(this.website);
        // type goes last as a plain int. Because it has no null marker, a value that was never set
        // is written as 0.
        dest.writeInt(this.type);
    }

    /**
     * The reads mirror writeToParcel one for one. For example, swapping email and website here
     * without the same change above would put each value into the other's field, with no error
     * raised.
     */
    protected GetDealerInfoResponseDto(Parcel in) {
        this.companyId = in.readString();
        this.sincomCode = in.readString();
        this.siteCode = in.readString();
        this.service = in.readString();
        this.brandList = in.readString();
        this.market = in.readString();
        this.companyName = in.readString();
        // The nested type's class loader lets readParcelable resolve the class name it reads and
        // reach that class's CREATOR. A null marker yields a null companyAddress.
        this.companyAddress = in.readParcelable(GetDealerCompanyAddressResponseDto.class.getClassLoader());
        this.companyTelNumb = in.readString();
        this.companyCoords = in.readParcelable(GetDealerCompanyCoordsResponseDto.class.getClassLoader());
        this.businessCenter = in.readString();
        this.email = in.readString();
        this.website = in.readString();
        this.type = in.readInt();
    }

    /**
     * Android looks up CREATOR by name to rebuild instances. createFromParcel delegates to the
     * protected constructor, and newArray only allocates the typed array.
     */
    public static final Creator<GetDealerInfoResponseDto> CREATOR = new Creator<GetDealerInfoResponseDto>() {
        @Override
        public GetDealerInfoResponseDto createFromParcel(Parcel source) {
            return new GetDealerInfoResponseDto(source);
        }

        @Override
        public GetDealerInfoResponseDto[] newArray(int size) {
            return new GetDealerInfoResponseDto[size];
        }
    };



}
