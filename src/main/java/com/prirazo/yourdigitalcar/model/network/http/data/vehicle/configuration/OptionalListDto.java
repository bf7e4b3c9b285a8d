/*
 * Holds one optional item of a vehicle configuration as Jackson binds it from JSON, and lets it
 * travel between Android components as a Parcelable. Jackson fills the fields through their
 * JsonProperty keys, while writeToParcel and the Parcel constructor carry the same ten fields in
 * one fixed order. The price entries are nested as PriceDto objects and rebuilt through
 * PriceDto.CREATOR. Nothing is validated, so any field may be null, including the three Boolean
 * flags and the price list.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class OptionalListDto implements Parcelable {

    @JsonProperty("name")
    private String name;
    @JsonProperty("code")
    private String code;
    @JsonProperty("doubleCode")
    private String doubleCode;
    @JsonProperty("price")
    private String price;
    @JsonProperty("selected")
    private Boolean selected;
    @JsonProperty("standard")
    private Boolean standard;
    @JsonProperty("constraintsFree")
    private Boolean constraintsFree;
    @JsonProperty("group")
    private String group;
    @JsonProperty("painted")
    private Boolean painted;
    /**
     * The price entries come from the JSON key NewPrice, apart from the single price string above;
     * the list stays null until Jackson or setPrices supplies it.
     */
    @JsonProperty("NewPrice")
    private List<PriceDto> prices = null;


    @Override
    public String toString() {
        return "OptionalListDto{" +
                "name='" + name + '\'' +
                ", code='" + code + '\'' +
                ", doubleCode='" + doubleCode + '\'' +
                ", price='" + price + '\'' +
                ", selected=" + selected +
                ", standard=" + standard +
                ", constraintsFree=" + constraintsFree +
                ", group='" + group + '\'' +
                ", painted=" + painted +
                ", prices=" + prices +
                '}';
    }

    public String getCode() {
        return code;
    }

    public Boolean getConstraintsFree() {
        return constraintsFree;
    }

    public String getDoubleCode() {
        return doubleCode;
    }

    public String getGroup() {
        return group;
    }

    public String getName() {
        return name;
    }

    public Boolean getPainted() {
        return painted;
    }

    public String getPrice() {
        return price;
    }

    public List<PriceDto> getPrices() {
        return prices;
    }

    public Boolean getSelected() {
        return selected;
    }

    public Boolean getStandard() {
        return standard;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setConstraintsFree(Boolean constraintsFree) {
        this.constraintsFree = constraintsFree;
    }

    public void setDoubleCode(String doubleCode) {
        this.doubleCode = doubleCode;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPainted(Boolean painted) {
        this.painted = painted;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrices(List<PriceDto> prices) {
        this.prices = prices;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public void setStandard(Boolean standard) {
        this.standard = standard;
    }

    public OptionalListDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the exact order the Parcel constructor reads them; adding,
        // removing or reordering one here without the same change there shifts every later read
        // onto the wrong value.
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeString(this.doubleCode);
        dest.writeString(this.price);
        // writeValue is used for the Boolean fields rather than writeByte so that null survives
        // the round trip alongside true and false.
        dest.writeValue(this.selected);
        dest.writeValue(this.standard);
        dest.writeValue(this.constraintsFree);
        dest.writeString(this.group);
        dest.writeValue(this.painted);
        // A null list is written as a length of -1, which createTypedArrayList reads back as null,
        // so an absent price list stays absent after unparceling.
        dest.writeTypedList(this.prices);
    }

    protected OptionalListDto(Parcel in) {
        this.name = in.readString();
        this.code = in.readString();
        this.doubleCode = in.readString();
        this.price = in.readString();
        this.selected = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.standard = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.constraintsFree = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.group = in.readString();
        this.painted = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Each element is rebuilt through PriceDto.CREATOR, matching the writeTypedList call in
        // writeToParcel.
        this.prices = in.createTypedArrayList(PriceDto.CREATOR);
    }

    /**
     * Android finds this public static field by name to rebuild instances from a Parcel, and uses
     * newArray when a whole array of them is read.
     */
    public static final Parcelable.Creator<OptionalListDto> CREATOR = new Parcelable.Creator<OptionalListDto>() {
        @Override
        public OptionalListDto createFromParcel(Parcel source) {
            return new OptionalListDto(source);
        }

        @Override
        public OptionalListDto[] newArray(int size) {
            return new OptionalListDto[size];
        }
    };
}
