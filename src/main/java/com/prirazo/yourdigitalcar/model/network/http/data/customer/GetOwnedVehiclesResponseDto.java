/*
 * Top-level owned-vehicles reply that adds a data wrapper to the inherited AResponseDto fields,
 * writing result before data on output.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.customer;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "result",
        "data"
})
public class GetOwnedVehiclesResponseDto extends AResponseDto {

    @JsonProperty("data")
    private GetOwnedVehiclesDataResponseDto data;

    @JsonProperty("data")
    public GetOwnedVehiclesDataResponseDto getData() {
        return data;
    }

    // True only when data is null; a data object with a null or empty vehicle list still counts as
    // not empty.
    public boolean isEmpty() {
        return data == null;
    }

    @JsonProperty("data")
    public void setData(GetOwnedVehiclesDataResponseDto data) {
        this.data = data;
    }

}
