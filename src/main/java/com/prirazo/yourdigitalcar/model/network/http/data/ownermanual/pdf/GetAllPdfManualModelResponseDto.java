/*
 * Maps one model entry of the PDF owner-manual list: its code, name, avatar image, an extra info
 * string and the list of manual items for that model. Jackson fills it through the setters, and a
 * key missing from the JSON leaves its field null. Null fields are left out when the object is
 * written back out.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.ownermanual.pdf;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetAllPdfManualModelResponseDto {

    @JsonProperty("modelCode")
    private String modelCode;
    @JsonProperty("name")
    private String name;
    /**
     * Only the field carries the annotation, but Jackson pairs it with getAvatarImage and
     * setAvatarImage by name, so both accessors also use the "avatarImage" key.
     */
    @JsonProperty("avatarImage")
    private String avatarImage;
    @JsonProperty("extrainfo")
    private String extrainfo;
    @JsonProperty("manuals")
    private List<GetPdfManualItemDto> manuals;

    public String getAvatarImage() {
        return avatarImage;
    }

    @JsonProperty("extrainfo")
    public String getExtrainfo() {
        return extrainfo;
    }

    @JsonProperty("manuals")
    public List<GetPdfManualItemDto> getManuals() {
        return manuals;
    }

    @JsonProperty("modelCode")
    public String getModelCode() {
        return modelCode;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    public void setAvatarImage(String avatarImage) {
        this.avatarImage = avatarImage;
    }

    @JsonProperty("extrainfo")
    public void setExtrainfo(String extrainfo) {
        this.extrainfo = extrainfo;
    }

    @JsonProperty("manuals")
    public void setManuals(List<GetPdfManualItemDto> manuals) {
        this.manuals = manuals;
    }

    @JsonProperty("modelCode")
    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Prints the four string fields only; the manuals list is not included in the output.
     */
    @Override
    public String toString() {
        return "GetAllPdfManualModelResponseDto{" +
                "modelCode='" + modelCode + '\'' +
                ", name='" + name + '\'' +
                ", avatarImage='" + avatarImage + '\'' +
                ", extrainfo='" + extrainfo + '\'' +
                '}';
    }
}
