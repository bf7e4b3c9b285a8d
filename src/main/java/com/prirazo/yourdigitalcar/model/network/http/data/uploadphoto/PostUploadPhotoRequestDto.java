package com.prirazo.yourdigitalcar.model.network.http.data.uploadphoto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * DTO use for upload photo to server.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PostUploadPhotoRequestDto {

    @JsonProperty("userId")
    private String userId;

    /**
     * The image content travels as a plain string. If it is null, NON_NULL drops the "image" key
     * from the body entirely, and the same holds for userId.
     */
    @JsonProperty("image")
    private String image;

    /**
     * Create new instance of the DTO for upload photo request
     *
     * @param userId the user ID who's owner of the photo
     * @param image  the image content for upload
     */
    public PostUploadPhotoRequestDto(String userId, String image) {
        this.userId = userId;
        this.image = image;
    }
}
