/*
 * Holds the input for a financing calculation request and carries it both ways: Jackson writes it
 * to JSON, and Android's Parcel mechanism lets it pass between components. Callers build it with
 * one of three constructors, which fill the four basic fields up to all eleven non-email fields.
 * Email can only be added afterwards through the chained setter. The parcel writer and the
 * parcel-reading constructor must handle the twelve fields in exactly the same sequence.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.calculate;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Null fields are left out of the JSON. For example, an object built with the four-argument
 * constructor is sent with only id, type, versionCode and price as keys.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PostFCABankCalculateRequestDto implements Parcelable {


    @JsonProperty("id") public String id;

    @JsonProperty("type") public String type;


    @JsonProperty("versionCode") public String versionCode;

    @JsonProperty("price") public String price;

    @JsonProperty("duration") public String duration;

    @JsonProperty("typeOfPayment") public String typeOfPayment;

    @JsonProperty("downpayment") public String downpayment;


    @JsonProperty("additionalServices") public String[] additionalServices;

    @JsonProperty("baloonPayment") public String baloonPayment;


    @JsonProperty("anticipatedRents") public String anticipatedRents;


    @JsonProperty("mileage") public String mileage;

    @JsonProperty("email") public String email;


    /**
     * No constructor takes an email, so this setter returns the same instance to allow chaining,
     * as in new PostFCABankCalculateRequestDto(...).setEmail(address).
     */
    public PostFCABankCalculateRequestDto setEmail(String email) {
        this.email = email;

        return this;
    }

    /**
     * Returns 0 because the object holds no file descriptors or other special parcel contents.
     */
    @Override public int describeContents() {
        return 0;
    }


    /**
     * The write order is id, type, versionCode, price, duration, typeOfPayment, downpayment,
     * additionalServices, baloonPayment, anticipatedRents, mileage, email. It must stay identical
     * to the read order in the Parcel constructor, or every later field would be read into the
     * wrong slot.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeString(this.versionCode);
        dest.writeString(this.price);
        dest.writeString(this.duration);
        dest.writeString(this.typeOfPayment);
        dest.writeString(this.downpayment);
        // A null array is recorded as absent and comes back as null through createStringArray, so
        // an unset additionalServices survives the round trip.
        dest.writeStringArray(this.additionalServices);
        dest.writeString(this.baloonPayment);
        dest.writeString(this.anticipatedRents);
        dest.writeString(this.mileage);
        dest.writeString(this.email);

    }

    /**
     * The parameter order differs from the field order: price comes fourth and duration last.
     * Positional arguments must follow this signature. The balloon, rents, mileage and email
     * fields stay null and are dropped from the JSON.
     */
    public PostFCABankCalculateRequestDto(String id, String type, String versionCode, String price, String typeOfPayment, String downpayment, String[] additionalServices, String duration){
        this.id = id;
        this.type = type;
        this.versionCode = versionCode;
        this.duration = duration;
        this.typeOfPayment = typeOfPayment;
        this.downpayment = downpayment;
        this.additionalServices = additionalServices;
        this.price = price;
    }

    /**
     * Sets only the identifying fields and price. All payment options stay null and are omitted
     * from the serialized body.
     */
    public PostFCABankCalculateRequestDto(String id, String type, String versionCode, String price){
        this.id = id;
        this.type = type;
        this.versionCode = versionCode;
        this.price = price;
    }

    /**
     * Same leading parameters as the eight-argument form, followed by baloonPayment,
     * anticipatedRents and mileage. Only email stays unset.
     */
    public PostFCABankCalculateRequestDto(String id, String type, String versionCode, String price, String typeOfPayment, String downpayment, String[] additionalServices, String duration, String baloonPayment, String anticipatedRents, String mileage){
        this.id = id;
        this.type = type;
        this.versionCode = versionCode;
        this.typeOfPayment = typeOfPayment;
        this.downpayment = downpayment;
        this.additionalServices = additionalServices;
        this.duration = duration;
        this.baloonPayment = baloonPayment;
        this.anticipatedRents = anticipatedRents;
        this.mileage = mileage;
        this.price = price;
    }

    /**
     * Reads fields in the exact sequence writeToParcel wrote them. Adding a field means inserting
     * it at the same position in both methods.
     */
    protected PostFCABankCalculateRequestDto(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
        this.versionCode = in.readString();
        this.price = in.readString();
        this.duration = in.readString();
        this.typeOfPayment = in.readString();
        this.downpayment = in.readString();
        this.additionalServices = in.createStringArray();
        this.baloonPayment = in.readString();
        this.anticipatedRents = in.readString();
        this.mileage = in.readString();
        this.email = in.readString();
    }

    /**
     * The Parcelable contract requires this static creator. It rebuilds instances through the
     * protected Parcel constructor and allocates typed arrays.
     */
    public static final Creator<PostFCABankCalculateRequestDto> CREATOR = new Creator<PostFCABankCalculateRequestDto>() {
        @Override public PostFCABankCalculateRequestDto createFromParcel(Parcel in) {
            return new PostFCABankCalculateRequestDto(in);
        }

        @Override public PostFCABankCalculateRequestDto[] newArray(int size) {
            return new PostFCABankCalculateRequestDto[size];
        }
    };
}
