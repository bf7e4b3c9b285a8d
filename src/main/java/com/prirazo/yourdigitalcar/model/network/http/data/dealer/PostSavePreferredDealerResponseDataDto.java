/*
 * Holds the "data" payload of a save-preferred-dealer response, a single dealerId string. The
 * field, getter and setter all carry the same @JsonProperty name, so Jackson binds them as one
 * property.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.dealer;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class PostSavePreferredDealerResponseDataDto {

    @JsonProperty("dealerId")
    private String dealerId;

    @JsonProperty("dealerId")
    public String getDealerId() {
        return dealerId;
    }

    @JsonProperty("dealerId")
    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    @Override
    public String toString() {
        return "PostSavePreferredDealerResponseDataDto{" +
                "dealerId='" + dealerId + '\'' +
                '}';
    }
}
