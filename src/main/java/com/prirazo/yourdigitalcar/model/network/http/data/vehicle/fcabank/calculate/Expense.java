/*
 * Binds one entry of the expences list to its JSON keys id, shortDescription and value, all
 * Strings passed through unchanged; under NON_NULL a null field is not written.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.calculate;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class Expense {

    @JsonProperty("id")
    private String id;
    @JsonProperty("shortDescription")
    private String shortDescription;
    /**
     * Unlike Downpayment's value, this is read back exactly as stored, with no comma-to-dot
     * conversion, so a caller must handle the number format itself.
     */
    @JsonProperty("value")
    private String value;

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    @JsonProperty("shortDescription")
    public String getShortDescription() {
        return shortDescription;
    }

    @JsonProperty("value")
    public String getValue() {
        return value;
    }

    @JsonProperty("id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("shortDescription")
    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    @JsonProperty("value")
    public void setValue(String value) {
        this.value = value;
    }

}
