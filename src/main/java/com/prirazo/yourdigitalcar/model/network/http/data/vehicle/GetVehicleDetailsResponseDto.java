/*
 * Envelope for the vehicle-details response: it extends AResponseDto and adds the payload under
 * the key data, parsed into GetVehicleDetailsDataResponseDto.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

public class GetVehicleDetailsResponseDto extends AResponseDto {

    @JsonProperty("data")
    private GetVehicleDetailsDataResponseDto data;

    public GetVehicleDetailsDataResponseDto getData() {
        return data;
    }

    public void setData(GetVehicleDetailsDataResponseDto data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints only data, so anything inherited from AResponseDto is absent from this string.
        return "GetVehicleDetailsResponseDto{" +
                "data=" + data +
                '}';
    }
}
