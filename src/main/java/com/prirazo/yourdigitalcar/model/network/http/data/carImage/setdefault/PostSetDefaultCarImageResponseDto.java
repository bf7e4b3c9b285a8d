package com.prirazo.yourdigitalcar.model.network.http.data.carImage.setdefault;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

/** Represents the response object for setting the default car image. */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PostSetDefaultCarImageResponseDto extends AResponseDto {}
