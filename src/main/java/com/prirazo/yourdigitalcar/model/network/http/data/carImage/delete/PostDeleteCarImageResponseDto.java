package com.prirazo.yourdigitalcar.model.network.http.data.carImage.delete;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

/**
 * Represents the response for deleting a car image.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PostDeleteCarImageResponseDto extends AResponseDto {
}
