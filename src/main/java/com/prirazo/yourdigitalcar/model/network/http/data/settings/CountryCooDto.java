package com.prirazo.yourdigitalcar.model.network.http.data.settings;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A coordinate pair read from the JSON keys "lat" and "lng" as doubles.
 */
public class CountryCooDto {

    /**
     * Primitive doubles default to 0.0, so a missing key reads as the point 0,0 instead of null.
     */
    @JsonProperty("lat")
    private double lat;

    @JsonProperty("lng")
    private double lng;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
