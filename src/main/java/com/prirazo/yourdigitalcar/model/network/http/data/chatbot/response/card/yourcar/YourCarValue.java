/*
 * Holds the car record carried under value in the your-car chat card, bound field by field from
 * JSON by Jackson. Scalar details stay as raw strings or boxed numbers, while warranty and
 * contracts nest YourCarWarranty and YourCarContract objects, so one parse fills the whole tree.
 * Every field is public and also has a plain getter and setter, and neither side checks or
 * converts anything.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.yourcar;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Keys not listed here are skipped instead of failing the parse, so extra fields from the service
 * do not break reading. Unlike the nested warranty and contract types, this class sets no NON_NULL
 * rule.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class YourCarValue {

    @JsonProperty("body")
    public String body;
    @JsonProperty("color")
    public String color;
    /**
     * Starts as null, not as an empty list, so a response without contracts gives null from
     * getContracts and callers must check before iterating.
     */
    @JsonProperty("contracts")
    public List<YourCarContract> contracts = null;
    @JsonProperty("description")
    public String description;
    @JsonProperty("engine")
    public String engine;
    @JsonProperty("fuel")
    public String fuel;
    /**
     * Boxed Integer, so an absent km stays null here, whereas YourCarContract uses a primitive int
     * that falls to 0.
     */
    @JsonProperty("km")
    public Integer km;
    /**
     * Like nextMaintenance, this is kept as the text the service sends, and nothing here parses it
     * or checks a date format.
     */
    @JsonProperty("kmReadingDate")
    public String kmReadingDate;
    @JsonProperty("logisticCode")
    public String logisticCode;
    @JsonProperty("model")
    public String model;
    @JsonProperty("modelCode")
    public String modelCode;
    @JsonProperty("nextMaintenance")
    public String nextMaintenance;
    @JsonProperty("plateNumber")
    public String plateNumber;
    @JsonProperty("series")
    public String series;
    /**
     * The JSON key is spelled trasmission, and this string must match the service's key exactly or
     * the value stays null.
     */
    @JsonProperty("trasmission")
    public String trasmission;
    @JsonProperty("version")
    public String version;
    @JsonProperty("vin")
    public String vin;
    @JsonProperty("warranty")
    public YourCarWarranty warranty;
    /**
     * Boxed like km, so a missing year reads as null rather than 0.
     */
    @JsonProperty("year")
    public Integer year;

    public String getBody() {
        return body;
    }

    public String getColor() {
        return color;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller alter this object.
     */
    public List<YourCarContract> getContracts() {
        return contracts;
    }

    public String getDescription() {
        return description;
    }

    public String getEngine() {
        return engine;
    }

    public String getFuel() {
        return fuel;
    }

    public Integer getKm() {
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

    public String getNextMaintenance() {
        return nextMaintenance;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getSeries() {
        return series;
    }

    public String getTrasmission() {
        return trasmission;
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

    public Integer getYear() {
        return year;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Stores the given reference as is, and passing null brings back the no-contracts state.
     */
    public void setContracts(List<YourCarContract> contracts) {
        this.contracts = contracts;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public void setFuel(String fuel) {
        this.fuel = fuel;
    }

    public void setKm(Integer km) {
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

    public void setNextMaintenance(String nextMaintenance) {
        this.nextMaintenance = nextMaintenance;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public void setTrasmission(String trasmission) {
        this.trasmission = trasmission;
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

    public void setYear(Integer year) {
        this.year = year;
    }

    /**
     * The nested warranty and contracts print through their own toString, so contract dates do not
     * appear in this output.
     */
    @Override
    public String toString() {
        return "YourCarValue{" +
                "model='" + model + '\'' +
                ", modelCode='" + modelCode + '\'' +
                ", logisticCode='" + logisticCode + '\'' +
                ", version='" + version + '\'' +
                ", engine='" + engine + '\'' +
                ", trasmission='" + trasmission + '\'' +
                ", fuel='" + fuel + '\'' +
                ", color='" + color + '\'' +
                ", year=" + year +
                ", description='" + description + '\'' +
                ", plateNumber='" + plateNumber + '\'' +
                ", vin='" + vin + '\'' +
                ", warranty=" + warranty +
                ", contracts=" + contracts +
                ", nextMaintenance='" + nextMaintenance + '\'' +
                ", series='" + series + '\'' +
                ", body='" + body + '\'' +
                ", km=" + km +
                ", kmReadingDate='" + kmReadingDate + '\'' +
                '}';
    }
}
