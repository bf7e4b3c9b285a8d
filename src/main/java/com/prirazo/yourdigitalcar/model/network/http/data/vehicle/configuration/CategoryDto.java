/*
 * Holds one category of a vehicle configuration as read from JSON by Jackson: a code, a type, a
 * name, visible and skip flags, and a list of OptionalListDto entries. It can also travel between
 * Android components as a Parcelable. Jackson fills the fields through the no-argument constructor
 * and the setters. writeToParcel and the protected Parcel constructor must handle the same six
 * fields in the same order, because a Parcel stores values by position only and carries no field
 * names.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class CategoryDto implements Parcelable {

    @JsonProperty("cod")
    private String cod;
    @JsonProperty("type")
    private String type;
    @JsonProperty("name")
    private String name;
    /**
     * Boxed Boolean rather than boolean, so a key missing from the JSON leaves null instead of
     * false; writeValue and readValue below carry that null through a Parcel unchanged.
     */
    @JsonProperty("visible")
    private Boolean visible;
    @JsonProperty("skip")
    private Boolean skip;
    @JsonProperty("optionalList")
    private List<OptionalListDto> optionalList = null;

    public CategoryDto() {
    }

    public String getCod() {
        return cod;
    }

    public String getName() {
        return name;
    }

    public List<OptionalListDto> getOptionalList() {
        return optionalList;
    }

    public Boolean getSkip() {
        return skip;
    }

    public String getType() {
        return type;
    }

    public Boolean getVisible() {
        return visible;
    }

    public void setCod(String cod) {
        this.cod = cod;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptionalList(List<OptionalListDto> optionalList) {
        this.optionalList = optionalList;
    }

    public void setSkip(Boolean skip) {
        this.skip = skip;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    @Override
    public String toString() {
        return "CategoryDto{" +
                "cod='" + cod + '\'' +
                ", type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", visible=" + visible +
                ", skip=" + skip +
                ", optionalList=" + optionalList +
                '}';
    }

    // region Parcelable Implementation
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(cod);
        parcel.writeString(type);
        parcel.writeString(name);
        parcel.writeValue(visible);
        parcel.writeValue(skip);
        parcel.writeList(optionalList);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote: three strings, two Boolean values, then
     * the list; swapping any two reads would put values into the wrong fields.
     */
    protected CategoryDto(Parcel parcel) {
        cod = parcel.readString();
        type = parcel.readString();
        name = parcel.readString();
        visible = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        skip = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        // The list is created here and then filled in place by readList, so after unparcelling
        // optionalList is never null, even if it was null when written.
        optionalList = new ArrayList<>();
        parcel.readList(optionalList, OptionalListDto.class.getClassLoader());
    }

    public static final Creator<CategoryDto> CREATOR = new Creator<CategoryDto>() {
        @Override
        public CategoryDto createFromParcel(Parcel parcel) {
            return new CategoryDto(parcel);
        }

        @Override
        public CategoryDto[] newArray(int i) {
            return new CategoryDto[i];
        }
    };
    // endregion Parcelable Implementation

}
