/*
 * Top-level envelope of the PDF owner-manual list response: a result block, the data block holding
 * the models, and any other top-level keys kept in a map. Callers use isSafeAccess to learn
 * whether data.models can be read without hitting a null.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.ownermanual.pdf;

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
public class GetAllPdfManualResponseDto {

    @JsonProperty("result")
    private ResultResponseDto result;
    @JsonProperty("data")
    private GetAllPdfManualModelDataResponseDto data;
    // Holds JSON keys that match no property, filled through setAdditionalProperty. @JsonIgnore
    // stops the map itself from being written as a key; a repeated key keeps its last value.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    // The && chain stops at the first null, so each getter runs only on a non-null object. An
    // empty models list still returns true.
    public static boolean isSafeAccess(GetAllPdfManualResponseDto response) {
        return response != null &&
                response.getData() != null &&
                response.getData().getModels() != null;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    @JsonProperty("data")
    public GetAllPdfManualModelDataResponseDto getData() {
        return data;
    }

    @JsonProperty("result")
    public ResultResponseDto getResult() {
        return result;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("data")
    public void setData(GetAllPdfManualModelDataResponseDto data) {
        this.data = data;
    }

    @JsonProperty("result")
    public void setResult(ResultResponseDto result) {
        this.result = result;
    }

}
