/*
 * The response envelope for the roadside-assistance call: it extends AResponseDto and adds a
 * single "data" object. When serialized, the JSON key "result" is written before "data".
 */
package com.prirazo.yourdigitalcar.model.network.http.data.roadsideassistance;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "result",
        "data",
})
public class GetRoadsideResponseDto extends AResponseDto {
    // The field and both accessors carry the same key, "data", so they bind to one JSON property.
    @JsonProperty("data")
    private GetRoadsideDataResponseDto data;

    @JsonProperty("data")
    public GetRoadsideDataResponseDto getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(GetRoadsideDataResponseDto data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Appends super.toString() after the closing brace, so the output also shows whatever the
        // base class prints.
        return "GetRoadsideAssistanceResponseDto{" +
                "data=" + data +
                "} " + super.toString();
    }
}
