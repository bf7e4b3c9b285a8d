/*
 * Holds one product entry: a text id, a type and a description, plus an isDefault flag, each bound
 * by Jackson to the JSON property of the same name.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LoadProductItemDto {

    @JsonProperty("id")
    private String id;

    @JsonProperty("type")
    private String type;

    @JsonProperty("description")
    private String description;

    /**
     * A primitive, so an answer without isDefault leaves it false rather than null.
     */
    @JsonProperty("isDefault")
    private boolean isDefault;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
