/*
 * A label and url pair that Jackson reads from JSON and that can be passed between Android
 * components as a Parcelable. A Parcel is read back by position, so writeToParcel and the Parcel
 * constructor must keep the same order: label, then url.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.dealer;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DealerServiceDto implements Parcelable {

    @JsonProperty("label")
    private String label;

    @JsonProperty("url")
    private String url;

    /**
     * The public no-argument constructor lets Jackson create the object before it fills the fields
     * through the annotations.
     */
    public DealerServiceDto(){}

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "DealerServiceDto{" +
                "label='" + label + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Both strings are written as-is, and a null is written as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.label);
        dest.writeString(this.url);
    }

    protected DealerServiceDto(Parcel in) {
        this.label = in.readString();
        this.url = in.readString();
    }

    /**
     * Android finds CREATOR by its name to rebuild instances from a Parcel. It hands the Parcel to
     * the protected constructor, and newArray only allocates an empty typed array.
     */
    public static final Parcelable.Creator<DealerServiceDto> CREATOR = new Parcelable.Creator<DealerServiceDto>() {
        @Override
        public DealerServiceDto createFromParcel(Parcel source) {
            return new DealerServiceDto(source);
        }

        @Override
        public DealerServiceDto[] newArray(int size) {
            return new DealerServiceDto[size];
        }
    };


}
