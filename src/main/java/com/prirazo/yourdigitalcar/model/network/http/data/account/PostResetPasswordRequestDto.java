package com.prirazo.yourdigitalcar.model.network.http.data.account;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Request body for a password reset, with the username under the JSON key "username".
 */
public class PostResetPasswordRequestDto {

    @JsonProperty("username")
    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
