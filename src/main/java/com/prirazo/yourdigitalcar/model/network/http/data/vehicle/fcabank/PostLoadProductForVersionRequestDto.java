package com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Model JSON per i dati della richiesta del prodotto di finanziamento del veicolo.
 */
public class PostLoadProductForVersionRequestDto {

    @JsonProperty("versionCode")
    public String versionCode;

    /**
     * This is the only constructor. Jackson writes the public field under the key versionCode.
     */
    public PostLoadProductForVersionRequestDto(String versionCode) {
        this.versionCode = versionCode;
    }
}
