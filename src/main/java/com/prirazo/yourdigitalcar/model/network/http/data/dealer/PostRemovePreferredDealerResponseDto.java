/*
 * Response that carries only a "result" object. Unlike GetDealerResponseDto it does not extend
 * AResponseDto and instead declares result itself.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.dealer;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.data.common.ResultResponseDto;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class PostRemovePreferredDealerResponseDto {

    /**
     * Null when the response has no "result" key.
     */
    @JsonProperty("result")
    private ResultResponseDto result;

    @JsonProperty("result")
    public ResultResponseDto getResult() {
        return result;
    }

    @JsonProperty("result")
    public void setResult(ResultResponseDto result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "PostRemovePreferredDealerResponseDto{" +
                "result=" + result +
                '}';
    }
}
