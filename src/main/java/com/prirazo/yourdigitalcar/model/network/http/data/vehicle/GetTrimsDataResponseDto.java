/*
 * One element of GetTrimsResponseDto's data array: the name, adobeTag, modelCode and genericCode
 * strings, plus a list of submodels. Each submodel carries its own list of trim options. Data
 * therefore runs from the response, to this per-model entry, to each submodel, to its trims.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * When this object is serialised, null members are left out rather than written as null. For
 * example, a submodels list that was never set does not appear.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetTrimsDataResponseDto {

    @JsonProperty("name")
    private String name;

    @JsonProperty("adobeTag")
    private String adobeTag;

    @JsonProperty("modelCode")
    private String modelCode;

    @JsonProperty("genericCode")
    private String genericCode;

    /**
     * Null unless the JSON carries "submodels"; an empty array gives an empty list.
     */
    @JsonProperty("submodels")
    private List<GetTrimsDataSubmodelResponseDto> submodels = null;

    public String getAdobeTag() {
        return adobeTag;
    }

    public String getGenericCode() {
        return genericCode;
    }

    public String getModelCode() {
        return modelCode;
    }

    public String getName() {
        return name;
    }

    public List<GetTrimsDataSubmodelResponseDto> getSubmodels() {
        return submodels;
    }

    public void setAdobeTag(String adobeTag) {
        this.adobeTag = adobeTag;
    }

    public void setGenericCode(String genericCode) {
        this.genericCode = genericCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubmodels(List<GetTrimsDataSubmodelResponseDto> submodels) {
        this.submodels = submodels;
    }

    @Override
    public String toString() {
        // Prints every field, and each submodel prints through its own toString, so the nested
        // trims appear too.
        return "GetTrimsDataResponseDto{" +
                "name='" + name + '\'' +
                ", adobeTag='" + adobeTag + '\'' +
                ", modelCode='" + modelCode + '\'' +
                ", genericCode='" + genericCode + '\'' +
                ", submodels=" + submodels +
                '}';
    }
}
