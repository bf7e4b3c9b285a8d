/*
 * Adds no fields, so it holds only what AResponseDto defines.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.firebase;

import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

public class SendDeviceTokenResponseDto extends AResponseDto {
}
