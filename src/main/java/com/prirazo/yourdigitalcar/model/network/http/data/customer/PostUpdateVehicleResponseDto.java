/*
 * Vehicle-update reply that adds nothing beyond the inherited AResponseDto fields.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.customer;

import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

public class PostUpdateVehicleResponseDto extends AResponseDto {
}
