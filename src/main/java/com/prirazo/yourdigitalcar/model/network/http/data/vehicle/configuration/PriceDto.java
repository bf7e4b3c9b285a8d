/*
 * Pairs a description with a value, both kept as strings, for one price entry that Jackson reads
 * from JSON and that OptionalListDto carries through a Parcel.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PriceDto implements Parcelable {
    @JsonProperty("desc")
    private String desc;
    @JsonProperty("value")
    private String value;

    protected PriceDto(Parcel in) {
        // Reads desc then value, the order writeToParcel writes them; both are strings, so
        // swapping the order would silently exchange them instead of failing.
        desc = in.readString();
        value = in.readString();
    }

    /**
     * OptionalListDto's createTypedArrayList calls this to rebuild each price entry of its list.
     */
    public static final Creator<PriceDto> CREATOR = new Creator<PriceDto>() {
        @Override
        public PriceDto createFromParcel(Parcel in) {
            return new PriceDto(in);
        }

        @Override
        public PriceDto[] newArray(int size) {
            return new PriceDto[size];
        }
    };

    public String getDesc() {
        return desc;
    }

    public String getValue() {
        return value;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public PriceDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.desc);
        dest.writeString(this.value);
    }

    @Override
    public String toString() {
        return "PriceDto{" +
                "desc='" + desc + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
