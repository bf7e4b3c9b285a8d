/*
 * Holds the vehicle details carried inside the data object of a vehicle-details response, with one
 * field per JSON key. Jackson reads and writes each field through its @JsonProperty name. Jackson
 * fills the fields when parsing, callers read them through the getters, and the setters let code
 * build or adjust an instance by hand. The warranty and contract objects use the chatbot card
 * types, so their shape is defined there. toString lists every field for logging.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.yourcar.YourCarContract;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.yourcar.YourCarWarranty;

import java.util.List;

/**
 * With NON_NULL, serialization leaves out any reference field that is null, such as an unset
 * warranty or contracts list. The int and boolean fields can't be null, so they are always
 * written, as 0 or false when never set.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetVehicleDetailsDataResponseDto {

    @JsonProperty("type")
    private String type;

    @JsonProperty("model")
    private String model;

    @JsonProperty("modelCode")
    private String modelCode;

    @JsonProperty("version")
    private String version;

    @JsonProperty("engine")
    private String engine;

    @JsonProperty("trasmission")
    private String trasmission;

    @JsonProperty("fuel")
    private String fuel;

    @JsonProperty("color")
    private String color;

    /**
     * This is a primitive, so a payload without a year key leaves 0 here rather than null, and
     * callers can't tell a missing year from a real 0.
     */
    @JsonProperty("year")
    private int year;

    @JsonProperty("description")
    private String description;

    @JsonProperty("plate")
    private String plate;

    @JsonProperty("vin")
    private String vin;

    /**
     * This is parsed by YourCarWarranty's own mapping. It stays null when the key is absent and is
     * then omitted on output.
     */
    @JsonProperty("warranty")
    private YourCarWarranty warranty;

    /**
     * This is parsed from a JSON array. An absent key leaves null rather than an empty list, so
     * code that iterates it must check for null first.
     */
    @JsonProperty("contracts")
    private List<YourCarContract> contracts;

    @JsonProperty("series")
    private String series;

    @JsonProperty("body")
    private String body;

    /**
     * Like year, this reads as 0 when the key is missing. kmReadingDate below is kept as raw text,
     * with no date parsing here.
     */
    @JsonProperty("km")
    private int km;

    @JsonProperty("kmReadingDate")
    private String kmReadingDate;

    @JsonProperty("brand")
    private String brand;

    /**
     * service and recall are plain ints that default to 0 when the key is absent, so a 0 may mean
     * either zero or not sent.
     */
    @JsonProperty("service")
    private int service;

    @JsonProperty("recall")
    private int recall;

    @JsonProperty("plateNumber")
    private String plateNumber;

    @JsonProperty("logisticCode")
    private String logisticCode;

    /**
     * The field annotation binds this field to the key isDigitalCar. The accessors are named
     * isDigitalCar and setDigitalCar, not getIsDigitalCar or setIsDigitalCar.
     */
    @JsonProperty("isDigitalCar")
    private boolean isDigitalCar;

    @JsonProperty("power")
    private String power;

    @JsonProperty("drive")
    private String drive;

    @JsonProperty("mvs")
    private String mvs;

    @JsonProperty("adobeTag")
    private String adobeTag;

    public String getAdobeTag() {
        return adobeTag;
    }

    public String getBody() {
        return body;
    }

    public String getBrand() {
        return brand;
    }

    public String getColor() {
        return color;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * object.
     */
    public List<YourCarContract> getContracts() {
        return contracts;
    }

    public String getDescription() {
        return description;
    }

    public String getDrive() {
        return drive;
    }

    public String getEngine() {
        return engine;
    }

    public String getFuel() {
        return fuel;
    }

    public int getKm() {
        return km;
    }

    public String getKmReadingDate() {
        return kmReadingDate;
    }

    public String getLogisticCode() {
        return logisticCode;
    }

    public String getModel() {
        return model;
    }

    public String getModelCode() {
        return modelCode;
    }

    public String getMvs() {
        return mvs;
    }

    public String getPlate() {
        return plate;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getPower() {
        return power;
    }

    public int getRecall() {
        return recall;
    }

    public String getSeries() {
        return series;
    }

    public int getService() {
        return service;
    }

    public String getTrasmission() {
        return trasmission;
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public String getVin() {
        return vin;
    }

    public YourCarWarranty getWarranty() {
        return warranty;
    }

    public int getYear() {
        return year;
    }

    public boolean isDigitalCar() {
        return isDigitalCar;
    }

    public void setAdobeTag(String adobeTag) {
        this.adobeTag = adobeTag;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getContracts.
     */
    public void setContracts(List<YourCarContract> contracts) {
        this.contracts = contracts;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDigitalCar(boolean digitalCar) {
        isDigitalCar = digitalCar;
    }

    public void setDrive(String drive) {
        this.drive = drive;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public void setFuel(String fuel) {
        this.fuel = fuel;
    }

    public void setKm(int km) {
        this.km = km;
    }

    public void setKmReadingDate(String kmReadingDate) {
        this.kmReadingDate = kmReadingDate;
    }

    public void setLogisticCode(String logisticCode) {
        this.logisticCode = logisticCode;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public void setMvs(String mvs) {
        this.mvs = mvs;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setRecall(int recall) {
        this.recall = recall;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public void setService(int service) {
        this.service = service;
    }

    public void setTrasmission(String trasmission) {
        this.trasmission = trasmission;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setWarranty(YourCarWarranty warranty) {
        this.warranty = warranty;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /**
     * Builds one line with every field in declaration order. A null string prints as 'null' inside
     * the quotes, and warranty and contracts print through their own toString.
     */
    @Override
    public String toString() {
        return "GetVehicleDetailsDataResponseDto{" +
                "type='" + type + '\'' +
                ", model='" + model + '\'' +
                ", modelCode='" + modelCode + '\'' +
                ", version='" + version + '\'' +
                ", engine='" + engine + '\'' +
                ", trasmission='" + trasmission + '\'' +
                ", fuel='" + fuel + '\'' +
                ", color='" + color + '\'' +
                ", year=" + year +
                ", description='" + description + '\'' +
                ", plate='" + plate + '\'' +
                ", vin='" + vin + '\'' +
                ", warranty=" + warranty +
                ", contracts=" + contracts +
                ", series='" + series + '\'' +
                ", body='" + body + '\'' +
                ", km=" + km +
                ", kmReadingDate='" + kmReadingDate + '\'' +
                ", brand='" + brand + '\'' +
                ", service=" + service +
                ", recall=" + recall +
                ", plateNumber='" + plateNumber + '\'' +
                ", logisticCode='" + logisticCode + '\'' +
                ", isDigitalCar=" + isDigitalCar +
                ", power='" + power + '\'' +
                ", drive='" + drive + '\'' +
                ", mvs='" + mvs + '\'' +
                ", adobeTag='" + adobeTag + '\'' +
                '}';
    }
}
