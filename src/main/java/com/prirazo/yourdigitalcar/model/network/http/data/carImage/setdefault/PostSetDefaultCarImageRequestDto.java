package com.prirazo.yourdigitalcar.model.network.http.data.carImage.setdefault;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Request body naming an image id and a vin, both strings under the JSON keys "imageId" and "vin";
 * both stay null until set.
 */
public class PostSetDefaultCarImageRequestDto {

    @JsonProperty("imageId")
    private String imageId;

    @JsonProperty("vin")
    private String vin;

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
