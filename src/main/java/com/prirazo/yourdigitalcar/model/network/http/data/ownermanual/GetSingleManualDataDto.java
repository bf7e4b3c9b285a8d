/*
 * Holds the data object of the single-manual response, whose manuals array becomes a list of
 * single-manual items. Like the all-manuals data bean, it sends any other key into a map through
 * the any-setter, and the any-getter writes those keys back at the top level.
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
public class GetSingleManualDataDto {

    // Starts null and stays null when the response has no manuals key, so callers check it before
    // use.
    @JsonProperty("manuals")
    private List<GetSingleManualItemDto> manuals = null;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("manuals")
    public List<GetSingleManualItemDto> getManuals() {
        return manuals;
    }

    @JsonProperty("manuals")
    public void setManuals(List<GetSingleManualItemDto> manuals) {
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
