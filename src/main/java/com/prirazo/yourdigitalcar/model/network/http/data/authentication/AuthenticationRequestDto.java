package com.prirazo.yourdigitalcar.model.network.http.data.authentication;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Request body for login, with username and password under the JSON keys "username" and
 * "password"; both stay null until set.
 */
public class AuthenticationRequestDto {

    @JsonProperty("username")
    private String username;

    @JsonProperty("password")
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
