/*
 * Holds the roadside-assistance data for one market, read from JSON. getEnabled turns a missing
 * flag into false.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.roadsideassistance;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * When this object is serialized, NON_NULL leaves out a null marketId, roadAssistance or enabled;
 * marketCode is a primitive int, so it is always written, as 0 if it was never set.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetRoadsideDataResponseDto {

    @JsonProperty("marketId")
    private String marketId;
    @JsonProperty("marketCode")
    private int marketCode;
    @JsonProperty("roadAssistance")
    private RoadAssistanceResponseDto roadAssistance;
    /**
     * The flag is a boxed Boolean, so it stays null when nothing sets it.
     */
    @JsonProperty("enabled")
    private Boolean enabled;

    /**
     * Boolean.TRUE.equals returns true only for a real true value, so both null and false give
     * false.
     */
    public boolean getEnabled() {
        return Boolean.TRUE.equals(enabled);
    }

    public int getMarketCode() {
        return marketCode;
    }

    public String getMarketId() {
        return marketId;
    }

    public RoadAssistanceResponseDto getRoadAssistance() {
        return this.roadAssistance;
    }

    /**
     * The parameter is a primitive boolean and is autoboxed, so this setter never stores null.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setMarketCode(int marketCode) {
        this.marketCode = marketCode;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public void setRoadAssistance(RoadAssistanceResponseDto roadAssistance) {
        this.roadAssistance = roadAssistance;
    }

    @Override
    public String toString() {
        return "GetRoadsideAssistanceDataResponseDto{" +
                "marketId='" + marketId + '\'' +
                ", marketCode=" + marketCode +
                ", roadAssistance=" + roadAssistance +
                ", enabled=" + enabled +
                '}';
    }
}
