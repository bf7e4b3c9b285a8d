/*
 * Represents a financing detail block made of two plain strings, a disclaimer and two nested
 * Parcelable objects, legalClaim and mvsData. Jackson builds it through the no-argument
 * constructor, using the annotated fields and the setters for the two unannotated strings.
 * Parceling writes the strings directly and passes each nested object to writeParcelable, which
 * calls that object's own writeToParcel. The Parcel constructor reads everything back in the same
 * order, loading each child through its class loader.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Modello JSON per il dettaglio delle spese di finanziamento del veicolo.
 */

public class FcaBankDataDto implements Parcelable {

    private String promotionalPrice;
    private String validUntil;

    @JsonProperty("legalClaim")
    public FcaBankDataLegalClaim legalClaim;

    @JsonProperty("disclaimer")
    private String disclaimer;

    /**
     * Starts as an empty instance, so a response without an mvsData key still yields a non-null
     * object; a JSON null or setMvsData(null) replaces it with null.
     */
    @JsonProperty("mvsData")
    public FcaBankDataMvsData mvsData = new FcaBankDataMvsData();

    public FcaBankDataDto() {
        super();
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public FcaBankDataLegalClaim getLegalClaim() {
        return legalClaim;
    }

    public FcaBankDataMvsData getMvsData() {
        return mvsData;
    }

    public String getPromotionalPrice() {
        return promotionalPrice;
    }

    public String getValidUntil() {
        return validUntil;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public void setLegalClaim(FcaBankDataLegalClaim legalClaim) {
        this.legalClaim = legalClaim;
    }

    public void setMvsData(FcaBankDataMvsData mvsData) {
        this.mvsData = mvsData;
    }

    public void setPromotionalPrice(String promotionalPrice) {
        this.promotionalPrice = promotionalPrice;
    }

    public void setValidUntil(String validUntil) {
        this.validUntil = validUntil;
    }

    @Override
    public String toString() {
        return "FcaBankDataDto{" +
                "promotionalPrice='" + promotionalPrice + '\'' +
                ", validUntil='" + validUntil + '\'' +
                ", legalClaim=" + legalClaim +
                ", disclaimer=" + disclaimer +
                ", mvsData=" + mvsData +
                '}';
    }

    // Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int index) {
        parcel.writeString(this.promotionalPrice);
        parcel.writeString(this.validUntil);
        // writeParcelable stores the child's class name before its data, or a null marker when
        // legalClaim is null, so a missing child survives the round trip as null.
        parcel.writeParcelable(this.legalClaim, index);
        parcel.writeString(this.disclaimer);
        parcel.writeParcelable(this.mvsData, index);
    }

    protected FcaBankDataDto(Parcel parcel) {

        this.promotionalPrice = parcel.readString();
        this.validUntil = parcel.readString();
        this.legalClaim = parcel.readParcelable(FcaBankDataLegalClaim.class.getClassLoader());
        this.disclaimer = parcel.readString();
        // The field initializer above has already run by this point, and this read overwrites it;
        // if a null was written, mvsData ends up null here.
        this.mvsData = parcel.readParcelable(FcaBankDataMvsData.class.getClassLoader());
    }

    /**
     * A parent Parcel or Bundle finds this static field to rebuild the object; it delegates to the
     * protected constructor.
     */
    public static final Creator<FcaBankDataDto> CREATOR = new Creator<FcaBankDataDto>() {
        @Override
        public FcaBankDataDto createFromParcel(Parcel parcel) {
            return new com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.FcaBankDataDto(parcel);
        }

        @Override
        public FcaBankDataDto[] newArray(int size) {
            return new com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.FcaBankDataDto[size];
        }
    };
}
