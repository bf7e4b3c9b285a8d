/*
 * Top-level envelope of the single-manual response: a result object and a data object holding the
 * manual list, both under explicit JSON names and written in result, data order. Unknown top-level
 * keys go into a side map through the any-setter and come back out through the any-getter. Nulls
 * are omitted.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.ownermanual;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.prirazo.yourdigitalcar.model.network.http.data.common.ResultResponseDto;

import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "result",
        "data"
})
public class GetSingleManualResponse {



    /* field */
    @JsonProperty("result")
    private ResultResponseDto result;
    @JsonProperty("data")
    private GetSingleManualDataDto data;
    // Excluded as a property, so its entries are flattened into the outer object instead of
    // nesting under their own key.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();


    @JsonProperty("data")
    public GetSingleManualDataDto getData() {
        return data;
    }

    @JsonProperty("result")
    public ResultResponseDto getResult() {
        return result;
    }

    @JsonProperty("data")
    public void setData(GetSingleManualDataDto data) {
        this.data = data;
    }

    @JsonProperty("result")
    public void setResult(ResultResponseDto result) {
        this.result = result;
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
