package com.prirazo.yourdigitalcar.model.network.http.data.uploadphoto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * DTO use for delete photo from server.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PostDeletePhotoRequestDto {

    /**
     * With the class-level NON_NULL rule, a null userId is left out of the JSON body rather than
     * sent as null.
     */
    @JsonProperty("userId")
    private String userId;

    /**
     * Create new instance of the DTO for delete photo request
     *
     * @param userId the user ID who's owner of the photo
     */
    public PostDeletePhotoRequestDto(String userId) {
        this.userId = userId;
    }
}
