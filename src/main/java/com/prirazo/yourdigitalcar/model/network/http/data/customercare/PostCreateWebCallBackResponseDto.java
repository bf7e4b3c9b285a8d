/*
 * Jackson response body that binds the JSON "data" object to a CreateWebCallBackDataDto and
 * inherits the common response fields from AResponseDto.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.customercare;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

public class PostCreateWebCallBackResponseDto extends AResponseDto {

    @JsonProperty("data")
    private CreateWebCallBackDataDto data;

    public CreateWebCallBackDataDto getData() {
        return data;
    }

    public void setData(CreateWebCallBackDataDto data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // The data field is printed first, and then the parent's toString is appended, so one log
        // line shows both levels.
        return "CreateWebCallBackDataDto{" +
                "data=" + data +
                "} " + super.toString();
    }
}
