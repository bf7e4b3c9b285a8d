package com.prirazo.yourdigitalcar.model.network.http.data.news;

import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

/**
 * Declares nothing of its own; anything it holds comes from AResponseDto.
 */
public class PostCountNewsResponseDto extends AResponseDto {
}
