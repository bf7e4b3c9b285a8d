/*
 * Top-level envelope of the all-manuals response: a result object and a data object that holds the
 * manuals list. Unknown keys are kept in a map and written back on output, and null fields are
 * omitted when it is serialized.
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
import java.util.List;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "result",
        "data"
})
public class GetAllManualResponseDto {

    // Checks the whole chain for null: the response, its data and the manuals list. A true result
    // means getManuals() can be called and its list iterated.
    public static boolean isSafeAccess(GetAllManualResponseDto response){
        return response != null && response.getData() != null && response.getData().getManuals() != null;
    }

    @JsonProperty("result")
    private ResultResponseDto result;
    @JsonProperty("data")
    private GetAllManualDataDto data;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("data")
    public GetAllManualDataDto getData() {
        return data;
    }

    // Shortcut that reads through data. It dereferences data directly, so it is only usable once
    // isSafeAccess has returned true or data is otherwise known to be set.
    public List<GetAllManualItemDto> getManuals(){
        return data.getManuals();
    }


    @JsonProperty("result")
    public ResultResponseDto getResult() {
        return result;
    }

    @JsonProperty("data")
    public void setData(GetAllManualDataDto data) {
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
