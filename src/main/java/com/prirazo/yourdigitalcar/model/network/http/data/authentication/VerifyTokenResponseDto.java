/*
 * Response type that extends AResponseDto and binds the JSON key data to an
 * AuthenticationTokenResponseDataDto, exposed through a plain getter and setter.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.authentication;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

public class VerifyTokenResponseDto extends AResponseDto {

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
        // Prints only data. Unlike LogoutResponseDto, this does not append the superclass's
        // toString.
        return "AuthenticationTokenResponseDto{" +
                "data=" + data +
                '}';
    }
}
