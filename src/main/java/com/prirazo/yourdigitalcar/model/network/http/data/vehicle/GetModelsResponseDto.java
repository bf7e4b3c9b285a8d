/*
 * Response envelope whose "data" key is a JSON array of model DTOs, held as a list beside the
 * AResponseDto fields.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

import java.util.List;

public class GetModelsResponseDto extends AResponseDto {

    /**
     * Null when "data" is absent; an empty array gives an empty list instead.
     */
    @JsonProperty("data")
    private List<GetModelsModelResponseDto> modelList = null;

    public List<GetModelsModelResponseDto> getModelList() {
        return modelList;
    }

    public void setModelList(List<GetModelsModelResponseDto> modelList) {
        this.modelList = modelList;
    }

    @Override
    public String toString() {
        return "GetModelsResponseDto{" +
                "modelList=" + modelList +
                "} " + super.toString();
    }
}
