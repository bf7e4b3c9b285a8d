/*
 * Holds the fields of one chatbot card item, filled by Jackson from JSON and able to pass between
 * Android components as a Parcelable. Jackson uses the public no-argument constructor and the
 * annotated fields. Parcel transport goes through writeToParcel on the sending side, and on the
 * receiving side through CREATOR, which calls the protected Parcel constructor. Both must handle
 * the eight String fields in the same order, because a Parcel is read back by position, not by
 * name.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.mopar;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MoparValue implements Parcelable {

    @JsonProperty("type")
    private String type;

    @JsonProperty("typeName")
    private String typeName;

    /**
     * The JSON key is the capitalised "Image", not imageUrl. Renaming the field keeps the binding,
     * but changing the annotation breaks it.
     */
    @JsonProperty("Image")
    private String imageUrl;

    @JsonProperty("title")
    private String title;

    @JsonProperty("carAge")
    private String carAge;

    /**
     * km and carAge are kept as Strings, so no number parsing happens here and non-numeric text is
     * stored unchanged.
     */
    @JsonProperty("km")
    private String km;

    @JsonProperty("urlShare")
    private String urlShare;

    @JsonProperty("description")
    private String description;

    // Getters
    public String getCarAge() {
        return carAge;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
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

    // Setters
    public void setCarAge(String carAge) {
        this.carAge = carAge;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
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

    // toString Method
    @Override
    public String toString() {
        return "MoparValue{" +
                "type='" + type + '\'' +
                ", typeName='" + typeName + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", title='" + title + '\'' +
                ", carAge='" + carAge + '\'' +
                ", km='" + km + '\'' +
                ", urlShare='" + urlShare + '\'' +
                ", description='" + description + '\'' +
                '}';
    }

    // Parcelable implementation
    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is type, typeName, imageUrl, title, carAge, km, urlShare, description. Any
        // change here must be mirrored in the Parcel constructor.
        dest.writeString(this.type);
        dest.writeString(this.typeName);
        dest.writeString(this.imageUrl);
        dest.writeString(this.title);
        dest.writeString(this.carAge);
        dest.writeString(this.km);
        dest.writeString(this.urlShare);
        dest.writeString(this.description);
    }

    /**
     * Must be declared explicitly: the Parcel constructor below removes Java's implicit default
     * constructor, which Jackson needs to create the object before setting fields.
     */
    public MoparValue() {
    }

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them; swapping the imageUrl
     * and title reads would silently put the title text into imageUrl. A null written by
     * writeString comes back as null.
     */
    protected MoparValue(Parcel in) {
        this.type = in.readString();
        this.typeName = in.readString();
        this.imageUrl = in.readString();
        this.title = in.readString();
        this.carAge = in.readString();
        this.km = in.readString();
        this.urlShare = in.readString();
        this.description = in.readString();
    }

    /**
     * Android looks up this field by the name CREATOR when unmarshalling, so it must keep that
     * name and stay public static final.
     */
    public static final Parcelable.Creator<MoparValue> CREATOR = new Parcelable.Creator<MoparValue>() {
        @Override
        public MoparValue createFromParcel(Parcel source) {
            return new MoparValue(source);
        }

        @Override
        public MoparValue[] newArray(int size) {
            // Only allocates an array of the requested size; every element starts as null.
            return new MoparValue[size];
        }
    };
}
