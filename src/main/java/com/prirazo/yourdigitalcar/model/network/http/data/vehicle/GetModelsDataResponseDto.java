/*
 * Holds the decoded data object of a models reply: an error string, the market, brand and
 * language, and the list bound from "Model". toMap builds a lookup from each model's cod to that
 * model on its first call and caches it in a public field. Later calls return that cached map,
 * even if setModel has since replaced the list. Call setModel before the first toMap, or the map
 * will not match the list.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetModelsDataResponseDto {

    @JsonProperty("error")
    private String error;
    @JsonProperty("Model")
    private List<GetModelsModelResponseDto> getModelsModelResponseDto = null;
    @JsonProperty("market")
    private String market;
    @JsonProperty("brand")
    private String brand;
    @JsonProperty("language")
    private String language;

    /**
     * Cache for toMap, null until the first call. Because it is public and unannotated, Jackson's
     * default visibility also treats it as a property named mapModelsResponseDto.
     */
    public Map<String, GetModelsModelResponseDto> mapModelsResponseDto;

    public String getBrand() {
        return brand;
    }

    public String getError() {
        return error;
    }

    public String getLanguage() {
        return language;
    }

    public String getMarket() {
        return market;
    }

    public List<GetModelsModelResponseDto> getModel() {
        return getModelsModelResponseDto;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setModel(List<GetModelsModelResponseDto> getModelsModelResponseDto) {
        this.getModelsModelResponseDto = getModelsModelResponseDto;
    }

    public Map<String, GetModelsModelResponseDto> toMap() {
        // The map is built only when the cache is empty. A null model list yields an empty map,
        // and that empty map is cached too.
        if(mapModelsResponseDto == null) {
            mapModelsResponseDto = new HashMap<>();
            if(getModelsModelResponseDto != null)
            for(GetModelsModelResponseDto dto : getModelsModelResponseDto) {
                // put overwrites, so duplicate codes keep the later model: models A and B that
                // both have cod "x" give {"x": B}. A null cod is stored under HashMap's null key.
                mapModelsResponseDto.put(dto.getCod(), dto);
            }
        }
        return mapModelsResponseDto;
    }

    @Override
    public String toString() {
        return "GetModelsDataResponseDto{" +
                "error='" + error + '\'' +
                ", getModelsModelResponseDto=" + getModelsModelResponseDto +
                ", market='" + market + '\'' +
                ", brand='" + brand + '\'' +
                ", language='" + language + '\'' +
                '}';
    }
}
