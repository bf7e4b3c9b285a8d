/*
 * Wraps a MoparDto, the three grouped item lists, under "data" and adds it to the shared
 * AResponseDto fields. Because of NON_NULL, Jackson omits data when it is null on writing.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.mopar;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetMoparResponseDto extends AResponseDto {

    @JsonProperty("data")
    private MoparDto data;

    public MoparDto getData() {
        return data;
    }

    public void setData(MoparDto data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GetMoparResponseDto{" +
                "data=" + data +
                '}';
    }
}
