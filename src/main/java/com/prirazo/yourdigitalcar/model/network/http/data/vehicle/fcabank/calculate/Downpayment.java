/*
 * Maps a JSON object with displayedValue, max, min and value, which the setters store exactly as
 * received. The getters for max, min and value swap every comma for a dot. Jackson serializes
 * through these annotated getters, so the JSON written out uses dots, while displayedValue passes
 * through as is.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.calculate;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class Downpayment {

    @JsonProperty("displayedValue")
    private String displayedValue;
    @JsonProperty("max")
    private String max;
    @JsonProperty("min")
    private String min;
    @JsonProperty("value")
    private String value;

    @JsonProperty("displayedValue")
    public String getDisplayedValue() {
        return displayedValue;
    }

    /**
     * Works on a local copy, so the stored field keeps its comma; for example "1500,50" reads as
     * "1500.50", and null stays null and is skipped on output.
     */
    @JsonProperty("max")
    public String getMax() {
        String max = this.max;
        if (max != null) {
            max = max.replace(",", ".");
        }
        return max;
    }

    @JsonProperty("min")
    public String getMin() {
        String min = this.min;
        if (min != null) {
            min = min.replace(",", ".");
        }
        return min;
    }

    @JsonProperty("value")
    public String getValue() {
        String value = this.value;
        if (value != null) {
            value = value.replace(",", ".");
        }
        return value;
    }

    @JsonProperty("displayedValue")
    public void setDisplayedValue(String displayedValue) {
        this.displayedValue = displayedValue;
    }

    @JsonProperty("max")
    public void setMax(String max) {
        this.max = max;
    }

    @JsonProperty("min")
    public void setMin(String min) {
        this.min = min;
    }

    @JsonProperty("value")
    public void setValue(String value) {
        this.value = value;
    }

}
