/*
 * Envelope for a trims reply: "data" is an array of per-model trims entries, kept as a list beside
 * the AResponseDto fields.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

import java.util.List;

public class GetTrimsResponseDto extends AResponseDto {

    /**
     * Null if "data" is missing. toString prints it before the superclass text.
     */
    @JsonProperty("data")
    private List<GetTrimsDataResponseDto> data = null;

    public List<GetTrimsDataResponseDto> getData() {
        return data;
    }

    public void setData(List<GetTrimsDataResponseDto> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GetTrimsResponseDto{" +
                "data=" + data +
                "} " + super.toString();
    }
}
