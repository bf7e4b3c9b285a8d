/*
 * Jackson target for one model entry, binding the JSON keys "Brand", "Name" and "Code" onto
 * private fields. Only name has a getter, so brand and code can be read only through toString.
 */
package com.prirazo.yourdigitalcar.model.local.getquote;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CarConveyedModel {

    @JsonProperty("Brand")
    private String brand;

    @JsonProperty("Name")
    private String name;

    @JsonProperty("Code")
    private String code;

    public CarConveyedModel() {
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "CarConveyedModel{" +
                "brand='" + brand + '\'' +
                ", name='" + name + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
