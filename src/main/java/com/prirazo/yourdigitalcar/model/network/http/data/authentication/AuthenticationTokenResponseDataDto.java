package com.prirazo.yourdigitalcar.model.network.http.data.authentication;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Payload of a token response: the token string, the completeRequired flag and the nested user
 * object, each read from the JSON key of the same name.
 */
public class AuthenticationTokenResponseDataDto {

    @JsonProperty("token")
    private String token;

    /**
     * A primitive boolean, so a response without this key leaves it false instead of null.
     */
    @JsonProperty("completeRequired")
    private boolean completeRequired;

    @JsonProperty("user")
    private AuthenticationTokenResponseUserDto user;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isCompleteRequired() {
        return completeRequired;
    }

    public void setCompleteRequired(boolean completeRequired) {
        this.completeRequired = completeRequired;
    }

    public AuthenticationTokenResponseUserDto getUser() {
        return user;
    }

    public void setUser(AuthenticationTokenResponseUserDto user) {
        this.user = user;
    }

    /**
     * The user part is printed through that object's own toString, or as null when absent.
     */
    @Override
    public String toString() {
        return "AuthenticationTokenResponseDataDto{" +
                "token='" + token + '\'' +
                ", completeRequired=" + completeRequired +
                ", user=" + user +
                '}';
    }
}
