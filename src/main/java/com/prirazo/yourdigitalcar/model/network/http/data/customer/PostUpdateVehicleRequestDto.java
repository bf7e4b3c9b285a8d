/*
 * Request body for updating one vehicle, carrying a carId plus eight editable vehicle values, all
 * as strings. It can be built in one call through the full constructor, or built empty and filled
 * by setters; Jackson writes each field under a key of the same name.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.customer;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Null fields are left out of the JSON, so a request built with only some setters sends only those
 * keys.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PostUpdateVehicleRequestDto {

    @JsonProperty("carId")
    private String carId;

    @JsonProperty("name")
    private String name;

    @JsonProperty("lastService")
    private String lastService;

    /**
     * km is a string here, so the caller decides its format; no numeric check happens in this
     * class.
     */
    @JsonProperty("km")
    private String km;

    @JsonProperty("averageKmPerYear")
    private String averageKmPerYear;

    @JsonProperty("typeOfUse")
    private String typeOfUse;

    @JsonProperty("purchaseOption")
    private String purchaseOption;

    @JsonProperty("vehicleReplacementFrequency")
    private String vehicleReplacementFrequency;

    @JsonProperty("status")
    private String status;

    public String getAverageKmPerYear() {
        return averageKmPerYear;
    }

    public String getCarId() {
        return carId;
    }

    public String getKm() {
        return km;
    }

    public String getLastService() {
        return lastService;
    }

    public String getName() {
        return name;
    }

    public String getPurchaseOption() {
        return purchaseOption;
    }

    public String getStatus() {
        return status;
    }

    public String getTypeOfUse() {
        return typeOfUse;
    }

    public String getVehicleReplacementFrequency() {
        return vehicleReplacementFrequency;
    }

    public void setAverageKmPerYear(String averageKmPerYear) {
        this.averageKmPerYear = averageKmPerYear;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public void setLastService(String lastService) {
        this.lastService = lastService;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPurchaseOption(String purchaseOption) {
        this.purchaseOption = purchaseOption;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTypeOfUse(String typeOfUse) {
        this.typeOfUse = typeOfUse;
    }

    public void setVehicleReplacementFrequency(String vehicleReplacementFrequency) {
        this.vehicleReplacementFrequency = vehicleReplacementFrequency;
    }

    /**
     * All nine parameters are strings, so swapping two arguments compiles without error; the order
     * is carId, name, lastService, km, averageKmPerYear, typeOfUse, purchaseOption,
     * vehicleReplacementFrequency, status.
     */
    public PostUpdateVehicleRequestDto(String carId, String name, String lastService, String km, String averageKmPerYear, String typeOfUse, String purchaseOption, String vehicleReplacementFrequency, String status) {
        this.carId = carId;
        this.name = name;
        this.lastService = lastService;
        this.km = km;
        this.averageKmPerYear = averageKmPerYear;
        this.typeOfUse = typeOfUse;
        this.purchaseOption = purchaseOption;
        this.vehicleReplacementFrequency = vehicleReplacementFrequency;
        this.status = status;
    }

    /**
     * The no-argument constructor lets Jackson instantiate the class when reading JSON, and lets
     * callers fill only the fields they need through setters.
     */
    public PostUpdateVehicleRequestDto() {
    }
}
