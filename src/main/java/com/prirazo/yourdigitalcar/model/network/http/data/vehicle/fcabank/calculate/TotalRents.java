/*
 * Maps the "totalRents" style block of the calculation result. It holds a display string, a raw
 * value and a list of step strings, all read and written by Jackson through the annotated
 * accessors.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.calculate;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * When serialized, null fields are skipped, so an unset step list produces no "step" key.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class TotalRents {

    @JsonProperty("displayedValue") private String displayedValue;
    /**
     * The explicit null means getStep returns null, not an empty list, when the JSON had no "step"
     * entry. Callers must check for null before iterating.
     */
    @JsonProperty("step") private List<String> step = null;
    /**
     * The value arrives as a string, unparsed, with no numeric conversion at this level.
     */
    @JsonProperty("value") private String value;

    /**
     * No args constructor for use in serialization
     *
     */
    public TotalRents() {
    }

    @JsonProperty("displayedValue")
    public String getDisplayedValue() {
        return displayedValue;
    }

    @JsonProperty("step")
    public List<String> getStep() {
        return step;
    }

    @JsonProperty("value")
    public String getValue() {
        return value;
    }

    @JsonProperty("displayedValue")
    public void setDisplayedValue(String displayedValue) {
        this.displayedValue = displayedValue;
    }

    @JsonProperty("step")
    public void setStep(List<String> step) {
        this.step = step;
    }

    @JsonProperty("value")
    public void setValue(String value) {
        this.value = value;
    }

}
