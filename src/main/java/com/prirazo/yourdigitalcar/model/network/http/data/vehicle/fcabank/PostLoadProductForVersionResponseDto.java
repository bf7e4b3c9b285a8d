package com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

import java.util.List;

/**
 * Model JSON per i dati della risposta di quando viene richiesto il prodotto di finanziamento del
 * veicolo.
 */
public class PostLoadProductForVersionResponseDto extends AResponseDto {

    /**
     * Stays null when the response has no data key, so callers should check it before iterating.
     */
    @JsonProperty("data")
    private List<LoadProductItemDto> data;

    public List<LoadProductItemDto> getData() {
        return this.data;
    }

    public void setData(List<LoadProductItemDto> data) {
        this.data = data;
    }
}
