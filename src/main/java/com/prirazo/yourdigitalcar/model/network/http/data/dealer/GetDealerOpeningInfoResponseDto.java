/*
 * Maps a dealer opening-info JSON object whose uppercase keys OPENTIME1 to OPENTIME7 become seven
 * separate open-time entries, plus an ACTIVITY_CODE string. Each field's @JsonProperty sets the
 * JSON name for that property, and Jackson links the camelCase getter and setter to the field, so
 * all of them read and write the uppercase key. The entries are kept as seven fields, not a list,
 * so code that walks all slots has to call each getter in turn. Unlike the entry type, this class
 * is not Parcelable and cannot be put into a Parcel as a whole.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.dealer;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Slots that were never set are left out when serialized, rather than sent as null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetDealerOpeningInfoResponseDto {

    /**
     * A slot whose key is missing from the response stays null, so callers must null-check each
     * getter before reading its key or value.
     */
    @JsonProperty("OPENTIME1")
    private GetDealerOpenTimeResponseDto openTime1;

    @JsonProperty("OPENTIME2")
    private GetDealerOpenTimeResponseDto openTime2;

    @JsonProperty("OPENTIME3")
    private GetDealerOpenTimeResponseDto openTime3;

    @JsonProperty("OPENTIME4")
    private GetDealerOpenTimeResponseDto openTime4;

    @JsonProperty("OPENTIME5")
    private GetDealerOpenTimeResponseDto openTime5;

    @JsonProperty("OPENTIME6")
    private GetDealerOpenTimeResponseDto openTime6;

    @JsonProperty("OPENTIME7")
    private GetDealerOpenTimeResponseDto openTime7;

    /**
     * Kept as a raw string; no check or conversion is applied on the way in or out.
     */
    @JsonProperty("ACTIVITY_CODE")
    private String activityCode;


    /**
     * No args constructor for use in serialization
     */
    public GetDealerOpeningInfoResponseDto() {
    }

    /**
     * @return The activityCode
     */
    public String getActivityCode() {
        return activityCode;
    }

    /**
     * @return The openTime1
     */
    public GetDealerOpenTimeResponseDto getOpenTime1() {
        return openTime1;
    }

    /**
     * @return The openTime2
     */
    public GetDealerOpenTimeResponseDto getOpenTime2() {
        return openTime2;
    }

    /**
     * @return The openTime3
     */
    public GetDealerOpenTimeResponseDto getOpenTime3() {
        return openTime3;
    }

    /**
     * @return The openTime4
     */
    public GetDealerOpenTimeResponseDto getOpenTime4() {
        return openTime4;
    }

    /**
     * @return The openTime5
     */
    public GetDealerOpenTimeResponseDto getOpenTime5() {
        return openTime5;
    }

    /**
     * @return The openTime6
     */
    public GetDealerOpenTimeResponseDto getOpenTime6() {
        return openTime6;
    }

    /**
     * @return The openTime7
     */
    public GetDealerOpenTimeResponseDto getOpenTime7() {
        return openTime7;
    }

    /**
     * @param activityCode The activityCode
     */
    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    /**
     * @param openTime1 The openTime1
     */
    public void setOpenTime1(GetDealerOpenTimeResponseDto openTime1) {
        this.openTime1 = openTime1;
    }

    /**
     * @param openTime2 The openTime2
     */
    public void setOpenTime2(GetDealerOpenTimeResponseDto openTime2) {
        this.openTime2 = openTime2;
    }

    /**
     * @param openTime3 The openTime3
     */
    public void setOpenTime3(GetDealerOpenTimeResponseDto openTime3) {
        this.openTime3 = openTime3;
    }

    /**
     * @param openTime4 The openTime4
     */
    public void setOpenTime4(GetDealerOpenTimeResponseDto openTime4) {
        this.openTime4 = openTime4;
    }

    /**
     * @param openTime5 The openTime5
     */
    public void setOpenTime5(GetDealerOpenTimeResponseDto openTime5) {
        this.openTime5 = openTime5;
    }

    /**
     * @param openTime6 The openTime6
     */
    public void setOpenTime6(GetDealerOpenTimeResponseDto openTime6) {
        this.openTime6 = openTime6;
    }

    /**
     * @param openTime7 The openTime7
     */
    public void setOpenTime7(GetDealerOpenTimeResponseDto openTime7) {
        this.openTime7 = openTime7;
    }

    /**
     * The slots appear in the order 2, 1, 4, 7, 3, 6, 5 and then activityCode, not in numeric
     * order. Each entry prints through its own toString.
     */
    @Override
    public String toString() {
        return "GetDealerOpeningInfoResponseDto{" +
                "openTime2=" + openTime2 +
                ", openTime1=" + openTime1 +
                ", openTime4=" + openTime4 +
                ", openTime7=" + openTime7 +
                ", openTime3=" + openTime3 +
                ", openTime6=" + openTime6 +
                ", openTime5=" + openTime5 +
                ", activityCode='" + activityCode + '\'' +
                '}';
    }
}
