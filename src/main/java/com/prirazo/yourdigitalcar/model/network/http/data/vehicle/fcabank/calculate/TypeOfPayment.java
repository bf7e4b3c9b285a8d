/*
 * Describes one payment option in the calculation result. It has an id and value, short and long
 * descriptions (the long one also in an HTML form), and a selected flag. Jackson fills the private
 * fields through the annotated getter and setter pairs, and the no-argument constructor lets
 * Jackson create the object before calling the setters.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.calculate;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Null properties are excluded on output, so an option with no HTML description is written without
 * that key.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class TypeOfPayment {

    @JsonProperty("id") private String id;
    @JsonProperty("longDescription") private String longDescription;
    /**
     * Kept apart from longDescription so callers can choose plain text or markup. Neither field is
     * derived from the other.
     */
    @JsonProperty("longDescriptionHTML") private String longDescriptionHTML;
    /**
     * A boxed Boolean has three states: true, false, or null when the key was missing. Unboxing it
     * directly, as in if (getSelected()), throws a NullPointerException for an option without the
     * flag.
     */
    @JsonProperty("selected") private Boolean selected;
    @JsonProperty("shortDescription") private String shortDescription;
    /**
     * A string whose meaning is defined by the server. No conversion is done here.
     */
    @JsonProperty("value") private String value;

    /**
     * No args constructor for use in serialization
     *
     */
    public TypeOfPayment() {
    }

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
