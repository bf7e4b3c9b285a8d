/*
 * Wraps the user record that sits inside the data part of a customer-info reply; Jackson binds it
 * under the JSON key user, and the key is left out when writing if user is null.
 * GetCustomerInfoResponseDto.isSafeAccess checks through this object before the user id is read.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.customer;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.data.authentication.AuthenticationTokenResponseUserDto;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetCustomerInfoResponseDataDto {

    @JsonProperty("user")
    private AuthenticationTokenResponseUserDto user;

    public AuthenticationTokenResponseUserDto getUser() {
        return user;
    }

    public void setUser(AuthenticationTokenResponseUserDto user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "GetCustomerInfoResponseDataDto{" +
                "user=" + user +
                '}';
    }
}
