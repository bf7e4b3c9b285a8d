/*
 * Models the get-user reply: the "data" object is read into GetUserDataResponseDto, whose "user"
 * key holds the details, while the remaining fields come from AResponseDto. On write, nulls are
 * dropped and "result" is ordered before "data".
 */
package com.prirazo.yourdigitalcar.model.network.http.data.user;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

/**
 * The DTO used to deserialize the response of get user info
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"result", "data"})
public class GetUserResponseDto extends AResponseDto {

    /** The result info. */
    @JsonProperty("data")
    private GetUserDataResponseDto data;

    // The same "data" name on field, getter and setter keeps Jackson to a single property.
    @JsonProperty("data")
    public GetUserDataResponseDto getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(GetUserDataResponseDto data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GetUserResponseDto{" +
                "data=" + data +
                "} " + super.toString();
    }
}
