/*
 * Maps a JSON object with legalNote, residualValue, value and a list of step strings, the same
 * layout as BaloonPayment plus legalNote; CalculateDto binds it under mileage. All values are
 * text, kept as received.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.calculate;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class Mileage {

    @JsonProperty("legalNote")
    private String legalNote;
    @JsonProperty("residualValue")
    private String residualValue;
    /**
     * Null until set, so the step key is left out on output; the setter keeps the given list
     * rather than copying it, and nothing checks that value is one of the step entries.
     */
    @JsonProperty("step")
    private List<String> step = null;
    @JsonProperty("value")
    private String value;

    @JsonProperty("legalNote")
    public String getLegalNote() {
        return legalNote;
    }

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

    @JsonProperty("legalNote")
    public void setLegalNote(String legalNote) {
        this.legalNote = legalNote;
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
