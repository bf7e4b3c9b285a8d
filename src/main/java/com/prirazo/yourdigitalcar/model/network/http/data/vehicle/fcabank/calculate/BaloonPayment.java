/*
 * Maps a JSON object with residualValue, value and a list of step strings, all kept as text
 * without conversion; CalculateDto holds one under the key baloonPayment.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.calculate;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class BaloonPayment {

    @JsonProperty("residualValue")
    private String residualValue;
    @JsonProperty("value")
    private String value;
    /**
     * Starts null, so the step key is omitted on output until a list is set; the setter keeps the
     * given list itself, not a copy.
     */
    @JsonProperty("step")
    private List<String> step = null;

    @JsonProperty("residualValue")
    public String getResidualValue() {
        return residualValue;
    }

    @JsonProperty("step")
    public List<String> getStep() {
        return step;
    }

    @JsonProperty("value")
    public String getValue() {
        return value;
    }

    @JsonProperty("residualValue")
    public void setResidualValue(String residualValue) {
        this.residualValue = residualValue;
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
