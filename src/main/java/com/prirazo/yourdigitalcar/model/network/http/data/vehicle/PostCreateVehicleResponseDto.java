package com.prirazo.yourdigitalcar.model.network.http.data.vehicle;

import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

public class PostCreateVehicleResponseDto extends AResponseDto {
}
