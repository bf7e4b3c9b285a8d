package com.prirazo.yourdigitalcar.model.network.http.data.carImage.upload;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

/** Represents the response object for uploading a car image. */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PostUploadCarImageResponseDto extends AResponseDto {}
