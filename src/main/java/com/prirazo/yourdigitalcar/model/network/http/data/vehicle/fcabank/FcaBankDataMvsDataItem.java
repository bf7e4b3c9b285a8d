/*
 * Holds one description and value pair, both strings, and serves as the type of each of the four
 * items inside mvsData. Jackson fills the two public fields after creating the object with the
 * no-argument constructor, and NON_NULL omits a null field when writing JSON. writeToParcel emits
 * description and then value, and the Parcel constructor reads them in that order, so the two
 * methods must change together.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class FcaBankDataMvsDataItem implements Parcelable {

    @JsonProperty("description")
    public String description;

    @JsonProperty("value")
    public String value;

    public FcaBankDataMvsDataItem() {
        super();
    }

    public String getDescription() {
        return description;
    }

    public String getValue() {
        return value;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "FcaBankDataMvsDataItem{" +
                "description='" + description + '\'' +
                ", value='" + value + '\'' +
                '}';
    }

    // Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int index) {
        parcel.writeString(this.description);
        parcel.writeString(this.value);
    }

    protected FcaBankDataMvsDataItem(Parcel parcel) {

        this.description = parcel.readString();
        this.value = parcel.readString();
    }

    /**
     * readParcelable in the parent finds this field after reading the item's class name, then
     * rebuilds the item through the protected constructor.
     */
    public static final Creator<FcaBankDataMvsDataItem> CREATOR = new Creator<FcaBankDataMvsDataItem>() {
        @Override
        public FcaBankDataMvsDataItem createFromParcel(Parcel parcel) {
            return new com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.FcaBankDataMvsDataItem(parcel);
        }

        @Override
        public FcaBankDataMvsDataItem[] newArray(int size) {
            return new com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.FcaBankDataMvsDataItem[size];
        }
    };

}
