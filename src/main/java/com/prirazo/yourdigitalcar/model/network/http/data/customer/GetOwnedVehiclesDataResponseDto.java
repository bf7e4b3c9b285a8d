/*
 * Holds the data part of an owned-vehicles reply: the JSON array ownedVehicles maps to the field
 * ownedVehicle as a list of vehicle items. The list starts null and, under NON_NULL, is left out
 * of output until set; an empty list is still written.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.customer;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "ownedVehicles"
})
public class GetOwnedVehiclesDataResponseDto {

    @JsonProperty("ownedVehicles")
    private List<GetOwnedVehicleItemResponseDto> ownedVehicle = null;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonProperty("ownedVehicles")
    public List<GetOwnedVehicleItemResponseDto> getOwnedVehicle() {
        return ownedVehicle;
    }

    @JsonProperty("ownedVehicles")
    public void setOwnedVehicle(List<GetOwnedVehicleItemResponseDto> ownedVehicle) {
        this.ownedVehicle = ownedVehicle;
    }

}
