/*
 * Carries a pair of JSON strings, step and value, that Jackson reads and writes unchanged; with
 * NON_NULL, either key is left out of the output while its field is null.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.calculate;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class AnticipatedRents {

    @JsonProperty("step")
    private String step;
    @JsonProperty("value")
    private String value;

    @JsonProperty("step")
    public String getStep() {
        return step;
    }

    @JsonProperty("value")
    public String getValue() {
        return value;
    }

    @JsonProperty("step")
    public void setStep(String step) {
        this.step = step;
    }

    @JsonProperty("value")
    public void setValue(String value) {
        this.value = value;
    }

}
