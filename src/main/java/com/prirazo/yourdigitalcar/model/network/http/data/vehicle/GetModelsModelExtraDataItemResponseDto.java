/*
 * One ObjectClass/Object/Value triple from a model's ExtraData item list, with all three held as
 * strings. Each JSON name appears on the field, on its getter and on its setter, so Jackson uses
 * the same capitalised keys for reading and writing.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GetModelsModelExtraDataItemResponseDto {

    @JsonProperty("ObjectClass")
    private String objectClass;
    @JsonProperty("Object")
    private String object;
    @JsonProperty("Value")
    private String value;

    /**
     * The key is repeated on the field, the getter and the setter. Renaming it means changing all
     * three to keep them in step.
     */
    @JsonProperty("Object")
    public String getObject() {
        return this.object;
    }

    @JsonProperty("ObjectClass")
    public String getObjectClass() {
        return this.objectClass;
    }

    @JsonProperty("Value")
    public String getValue() {
        return this.value;
    }

    @JsonProperty("Object")
    public void setObject(String object) {
        this.object = object;
    }

    @JsonProperty("ObjectClass")
    public void setObjectClass(String objectClass) {
        this.objectClass = objectClass;
    }

    @JsonProperty("Value")
    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "GetModelsModelExtraDataItemResponseDto{" +
                "objectClass='" + objectClass + '\'' +
                ", object='" + object + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
