package com.prirazo.yourdigitalcar.model.network.http.data.carImage.retrieve;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

/**
 * Represents the response object for retrieving car images.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetCarImageResponseDto extends AResponseDto {
}
