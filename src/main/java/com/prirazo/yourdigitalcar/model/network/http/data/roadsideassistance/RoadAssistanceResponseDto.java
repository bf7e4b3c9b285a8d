/*
 * Carries two roadside-assistance strings, one for calls from inside the country and one for calls
 * from abroad. When serialized, @JsonPropertyOrder writes fromCountry before fromAbroad, even
 * though the fields are declared the other way round.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.roadsideassistance;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"fromCountry", "fromAbroad"})
public class RoadAssistanceResponseDto {
    // The field and its accessors all name the key "fromAbroad", so renaming the key means
    // changing it in every place.
    @JsonProperty("fromAbroad")
    private String fromAbroad;

    @JsonProperty("fromCountry")
    private String fromCountry;

    @JsonProperty("fromAbroad")
    public String getFromAbroad() {
        return fromAbroad;
    }

    @JsonProperty("fromCountry")
    public String getFromCountry() {
        return fromCountry;
    }

    @JsonProperty("fromAbroad")
    public void setFromAbroad(String fromAbroad) {
        this.fromAbroad = fromAbroad;
    }

    @JsonProperty("fromCountry")
    public void setFromCountry(String fromCountry) {
        this.fromCountry = fromCountry;
    }

    @Override
    public String toString() {
        // The label printed here differs from the class name, so logs show
        // GetRoadsideRoadAssistanceResponseDto.
        return "GetRoadsideRoadAssistanceResponseDto{" +
                "fromCountry='" + fromCountry + '\'' +
                ", fromAbroad='" + fromAbroad + '\'' +
                '}';
    }
}
