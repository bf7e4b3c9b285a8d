/*
 * Holds the data object of the all-manuals response, whose manuals array becomes a list of item
 * beans. Other keys are not dropped. The any-setter stores them in a map, and the any-getter
 * writes them back as top-level keys, so they survive a read and write round trip.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.ownermanual;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "manuals"
})
public class GetAllManualDataDto {

    @JsonProperty("manuals")
    private List<GetAllManualItemDto> manuals = null;
    // Ignored as a property itself, so it is not written out as a nested additionalProperties
    // object.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("manuals")
    public List<GetAllManualItemDto> getManuals() {
        return manuals;
    }

    @JsonProperty("manuals")
    public void setManuals(List<GetAllManualItemDto> manuals) {
        this.manuals = manuals;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
