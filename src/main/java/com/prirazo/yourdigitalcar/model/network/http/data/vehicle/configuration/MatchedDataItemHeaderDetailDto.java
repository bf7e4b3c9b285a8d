/*
 * Holds a single description text that Jackson fills from JSON and that can also travel between
 * Android components inside a Parcel.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The fields shared by a matched-data item and its sub-items.
 */
public class MatchedDataItemHeaderDetailDto implements Parcelable {

    @JsonProperty("description")
    private String description;

    /**
     * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so this
     * one must stay for code that builds an empty instance, such as Jackson.
     */
    public MatchedDataItemHeaderDetailDto() {
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return "MatchedDataItemHeaderDetailDto{" +
                "description='" + description + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The parcel carries only the description; the Parcel constructor must read the same
        // fields in the same order.
        parcel.writeString(description);
    }

    protected MatchedDataItemHeaderDetailDto(Parcel parcel) {
        description = parcel.readString();
    }

    /**
     * Android calls this to rebuild single instances and arrays when reading them from a parcel.
     */
    public static final Creator<MatchedDataItemHeaderDetailDto> CREATOR = new Creator<MatchedDataItemHeaderDetailDto>() {
        @Override
        public MatchedDataItemHeaderDetailDto createFromParcel(Parcel parcel) {
            return new MatchedDataItemHeaderDetailDto(parcel);
        }

        @Override
        public MatchedDataItemHeaderDetailDto[] newArray(int i) {
            return new MatchedDataItemHeaderDetailDto[i];
        }
    };
}
