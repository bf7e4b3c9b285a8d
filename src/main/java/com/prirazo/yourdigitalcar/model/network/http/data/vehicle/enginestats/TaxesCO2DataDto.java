/*
 * Holds five text values from the CO2 and tax part of a JSON response and carries them between
 * Android components as a Parcelable. Jackson fills the renamed private fields, and every value
 * stays a String as received, so any number parsing is left to callers. writeToParcel and the
 * Parcel constructor must list the fields in the same order, because a Parcel is read back by
 * position, not by name. CREATOR is the static entry point Android uses to rebuild the object from
 * a Parcel.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle.enginestats;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Modello JSON per i dati di spesa di tasse e CO2.
 */

public class TaxesCO2DataDto implements Parcelable {

    @JsonProperty("CO2")
    private String co2;

    @JsonProperty("TOTAL_TAX_PROMO")
    private String totalTaxPromo;

    @JsonProperty("ISWLTP")
    private String iswltp;

    @JsonProperty("CONS-COMB")
    private String consComb;

    @JsonProperty("legalNote")
    private String legalNote;

    public String getCO2() {
        return co2;
    }

    public String getConsComb() {
        return consComb;
    }

    public String getIswltp() {
        return iswltp;
    }

    public String getLegalNote() {
        return legalNote;
    }

    public String getTotalTaxPromo() {
        return totalTaxPromo;
    }

    public void setCO2(String co2) {
        this.co2 = co2;
    }

    public void setConsComb(String consComb) {
        this.consComb = consComb;
    }

    public void setIswltp(String iswltp) {
        this.iswltp = iswltp;
    }

    public void setLegalNote(String legalNote) {
        this.legalNote = legalNote;
    }

    public void setTotalTaxPromo(String totalTaxPromo) {
        this.totalTaxPromo = totalTaxPromo;
    }

    @Override
    public String toString() {
        return "TaxesCO2DataDto{" +
                "co2='" + co2 + '\'' +
                ", totalTaxPromo='" + totalTaxPromo + '\'' +
                ", iswltp=" + iswltp +
                ", consComb=" + consComb +
                ", legalNote=" + legalNote +
                '}';
    }

    // Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int index) {
        // The write order is co2, totalTaxPromo, iswltp, consComb, legalNote; if the constructor
        // below reads in any other order, values land in the wrong fields. A null string is
        // written as a null marker and comes back as null.
        parcel.writeString(this.co2);
        parcel.writeString(this.totalTaxPromo);
        parcel.writeString(this.iswltp);
        parcel.writeString(this.consComb);
        parcel.writeString(this.legalNote);
    }

    protected TaxesCO2DataDto(Parcel parcel) {

        this.co2 = parcel.readString();
        this.totalTaxPromo = parcel.readString();
        this.iswltp = parcel.readString();
        this.consComb = parcel.readString();
        this.legalNote = parcel.readString();
    }

    /**
     * createFromParcel simply hands the Parcel to the protected constructor; newArray supplies an
     * array of nulls for typed array reads.
     */
    public static final Creator<TaxesCO2DataDto> CREATOR = new Creator<TaxesCO2DataDto>() {
        @Override
        public TaxesCO2DataDto createFromParcel(Parcel parcel) {
            return new com.prirazo.yourdigitalcar.model.network.http.data.vehicle.enginestats.TaxesCO2DataDto(parcel);
        }

        @Override
        public TaxesCO2DataDto[] newArray(int size) {
            return new com.prirazo.yourdigitalcar.model.network.http.data.vehicle.enginestats.TaxesCO2DataDto[size];
        }
    };

    /**
     * Jackson needs this no-argument constructor, because the only other constructor takes a
     * Parcel.
     */
    public TaxesCO2DataDto() {
        super();
    }

}
