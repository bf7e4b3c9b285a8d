/*
 * Wraps a list of dealer records found under the JSON key "data", on top of whatever AResponseDto
 * declares. toString appends super.toString() so inherited fields also appear in log output.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.dealer;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetDealerResponseDto extends AResponseDto {

    /**
     * Starts as null and stays null when the response has no "data" key, so an absent list is not
     * the same as an empty one.
     */
    @JsonProperty("data")
    private List<GetDealerDataResponseDto> data = null;

    @JsonProperty("data")
    public List<GetDealerDataResponseDto> getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(List<GetDealerDataResponseDto> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GetDealerResponseDto{" +
                "data=" + data +
                "} " + super.toString();
    }
}
