/*
 * Response wrapper for the financing calculation call: Jackson fills the inherited base fields and
 * places the "data" object into a CalculateDto.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.calculate;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

public class PostFCABankCalculateResponseDto extends AResponseDto {

    /**
     * Stays null when the response has no "data" key.
     */
    @JsonProperty("data") private CalculateDto data;

    public CalculateDto getData() {
        return data;
    }

    public void setData(CalculateDto data) {
        this.data = data;
    }
}
