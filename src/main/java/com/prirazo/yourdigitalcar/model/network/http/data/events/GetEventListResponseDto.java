/*
 * Carries a response whose JSON key data holds a list of GetEventsResponseSingleDto items, on top
 * of what AResponseDto supplies.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.events;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

import java.util.List;

/**
 * When written to JSON a null list is omitted; when read, an absent data key leaves getData
 * returning null rather than an empty list.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetEventListResponseDto extends AResponseDto {

    @JsonProperty("data")
    private List<GetEventsResponseSingleDto> data;

    public List<GetEventsResponseSingleDto> getData() {
        return data;
    }

    public void setData(List<GetEventsResponseSingleDto> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GetEventListResponseDto{" +
                "data=" + data +
                '}';
    }
}
