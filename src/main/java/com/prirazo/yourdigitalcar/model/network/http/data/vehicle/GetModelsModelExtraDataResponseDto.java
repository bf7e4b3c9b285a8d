/*
 * Wraps the "item" array of a model's ExtraData object as a list of item DTOs. getItem and setItem
 * read and replace that list directly.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class GetModelsModelExtraDataResponseDto {

    /**
     * Starts as null and stays null when the JSON has no "item" key, so callers of getItem must
     * check it before iterating.
     */
    @JsonProperty("item")
    private List<GetModelsModelExtraDataItemResponseDto> getModelsModelExtraDataItemResponseDto = null;

    public List<GetModelsModelExtraDataItemResponseDto> getItem() {
        return getModelsModelExtraDataItemResponseDto;
    }

    public void setItem(List<GetModelsModelExtraDataItemResponseDto> getModelsModelExtraDataItemResponseDto) {
        this.getModelsModelExtraDataItemResponseDto = getModelsModelExtraDataItemResponseDto;
    }

    @Override
    public String toString() {
        return "GetModelsModelExtraDataResponseDto{" +
                "getModelsModelExtraDataItemResponseDto=" + getModelsModelExtraDataItemResponseDto +
                '}';
    }
}
