/*
 * Holds an optional's code and its list of PriceDto entries, read by Jackson from the "code" and
 * "Price" keys, and can be passed as a Parcelable. getPriceVat picks one price out of that list by
 * its description.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle.configuration;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class OptionalDto implements Parcelable {

    @JsonProperty("Price")
    private List<PriceDto> prices = null;
    @JsonProperty("code")
    private String code;

    public OptionalDto() {
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns the value of the first PriceDto whose description equals "Price", ignoring case, or
     * "" when the list is null or nothing matches. For entries described "Base" and "PRICE" with
     * values "10" and "12", it returns "12".
     */
    public String getPriceVat() {
        if (prices == null) {
            return "";
        }
        for (PriceDto priceDto : prices) {
            // The isEmpty check skips entries whose description is null or empty before
            // equalsIgnoreCase is called.
            if (!TextUtils.isEmpty(priceDto.getDesc())
                    && priceDto.getDesc().equalsIgnoreCase("Price")) {
                return priceDto.getValue();
            }
        }
        return "";
    }

    public List<PriceDto> getPrices() {
        return prices;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPrices(List<PriceDto> prices) {
        this.prices = prices;
    }

    @Override
    public String toString() {
        return "OptionalDto{" +
                "prices=" + prices +
                ", code='" + code + '\'' +
                '}';
    }

    // region Parcelable Implementation
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeList(prices);
        parcel.writeString(code);
    }

    protected OptionalDto(Parcel parcel) {
        // readList fills this new list in place, so prices is never null after unparcelling.
        prices = new ArrayList<>();
        parcel.readList(prices, PriceDto.class.getClassLoader());
        code = parcel.readString();
    }

    public static final Creator<OptionalDto> CREATOR = new Creator<OptionalDto>() {
        @Override
        public OptionalDto createFromParcel(Parcel parcel) {
            return new OptionalDto(parcel);
        }

        @Override
        public OptionalDto[] newArray(int i) {
            return new OptionalDto[i];
        }
    };
    // endregion Parcelable Implementation

}
