/*
 * Request body for creating a vehicle, with every value sent as a string under the key its
 * @JsonProperty gives, km and averageKmPerYear included. It can be built empty and filled through
 * setters, or filled at once by the twelve-argument constructor. NON_NULL leaves any unset field
 * out of the JSON.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class PostCreateVehicleRequestDto {

    @JsonProperty("vin")
    private String vin;

    @JsonProperty("modelName")
    private String modelName;

    /**
     * Numbers travel as text: a caller with 12000 km passes "12000", and the server receives the
     * JSON string "12000", not a number.
     */
    @JsonProperty("km")
    private String km;

    @JsonProperty("name")
    private String name;

    @JsonProperty("plate")
    private String plate;

    @JsonProperty("averageKmPerYear")
    private String averageKmPerYear;

    @JsonProperty("lastService")
    private String lastService;

    @JsonProperty("typeOfUse")
    private String typeOfUse;

    @JsonProperty("purchaseOption")
    private String purchaseOption;

    @JsonProperty("vehicleReplacementFrequecy")
    private String vehicleReplacementFrequecy;

    @JsonProperty("status")
    private String status;

    /**
     * carCode is sent under the same key as in PostSetCurrentConfigurationRequestDto.
     */
    @JsonProperty("carCode")
    private String carCode;

    /**
     * Lets Jackson or a caller create an empty instance and fill it field by field. Once the other
     * constructor is declared, Java supplies no default constructor, so this one has to be written
     * out.
     */
    public PostCreateVehicleRequestDto(){}

    public String getAverageKmPerYear() {
        return averageKmPerYear;
    }

    public String getCarCode() {
        return carCode;
    }

    public String getKm() {
        return km;
    }

    public String getLastService() {
        return lastService;
    }

    public String getModelName() {
        return modelName;
    }

    public String getName() {
        return name;
    }

    public String getPlate() {
        return plate;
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

    public String getVehicleReplacementFrequecy() {
        return vehicleReplacementFrequecy;
    }

    public String getVin() {
        return vin;
    }

    public void setAverageKmPerYear(String averageKmPerYear) {
        this.averageKmPerYear = averageKmPerYear;
    }

    public void setCarCode(String carCode) {
        this.carCode = carCode;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public void setLastService(String lastService) {
        this.lastService = lastService;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlate(String plate) {
        this.plate = plate;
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

    public void setVehicleReplacementFrequecy(String vehicleReplacementFrequecy) {
        this.vehicleReplacementFrequecy = vehicleReplacementFrequecy;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * All twelve parameters are Strings, so the compiler won't catch two arguments swapped. The
     * order is vin, modelName, km, name, plate, averageKmPerYear, lastService, typeOfUse,
     * purchaseOption, vehicleReplacementFrequecy, status, carCode. Passing null for one, such as
     * status, leaves that key out of the JSON under NON_NULL.
     */
    public PostCreateVehicleRequestDto(String vin, String modelName, String km, String name,
                                       String plate, String averageKmPerYear, String lastService,
                                       String typeOfUse, String purchaseOption,
                                       String vehicleReplacementFrequecy, String status, String carCode) {
        this.vin = vin;
        this.modelName = modelName;
        this.km = km;
        this.name = name;
        this.plate = plate;
        this.averageKmPerYear = averageKmPerYear;
        this.lastService = lastService;
        this.typeOfUse = typeOfUse;
        this.purchaseOption = purchaseOption;
        this.vehicleReplacementFrequecy = vehicleReplacementFrequecy;
        this.status = status;
        this.carCode = carCode;
    }
}
