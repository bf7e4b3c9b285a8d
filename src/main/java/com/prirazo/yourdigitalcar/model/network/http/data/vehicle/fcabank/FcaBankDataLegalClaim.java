/*
 * Carries three strings, description, image and descrShowRata, which form the legalClaim part of
 * the financing detail. Jackson fills the public annotated fields. The class-level NON_NULL rule
 * drops null fields when this object is written back to JSON. For Parcel transfer, writeToParcel
 * and the Parcel constructor handle the three strings in the same fixed order, and the parent's
 * readParcelable uses CREATOR to rebuild it.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Modello JSON per i dati legali del dettaglio delle spese di finanziamento del veicolo.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class FcaBankDataLegalClaim implements Parcelable {

    @JsonProperty("description")
    public String description;

    @JsonProperty("image")
    public String image;

    @JsonProperty("descrShowRata")
    public String descrShowRata;

    /**
     * Jackson creates the instance through this constructor before it assigns the fields.
     */
    public FcaBankDataLegalClaim() {
        super();
    }

    public String getDescrShowRata() {
        return descrShowRata;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public void setDescrShowRata(String descrShowRata) {
        this.descrShowRata = descrShowRata;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public String toString() {
        return "FcaBankDataLegalClaim{" +
                "description='" + description + '\'' +
                ", image='" + image + '\'' +
                ", descrShowRata='" + descrShowRata + '\'' +
                '}';
    }

    // Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int index) {
        // The order description, image, descrShowRata must match the Parcel constructor exactly,
        // because all three are strings and a mismatch would swap values without any error.
        parcel.writeString(this.description);
        parcel.writeString(this.image);
        parcel.writeString(this.descrShowRata);
    }

    protected FcaBankDataLegalClaim(Parcel parcel) {

        this.description = parcel.readString();
        this.image = parcel.readString();
        this.descrShowRata = parcel.readString();
    }

    /**
     * The parent's readParcelable finds this after reading the class name it wrote.
     */
    public static final Creator<FcaBankDataLegalClaim> CREATOR = new Creator<FcaBankDataLegalClaim>() {
        @Override
        public FcaBankDataLegalClaim createFromParcel(Parcel parcel) {
            return new com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.FcaBankDataLegalClaim(parcel);
        }

        @Override
        public FcaBankDataLegalClaim[] newArray(int size) {
            return new com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.FcaBankDataLegalClaim[size];
        }
    };

}
