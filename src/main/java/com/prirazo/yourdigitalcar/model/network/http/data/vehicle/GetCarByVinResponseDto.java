/*
 * Response envelope that adds one "data" member, the car payload object, to the fields it inherits
 * from AResponseDto.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

/**
 * NON_NULL applies when this object is serialised, so a data member that was never set is left out
 * instead of being written as null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetCarByVinResponseDto extends AResponseDto {

    @JsonProperty("data")
    private GetCarByVinDataResponseDto data;

    public GetCarByVinDataResponseDto getData() {
        return data;
    }

    public void setData(GetCarByVinDataResponseDto data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Appends super.toString() after the closing brace, so the inherited envelope fields print
        // as well.
        return "GetCarByVinResponseDto{" +
                "data=" + data +
                "} " + super.toString();
    }
}
