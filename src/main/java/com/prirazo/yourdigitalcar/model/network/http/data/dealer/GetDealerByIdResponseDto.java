/*
 * Response wrapper that binds the JSON "data" object to a GetDealerDataResponseDto, on top of
 * AResponseDto's common fields.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.dealer;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

/**
 * With NON_NULL, a null data is left out when this object is serialized.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetDealerByIdResponseDto extends AResponseDto {

    @JsonProperty("data")
    private GetDealerDataResponseDto data = null;

    /**
     * The field, getter and setter all declare the same "data" name, so Jackson treats them as one
     * property.
     */
    @JsonProperty("data")
    public GetDealerDataResponseDto getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(GetDealerDataResponseDto data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GetDealerResponseDto{" +
                "data=" + data +
                "} " + super.toString();
    }
}
