/*
 * Binds one entry of the includedServices list to JSON through Jackson, with the same text fields
 * as AdditionalService but no selected flag. Each accessor returns or stores its field unchanged,
 * and NON_NULL drops null fields from the written JSON.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.calculate;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class IncludedService {

    @JsonProperty("id")
    private String id;
    @JsonProperty("longDescription")
    private String longDescription;
    /**
     * Stored separately from longDescription; no accessor builds one from the other or strips
     * markup.
     */
    @JsonProperty("longDescriptionHTML")
    private String longDescriptionHTML;
    @JsonProperty("shortDescription")
    private String shortDescription;
    /**
     * Held as a String, so whatever number format the JSON carries is returned as is; nothing here
     * converts commas the way Downpayment does.
     */
    @JsonProperty("value")
    private String value;

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    @JsonProperty("longDescription")
    public String getLongDescription() {
        return longDescription;
    }

    @JsonProperty("longDescriptionHTML")
    public String getLongDescriptionHTML() {
        return longDescriptionHTML;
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

    @JsonProperty("longDescription")
    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    @JsonProperty("longDescriptionHTML")
    public void setLongDescriptionHTML(String longDescriptionHTML) {
        this.longDescriptionHTML = longDescriptionHTML;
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
