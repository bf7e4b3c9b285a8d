/*
 * Holds one entry of the user's "Applications" list: each private field binds to one JSON key, the
 * accessors read and write them, and toString prints all four. On write, null fields are left out
 * and keys follow the order name, description, Attributes, currently.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.user;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"name", "description", "Attributes", "currently"})
public class GetUserApplication {

    @JsonProperty("name")
    private String            name;
    @JsonProperty("description")
    private String            description;
    // The key is "Attributes" with a capital A, so a lower-case "attributes" would not bind;
    // elements are typed Object, so Jackson fills them with Strings, Maps, Lists or numbers as the
    // JSON dictates.
    @JsonProperty("Attributes")
    private List<Object>      attributes = null;
    @JsonProperty("currently")
    private Boolean           currently;

    public List<Object> getAttributes() {
        return attributes;
    }

    public Boolean getCurrently() {
        return currently;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public void setAttributes(List<Object> attributes) {
        this.attributes = attributes;
    }

    public void setCurrently(Boolean currently) {
        this.currently = currently;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "GetUserApplication{" +
                "name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", attributes=" + attributes +
                ", currently=" + currently +
                '}';
    }
}
