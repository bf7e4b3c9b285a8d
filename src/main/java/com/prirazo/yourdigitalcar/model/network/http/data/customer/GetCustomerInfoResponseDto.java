/*
 * Top-level customer-info reply: the inherited AResponseDto fields plus a data object holding the
 * user. isSafeAccess lets callers check the whole chain before reading the user id.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.customer;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetCustomerInfoResponseDto extends AResponseDto {

    @JsonProperty("data")
    private GetCustomerInfoResponseDataDto data;

    /**
     * Short-circuits left to right, so each getter runs only after its receiver proved non-null;
     * true guarantees getData().getUser().getUserId() returns a non-null value.
     */
    public static boolean isSafeAccess(GetCustomerInfoResponseDto response) {
        return response != null &&
                response.getData() != null &&
                response.getData().getUser() != null &&
                response.getData().getUser().getUserId() != null;
    }

    @JsonProperty("data")
    public GetCustomerInfoResponseDataDto getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(GetCustomerInfoResponseDataDto data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GetCustomerInfoResponseDto{" +
                "data=" + data +
                '}';
    }
}
