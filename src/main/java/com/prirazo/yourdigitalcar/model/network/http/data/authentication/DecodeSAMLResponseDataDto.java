/*
 * Wraps the user object of a decoded SAML response under the JSON key user. toString delegates to
 * that object and prints null when it is absent.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.authentication;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DecodeSAMLResponseDataDto
{

    @JsonProperty("user")
    private DecodeSAMLResponseUserDto user;

    public DecodeSAMLResponseUserDto getUser()
    {
        return (user);
    }

    public void setUser(DecodeSAMLResponseUserDto user)
    {
        this.user = user;
    }

    @Override
    public String toString()
    {
        return "DecodeSAMLResponseDataDto{" +
                "user=" + user +
                '}';
    }

}
