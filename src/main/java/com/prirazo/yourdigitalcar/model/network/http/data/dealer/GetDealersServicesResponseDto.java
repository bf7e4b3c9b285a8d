/*
 * Response for a dealer services request: the "data" object is bound to the two-list services
 * holder, and any other fields come from AResponseDto. toString adds super.toString() after its
 * own data.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.dealer;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "result",
        "data"
})
public class GetDealersServicesResponseDto extends AResponseDto {

    // Null when the response has no "data" key.
    @JsonProperty("data")
    private GetDealersServicesDataResponseDto data;

    @JsonProperty("data")
    public GetDealersServicesDataResponseDto getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(GetDealersServicesDataResponseDto data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GetDealersServicesResponseDto{" +
                "data=" + data +
                "} " + super.toString();
    }
}
