/*
 * Holds an id and a description as text, each filled by Jackson from the JSON property of the same
 * name and read through plain getters and setters.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GetTrimsDataSubmodelOptionResponseDto {

    @JsonProperty("id")
    private String id;

    @JsonProperty("description")
    private String description;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
