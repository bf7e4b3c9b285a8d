package com.prirazo.yourdigitalcar.model.network.http.data.carImage.update;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

/** Represents the response object for updating a car image. */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PostUpdateCarImageResponseDto extends AResponseDto {
}
