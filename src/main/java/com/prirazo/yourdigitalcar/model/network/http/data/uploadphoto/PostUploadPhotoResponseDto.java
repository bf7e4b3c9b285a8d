package com.prirazo.yourdigitalcar.model.network.http.data.uploadphoto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

/**
 * DTO used for handle the response I got for upload photo request.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PostUploadPhotoResponseDto extends AResponseDto {}
