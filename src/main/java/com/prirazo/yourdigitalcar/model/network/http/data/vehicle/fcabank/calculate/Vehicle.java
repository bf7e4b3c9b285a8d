/*
 * Vehicle identification block inside the calculation result: model name, model code and an
 * analytics tag string, each mapped one-to-one to a JSON key through matching annotated getters
 * and setters.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.calculate;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Null fields are omitted when serialized, so a partially filled vehicle writes only its known
 * keys.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Vehicle {

    @JsonProperty("adobeTag") private String adobeTag;
    @JsonProperty("model") private String model;
    /**
     * modelCode is kept separate from model, so a display name and a code can differ.
     */
    @JsonProperty("modelCode") private String modelCode;

    /**
     * No args constructor for use in serialization
     *
     */
    public Vehicle() {
    }

    @JsonProperty("adobeTag")
    public String getAdobeTag() {
        return adobeTag;
    }

    @JsonProperty("model")
    public String getModel() {
        return model;
    }

    @JsonProperty("modelCode")
    public String getModelCode() {
        return modelCode;
    }

    @JsonProperty("adobeTag")
    public void setAdobeTag(String adobeTag) {
        this.adobeTag = adobeTag;
    }

    @JsonProperty("model")
    public void setModel(String model) {
        this.model = model;
    }

    @JsonProperty("modelCode")
    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

}
