/*
 * One entry of a model's submodels array: a code, a description, an image string, four boolean
 * flags and an ExtraData list. Unlike the model DTO, these four flags are primitive booleans bound
 * to lower-camel keys. ExtraData here is a JSON array read straight into a list, not an object
 * that wraps an item array.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class GetModelsModelSubmodelsResponseDto {

    @JsonProperty("code")
    private String code;
    @JsonProperty("description")
    private String description;
    /**
     * Primitive, so an absent key reads as false, and so does a JSON null under Jackson defaults.
     * The same holds for the other three flags.
     */
    @JsonProperty("modelOnLine")
    private boolean modelOnLine;
    @JsonProperty("modelInAuth")
    private boolean modelInAuth;
    @JsonProperty("trimOnLine")
    private boolean trimOnLine;
    @JsonProperty("trimInAuth")
    private boolean trimInAuth;
    /**
     * Bound to ExtraData as a JSON array of entries. It stays null when the key is absent, so
     * check it before looping.
     */
    @JsonProperty("ExtraData")
    private List<GetModelsModelSubmodelsExtraDataResponseDto> getModelsModelSubmodelsExtraDataResponseDto = null;
    @JsonProperty("image")
    private String image;

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the list itself, so callers share it with this DTO.
     */
    public List<GetModelsModelSubmodelsExtraDataResponseDto> getExtraData() {
        return getModelsModelSubmodelsExtraDataResponseDto;
    }

    public String getImage() {
        return image;
    }

    public boolean isModelInAuth() {
        return modelInAuth;
    }

    public boolean isModelOnLine() {
        return modelOnLine;
    }

    public boolean isTrimInAuth() {
        return trimInAuth;
    }

    public boolean isTrimOnLine() {
        return trimOnLine;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Stores the given list as is, with no copy and no null check.
     */
    public void setExtraData(List<GetModelsModelSubmodelsExtraDataResponseDto> getModelsModelSubmodelsExtraDataResponseDto) {
        this.getModelsModelSubmodelsExtraDataResponseDto = getModelsModelSubmodelsExtraDataResponseDto;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setModelInAuth(boolean modelInAuth) {
        this.modelInAuth = modelInAuth;
    }

    public void setModelOnLine(boolean modelOnLine) {
        this.modelOnLine = modelOnLine;
    }

    public void setTrimInAuth(boolean trimInAuth) {
        this.trimInAuth = trimInAuth;
    }

    public void setTrimOnLine(boolean trimOnLine) {
        this.trimOnLine = trimOnLine;
    }

    @Override
    public String toString() {
        // Prints each ExtraData entry through its own toString. image is printed without quotes,
        // unlike code and description.
        return "GetModelsModelSubmodelsResponseDto{" +
                "code='" + code + '\'' +
                ", description='" + description + '\'' +
                ", modelOnLine=" + modelOnLine +
                ", modelInAuth=" + modelInAuth +
                ", trimOnLine=" + trimOnLine +
                ", trimInAuth=" + trimInAuth +
                ", extraData=" + getModelsModelSubmodelsExtraDataResponseDto +
                ", image=" + image +
                '}';
    }

}
