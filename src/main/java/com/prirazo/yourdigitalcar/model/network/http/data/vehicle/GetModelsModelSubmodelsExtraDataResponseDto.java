/*
 * Holds a name and a type as text, each filled by Jackson from the JSON property of the same name
 * and read through plain getters and setters.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GetModelsModelSubmodelsExtraDataResponseDto {

    @JsonProperty("name")
    private String name;

    @JsonProperty("type")
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
