/*
 * Jackson target for one brand entry: the JSON key "Brand" fills brand and "Models" fills a list
 * of CarConveyedModel, each bound through that class's own annotations. The public no-argument
 * constructor lets Jackson create the object before filling the private fields.
 */
package com.prirazo.yourdigitalcar.model.local.getquote;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class CarConveyedItem {

    @JsonProperty("Brand")
    private String brand;

    @JsonProperty("Models")
    private List<CarConveyedModel> models;

    public CarConveyedItem() {
    }

    public String getBrand() {
        return brand;
    }

    public List<CarConveyedModel> getModels() {
        return models;
    }

    @Override
    public String toString() {
        return "CarConveyedItem{" +
                "brand='" + brand + '\'' +
                ", models=" + models +
                '}';
    }
}
