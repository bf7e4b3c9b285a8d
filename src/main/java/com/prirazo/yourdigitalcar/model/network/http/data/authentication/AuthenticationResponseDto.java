/*
 * Response that adds a data object, holding the three authentication strings, next to the
 * inherited result.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.authentication;

import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

public class AuthenticationResponseDto extends AResponseDto {

    private AuthenticationDataResponseDto data;

    public AuthenticationDataResponseDto getData() {
        return data;
    }

    public void setData(AuthenticationDataResponseDto data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Appending AResponseDto's toString means the printed form also includes the result.
        return "AuthenticationResponseDto{" +
                "data=" + data +
                "} " + super.toString();
    }

}
