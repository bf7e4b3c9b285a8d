/*
 * Response for the event-log call; it declares no fields, so all it holds comes from AResponseDto.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle;

import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

public class PostCreateEventLogResponseDto extends AResponseDto {
}
