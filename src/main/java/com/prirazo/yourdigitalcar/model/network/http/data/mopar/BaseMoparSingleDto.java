/*
 * Carries one item's eight string fields, read from JSON by Jackson and passed between Android
 * components as a Parcelable. Jackson fills it through the no-argument constructor and the
 * setters. The parcel path writes the fields in writeToParcel and reads them back through CREATOR
 * and the protected constructor. With NON_NULL, Jackson leaves null fields out when it writes this
 * object.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.mopar;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class BaseMoparSingleDto implements Parcelable {

    @JsonProperty("type")
    private String type;
    @JsonProperty("typeName")
    private String typeName;
    /**
     * This key is matched as "Image" with a capital letter, unlike the other lowercase keys, so it
     * must stay as written to keep reading the image value.
     */
    @JsonProperty("Image")
    private String image;
    @JsonProperty("title")
    private String title;
    @JsonProperty("carAge")
    private String carAge;
    @JsonProperty("km")
    private String km;
    @JsonProperty("urlShare")
    private String urlShare;
    @JsonProperty("description")
    private String description;

    public String getCarAge() {
        return carAge;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getKm() {
        return km;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUrlShare() {
        return urlShare;
    }

    public void setCarAge(String carAge) {
        this.carAge = carAge;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUrlShare(String urlShare) {
        this.urlShare = urlShare;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel stores values by position, not by key, so this write order must match the read
        // order in the Parcel constructor. If two lines were swapped, for example image and title,
        // each value would land in the other's field on the receiving side.
        dest.writeString(this.type);
        dest.writeString(this.typeName);
        dest.writeString(this.image);
        dest.writeString(this.title);
        dest.writeString(this.carAge);
        dest.writeString(this.km);
        dest.writeString(this.urlShare);
        dest.writeString(this.description);
    }

    public BaseMoparSingleDto() {
    }

    /**
     * Reads the strings in exactly the order writeToParcel wrote them. A field written as null
     * comes back as null.
     */
    protected BaseMoparSingleDto(Parcel in) {
        this.type = in.readString();
        this.typeName = in.readString();
        this.image = in.readString();
        this.title = in.readString();
        this.carAge = in.readString();
        this.km = in.readString();
        this.urlShare = in.readString();
        this.description = in.readString();
    }

    /**
     * Rebuilds single instances and arrays from a Parcel. MoparDto also passes it to
     * createTypedArrayList to restore its lists.
     */
    public static final Parcelable.Creator<BaseMoparSingleDto> CREATOR = new Parcelable.Creator<BaseMoparSingleDto>() {
        @Override
        public BaseMoparSingleDto createFromParcel(Parcel source) {
            return new BaseMoparSingleDto(source);
        }

        @Override
        public BaseMoparSingleDto[] newArray(int size) {
            return new BaseMoparSingleDto[size];
        }
    };
}
