/*
 * Holds the "data" object of the PDF owner-manual list response: one "models" array, each entry a
 * model with its manuals. A null list is left out when the object is serialized.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.ownermanual.pdf;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetAllPdfManualModelDataResponseDto {

    @JsonProperty("models")
    private List<GetAllPdfManualModelResponseDto> models;

    @JsonProperty("models")
    public List<GetAllPdfManualModelResponseDto> getModels() {
        return models;
    }

    @JsonProperty("models")
    public void setModels(List<GetAllPdfManualModelResponseDto> models) {
        this.models = models;
    }
}
