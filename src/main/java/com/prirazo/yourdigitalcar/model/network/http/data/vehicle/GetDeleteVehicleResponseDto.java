/*
 * Adds nothing to AResponseDto, so only the shared envelope fields are read.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle;

import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

public class GetDeleteVehicleResponseDto extends AResponseDto {

}
