/*
 * Holds one entry of the additionalServices list in a calculation, mapped field by field to JSON
 * keys through Jackson annotations on both fields and accessors. Every value, including the amount
 * in value, is kept as a raw String and never parsed. Because of NON_NULL, any field left null is
 * dropped when the object is written out.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.calculate;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class AdditionalService {

    @JsonProperty("id")
    private String id;
    @JsonProperty("longDescription")
    private String longDescription;
    /**
     * Kept apart from longDescription; nothing here derives one from the other, so each must be
     * set on its own.
     */
    @JsonProperty("longDescriptionHTML")
    private String longDescriptionHTML;
    /**
     * Boxed Boolean rather than boolean, so a missing "selected" key stays null and is omitted on
     * output instead of turning into false.
     */
    @JsonProperty("selected")
    private Boolean selected;
    @JsonProperty("shortDescription")
    private String shortDescription;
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

    @JsonProperty("selected")
    public Boolean getSelected() {
        return selected;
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

    @JsonProperty("selected")
    public void setSelected(Boolean selected) {
        this.selected = selected;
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
