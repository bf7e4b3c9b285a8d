/*
 * Groups the mvsData block: two strings, showRata and errorMessage, plus four nested
 * description/value items named rata, apr, addApr and legal. Jackson fills the public annotated
 * fields, and under the NON_NULL rule null members are left out when serializing. Parceling writes
 * the two strings first, then each item through writeParcelable, which stores the item's class
 * name followed by its own two strings. The Parcel constructor reads back in that same sequence
 * using the item class loader. Any of the four items may be null, since a null marker is written
 * and null is read back.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Classe modello JSON per i dati MVS del dettaglio delle spese di finanziamento del veicolo.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class FcaBankDataMvsData implements Parcelable {

    @JsonProperty("showRata")
    public String showRata;

    @JsonProperty("errorMessage")
    public String errorMessage;

    /**
     * The four item fields share one type, so swapping two of them in the read or write order
     * would not fail at runtime but would silently mix up rata, apr, addApr and legal.
     */
    @JsonProperty("rata")
    public FcaBankDataMvsDataItem rata;

    @JsonProperty("apr")
    public FcaBankDataMvsDataItem apr;

    @JsonProperty("addApr")
    public FcaBankDataMvsDataItem addApr;

    @JsonProperty("legal")
    public FcaBankDataMvsDataItem legal;

    public FcaBankDataMvsData() {
        super();
    }

    public FcaBankDataMvsDataItem getAddApr() {
        return addApr;
    }

    public FcaBankDataMvsDataItem getApr() {
        return apr;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public FcaBankDataMvsDataItem getLegal() {
        return legal;
    }

    public FcaBankDataMvsDataItem getRata() {
        return rata;
    }

    public String getShowRata() {
        return showRata;
    }

    public void setAddApr(FcaBankDataMvsDataItem addApr) {
        this.addApr = addApr;
    }

    public void setApr(FcaBankDataMvsDataItem apr) {
        this.apr = apr;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setLegal(FcaBankDataMvsDataItem legal) {
        this.legal = legal;
    }

    public void setRata(FcaBankDataMvsDataItem rata) {
        this.rata = rata;
    }

    public void setShowRata(String showRata) {
        this.showRata = showRata;
    }

    @Override
    public String toString() {
        return "FcaBankDataMvsData{" +
                "showRata='" + showRata + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                ", rata=" + rata +
                ", apr=" + apr +
                ", addApr=" + addApr +
                ", legal=" + legal +
                '}';
    }

    // Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int index) {
        parcel.writeString(this.showRata);
        parcel.writeString(this.errorMessage);
        // Items go out in the order rata, apr, addApr, legal, which is the order the Parcel
        // constructor expects.
        parcel.writeParcelable(this.rata, index);
        parcel.writeParcelable(this.apr, index);
        parcel.writeParcelable(this.addApr, index);
        parcel.writeParcelable(this.legal, index);
    }

    protected FcaBankDataMvsData(Parcel parcel) {

        this.showRata = parcel.readString();
        this.errorMessage = parcel.readString();
        // Each read needs the item class loader so readParcelable can resolve the class name
        // written for that item.
        this.rata = parcel.readParcelable(FcaBankDataMvsDataItem.class.getClassLoader());
        this.apr = parcel.readParcelable(FcaBankDataMvsDataItem.class.getClassLoader());
        this.addApr = parcel.readParcelable(FcaBankDataMvsDataItem.class.getClassLoader());
        this.legal = parcel.readParcelable(FcaBankDataMvsDataItem.class.getClassLoader());
    }

    /**
     * Used by a parent's readParcelable; newArray returns an array of nulls for typed array reads.
     */
    public static final Creator<FcaBankDataMvsData> CREATOR = new Creator<FcaBankDataMvsData>() {
        @Override
        public FcaBankDataMvsData createFromParcel(Parcel parcel) {
            return new com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.FcaBankDataMvsData(parcel);
        }

        @Override
        public FcaBankDataMvsData[] newArray(int size) {
            return new com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.FcaBankDataMvsData[size];
        }
    };
}
