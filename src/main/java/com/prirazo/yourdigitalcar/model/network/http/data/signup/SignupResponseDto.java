/*
 * Top-level signup response that extends AResponseDto and adds a "data" object mapped to
 * SignupResponseDataDto. NON_NULL leaves data out when it is null. toString prints only data and
 * does not call super.toString.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.signup;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class SignupResponseDto extends AResponseDto {
    @JsonProperty("data")
    private SignupResponseDataDto data;

    public SignupResponseDto() {
    }

    public SignupResponseDataDto getData() {
        return data;
    }

    public void setData(SignupResponseDataDto data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "SignupResponseDto{" +
                "data=" + data +
                '}';
    }
}
