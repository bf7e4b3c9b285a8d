/*
 * Dealer coordinates held as two doubles, coordX and coordY, bound from the JSON keys of the same
 * names and made Parcelable. A Parcel holds exactly two doubles, X first and then Y.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.dealer;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * NON_NULL has no effect on the two primitive doubles. Both are always written, and a coordinate
 * that was never set is written as 0.0.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetDealerCompanyCoordsResponseDto implements Parcelable{

    @JsonProperty("coordX")
    private double coordX;

    @JsonProperty("coordY")
    private double coordY;

    public GetDealerCompanyCoordsResponseDto(){}

    @JsonProperty("coordX")
    public double getCoordX() {
        return coordX;
    }

    @JsonProperty("coordY")
    public double getCoordY() {
        return coordY;
    }

    @JsonProperty("coordX")
    public void setCoordX(double coordX) {
        this.coordX = coordX;
    }

    @JsonProperty("coordY")
    public void setCoordY(double coordY) {
        this.coordY = coordY;
    }

    /**
     * Each number is wrapped in single quotes in the output, for example coordX='12.5'. This is
     * text formatting only.
     */
    @Override
    public String toString() {
        return "GetDealerCompanyCoordsResponseDto{" +
                "coordX='" + coordX + '\'' +
                ", coordY='" + coordY + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel layout is fixed as X then Y, with no null marker because primitives cannot be
     * null. The constructor below must read in the same order, or the two axes swap.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.coordX);
        dest.writeDouble(this.coordY);
    }

    /**
     * A coordinate that was never set is 0.0 when written, so it is read back as 0.0, not as
     * missing.
     */
    protected GetDealerCompanyCoordsResponseDto(Parcel in) {
        this.coordX = in.readDouble();
        this.coordY = in.readDouble();
    }

    public static final Parcelable.Creator<GetDealerCompanyCoordsResponseDto> CREATOR = new Parcelable.Creator<GetDealerCompanyCoordsResponseDto>() {
        @Override
        public GetDealerCompanyCoordsResponseDto createFromParcel(Parcel source) {
            return new GetDealerCompanyCoordsResponseDto(source);
        }

        @Override
        public GetDealerCompanyCoordsResponseDto[] newArray(int size) {
            return new GetDealerCompanyCoordsResponseDto[size];
        }
    };


}
