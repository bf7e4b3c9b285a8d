/*
 * Response that adds a "data" object of type AuthenticationTokenResponseDataDto next to the
 * inherited result.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.authentication;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

public class AuthenticationTokenResponseDto extends AResponseDto {

    @JsonProperty("data")
    private AuthenticationTokenResponseDataDto data;

    public AuthenticationTokenResponseDataDto getData() {
        return data;
    }

    public void setData(AuthenticationTokenResponseDataDto data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Unlike AuthenticationResponseDto, this does not append the parent's toString, so the
        // result does not appear in the output.
        return "AuthenticationTokenResponseDto{" +
                "data=" + data +
                '}';
    }

}
