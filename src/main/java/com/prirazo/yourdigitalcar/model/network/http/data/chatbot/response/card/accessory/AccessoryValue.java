/*
 * Carries one accessory offer from a chat bot card as five text fields, filled by Jackson from
 * JSON and moved between Android components as a Parcelable. Jackson builds it through the
 * no-argument constructor and the public annotated fields. writeToParcel and the Parcel
 * constructor must keep the same field order, because a Parcel stores values by position, not by
 * name.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.accessory;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AccessoryValue implements Parcelable {

    @JsonProperty("name")
    public String name;

    @JsonProperty("extendedDescription")
    public String extendedDescription;

    /**
     * The price is kept as the text the server sends, and nothing here parses it as a number.
     */
    @JsonProperty("price")
    public String price;

    @JsonProperty("code")
    public String code;

    @JsonProperty("longDescription")
    public String longDescription;

    public AccessoryValue() {

    }

    public String getCode() {
        return code;
    }

    public String getExtendedDescription() {
        return extendedDescription;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setExtendedDescription(String extendedDescription) {
        this.extendedDescription = extendedDescription;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public String toString() {
        return "AccessoryValue{" +
                "name='" + name + '\'' +
                ", extendedDescription='" + extendedDescription + '\'' +
                ", price='" + price + '\'' +
                ", code='" + code + '\'' +
                ", longDescription='" + longDescription + '\'' +
                '}';
    }

    /**
     * Zero because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the five strings in a fixed order: name, extended description, price, code, long
     * description. Any reordering must be mirrored in the Parcel constructor, or the fields come
     * back swapped.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.extendedDescription);
        dest.writeString(this.price);
        dest.writeString(this.code);
        dest.writeString(this.longDescription);
    }

    protected AccessoryValue(Parcel in) {
        this.name = in.readString();
        this.extendedDescription = in.readString();
        this.price = in.readString();
        this.code = in.readString();
        this.longDescription = in.readString();
    }

    /**
     * Android uses this static field, which must be named CREATOR, to rebuild instances and typed
     * arrays from a Parcel.
     */
    public static final Parcelable.Creator<AccessoryValue> CREATOR = new Parcelable.Creator<AccessoryValue>() {
        @Override
        public AccessoryValue createFromParcel(Parcel source) {
            return new AccessoryValue(source);
        }

        @Override
        public AccessoryValue[] newArray(int size) {
            return new AccessoryValue[size];
        }
    };
}
