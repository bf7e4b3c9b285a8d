/*
 * Response type that extends AResponseDto and adds one payload, a LogoutDataResponseDto bound from
 * the JSON key data.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.authentication;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

public class LogoutResponseDto extends AResponseDto {

    @JsonProperty("data")
    private LogoutDataResponseDto data;

    public LogoutDataResponseDto getData() {
        return data;
    }

    public void setData(LogoutDataResponseDto data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Appends the superclass's toString, so the inherited state prints after this class's own
        // data.
        return "LogoutResponseDto{" +
                "data='" + data + '\'' +
                "} " + super.toString();
    }
}
