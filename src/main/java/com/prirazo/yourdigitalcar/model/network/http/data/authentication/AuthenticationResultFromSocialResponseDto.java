package com.prirazo.yourdigitalcar.model.network.http.data.authentication;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

/**
 * Response for a social login, with one string under the JSON key "data" on top of whatever
 * AResponseDto holds.
 */
public class AuthenticationResultFromSocialResponseDto extends AResponseDto {

    @JsonProperty("data")
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Prints data in single quotes, so a null data shows as 'null'.
     */
    @Override
    public String toString() {
        return "AuthenticationResultFromSocialResponseDto{" +
                "data='" + data + '\'' +
                '}';
    }
}
