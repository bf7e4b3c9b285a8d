/*
 * Base class for responses, holding the "result" object that Jackson maps from JSON.
 */
package com.prirazo.yourdigitalcar.model.network.http.abstracts;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.data.common.ResultResponseDto;

public abstract class AResponseDto {

    @JsonProperty("result")
    private ResultResponseDto result;

    public ResultResponseDto getResult() {
        return result;
    }

    /**
     * Always replaces any existing result with a new one. For example, setComposedResult(500, "x")
     * leaves a result with code 500 and message "x".
     */
    public void setComposedResult(int code, String message) {
        setResult(new ResultResponseDto());
        getResult().setCode(code);
        getResult().setMessage(message);
    }

    public void setResult(ResultResponseDto result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "AResponseDto{" +
                "result=" + result +
                '}';
    }
}
