/*
 * Links a description and a url to one MatchedDataItemDetailDto, which is the unit MatchedDataDto
 * holds for each configuration choice, and makes the three values Parcelable. Parcelling writes
 * the two strings around the nested detail, which writes its superclass fields and then its own.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MatchedDataItemDto implements Parcelable {

    @JsonProperty("description")
    private String description;
    @JsonProperty("item")
    private MatchedDataItemDetailDto item;
    @JsonProperty("url")
    private String url;

    public MatchedDataItemDto() {
    }

    public String getDescription() {
        return description;
    }

    public MatchedDataItemDetailDto getItem() {
        return item;
    }

    public String getUrl() {
        return url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setItem(MatchedDataItemDetailDto item) {
        this.item = item;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "MatchedDataItemDto{" +
                "description='" + description + '\'' +
                ", item=" + item +
                ", url='" + url + '\'' +
                '}';
    }

    // region Parcelable Implementation
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(description);
        // writeParcelable records the detail's class name and then calls its writeToParcel; a null
        // item is written as a null marker and comes back as null.
        parcel.writeParcelable(item, i);
        parcel.writeString(url);
    }

    /**
     * Reads description, item and url in the order they were written; the item is resolved with
     * MatchedDataItemDetailDto's class loader so its recorded class name can be found.
     */
    protected MatchedDataItemDto(Parcel parcel) {
        description = parcel.readString();
        item = parcel.readParcelable(MatchedDataItemDetailDto.class.getClassLoader());
        url = parcel.readString();
    }

    public static final Creator<MatchedDataItemDto> CREATOR = new Creator<MatchedDataItemDto>() {
        @Override
        public MatchedDataItemDto createFromParcel(Parcel parcel) {
            return new MatchedDataItemDto(parcel);
        }

        @Override
        public MatchedDataItemDto[] newArray(int i) {
            return new MatchedDataItemDto[i];
        }
    };
    // endregion Parcelable Implementation
}
