/*
 * Holds the same eight string fields as BaseMoparSingleDto and is read as the "value" part of a
 * details response. Here the "Image" key maps to imageUrl. Unlike that class it has no Parcel
 * support and no NON_NULL rule. It only has accessors and a toString for logging.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.mopar;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GetMoparValueDto {

    @JsonProperty("type")
    private String type;
    @JsonProperty("typeName")
    private String typeName;
    /**
     * The JSON key stays "Image" while the field and its accessors use imageUrl. The annotation
     * links them, so renaming the field or the getter does not change the key that Jackson reads.
     */
    @JsonProperty("Image")
    private String imageUrl;
    @JsonProperty("title")
    private String title;
    @JsonProperty("carAge")
    private String carAge;
    @JsonProperty("km")
    private String km;
    @JsonProperty("urlShare")
    private String urlShare;
    @JsonProperty("description")
    private String description;

    public String getCarAge() {
        return carAge;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getKm() {
        return km;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUrlShare() {
        return urlShare;
    }

    public void setCarAge(String carAge) {
        this.carAge = carAge;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUrlShare(String urlShare) {
        this.urlShare = urlShare;
    }

    @Override
    public String toString() {
        // Each field is printed inside quotes, and a null field prints as 'null'. In the logs a
        // missing value therefore looks the same as the literal text "null".
        return "GetMoparValueDto{" +
                "type='" + type + '\'' +
                ", typeName='" + typeName + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", title='" + title + '\'' +
                ", carAge='" + carAge + '\'' +
                ", km='" + km + '\'' +
                ", urlShare='" + urlShare + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
