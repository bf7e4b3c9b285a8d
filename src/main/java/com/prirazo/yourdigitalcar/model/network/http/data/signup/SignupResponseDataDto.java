/*
 * Wraps the single "result" object of a signup response's data section, with a no-arg constructor
 * so Jackson can create it before filling the field.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.signup;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SignupResponseDataDto {
    @JsonProperty("result")
    private SignupResponseDataResultDto result;

    public SignupResponseDataDto() {
    }

    public SignupResponseDataResultDto getResult() {
        return result;
    }

    public void setResult(SignupResponseDataResultDto result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "SignupResponseDataDto{" +
                "result=" + result +
                '}';
    }
}
