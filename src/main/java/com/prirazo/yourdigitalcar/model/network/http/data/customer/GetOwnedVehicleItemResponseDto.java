/*
 * Maps one owned vehicle from a JSON reply through Jackson, binding each field to a key of the
 * same name and holding warranty, contracts and image lists as nested objects. Keys that no field
 * claims are caught by the any-setter into a map and written back out by the any-getter beside the
 * named properties, so unknown data survives a read-then-write round trip. The static isSafeAccess
 * checks a whole GetOwnedVehiclesResponseDto down to its vehicle list, giving callers one
 * null-safe gate before they walk the items.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.customer;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.yourcar.YourCarContract;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.yourcar.YourCarWarranty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Null fields are omitted on output; the primitives isActive, digital and isPartial are never null
 * and so are always written. The listed keys are written first in this order, and unlisted
 * properties such as contracts, isActive, lastService and status follow after them.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "carId",
        "model",
        "modelCode",
        "logisticCode",
        "kmReadingDate",
        "version",
        "engine",
        "trasmission",
        "fuel",
        "color",
        "year",
        "description",
        "plateNumber",
        "vin",
        "warranty",
        "km",
        "nextMaintenance",
        "defaultImage",
        "ccImage",
        "name",
        "mvs"
})
public class GetOwnedVehicleItemResponseDto {

    @JsonProperty("carId")
    private String carId;

    @JsonProperty("model")
    private String model;

    @JsonProperty("modelCode")
    private String modelCode;

    @JsonProperty("logisticCode")
    private String logisticCode;

    // The date is kept as a plain string; no parsing or format check happens in this class.
    @JsonProperty("kmReadingDate")
    private String kmReadingDate;

    @JsonProperty("version")
    private String version;

    @JsonProperty("engine")
    private String engine;

    // The key is spelled trasmission, matching the field; changing the annotation changes which
    // JSON key is bound.
    @JsonProperty("trasmission")
    private String trasmission;

    @JsonProperty("fuel")
    private String fuel;

    @JsonProperty("color")
    private String color;

    // Boxed Integer, unlike the string fields for km and dates, so a missing year stays null and
    // is dropped from output instead of becoming 0.
    @JsonProperty("year")
    private Integer year;

    @JsonProperty("description")
    private String description;

    @JsonProperty("plateNumber")
    private String plateNumber;

    @JsonProperty("vin")
    private String vin;

    @JsonProperty("warranty")
    private YourCarWarranty warranty;

    // Bound to the contracts key through this field; getContracts and setContracts carry no
    // annotation but share the property name contracts, so they serve the same key.
    @JsonProperty("contracts")
    private List<YourCarContract> contracts;

    @JsonProperty("km")
    private String km;

    @JsonProperty("nextMaintenance")
    private String nextMaintenance;

    // Field name and key both read isActive; the getter isActive() and setter setActive are
    // annotated with the same key, so all three form one property instead of a second one named
    // active.
    @JsonProperty("isActive")
    private boolean isActive;

    @JsonProperty("defaultImage")
    private String defaultImage;
    // List of image strings; it stays null when the key is absent, and NON_NULL then omits it.
    @JsonProperty("ccImage")
    private List<String> ccImage;

    // Starts true, so a reply without isDigitalCar leaves the vehicle marked digital. The field,
    // isDigital() and setDigital share the implicit name digital, so the key isDigitalCar applies
    // to all of them.
    @JsonProperty("isDigitalCar")
    private boolean digital = true;

    public String getName() {
        return name;
    }

    public String getLastService() {
        return lastService;
    }

    @JsonProperty("name")
    private  String name;

    @JsonProperty("lastService")
    private String lastService;

    // Kept as a string, like km, so no numeric parsing or range check happens here.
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

    @JsonProperty("mvs")
    private String mvs;

    // Primitive boolean: when the key is absent from the JSON it reads false, unlike digital,
    // which starts true.
    @JsonProperty("isPartial")
    private boolean isPartial;

    @JsonProperty("manualCode")
    private String manualCode;


    // Static, and takes the list wrapper rather than an item; true means the ownedVehicles list
    // exists, not that it holds any element, so callers still need to handle an empty list.
    public static boolean isSafeAccess(GetOwnedVehiclesResponseDto response) {
        return response != null &&
                response.getData() != null &&
                response.getData().getOwnedVehicle() != null;
    }

    // @JsonIgnore keeps the map itself from becoming a property; it is filled only by
    // setAdditionalProperty and exposed by getAdditionalProperties.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonProperty("carId")
    public String getCarId() {
        return carId;
    }

    @JsonProperty("carId")
    public void setCarId(String carId) {
        this.carId = carId;
    }

    @JsonProperty("model")
    public String getModel() {
        return model;
    }

    @JsonProperty("model")
    public void setModel(String model) {
        this.model = model;
    }

    @JsonProperty("modelCode")
    public String getModelCode() {
        return modelCode;
    }

    @JsonProperty("modelCode")
    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    @JsonProperty("logisticCode")
    public String getLogisticCode() {
        return logisticCode;
    }

    @JsonProperty("logisticCode")
    public void setLogisticCode(String logisticCode) {
        this.logisticCode = logisticCode;
    }

    @JsonProperty("kmReadingDate")
    public String getKmReadingDate() {
        return kmReadingDate;
    }

    @JsonProperty("kmReadingDate")
    public void setKmReadingDate(String kmReadingDate) {
        this.kmReadingDate = kmReadingDate;
    }

    @JsonProperty("version")
    public String getVersion() {
        return version;
    }

    @JsonProperty("version")
    public void setVersion(String version) {
        this.version = version;
    }

    @JsonProperty("engine")
    public String getEngine() {
        return engine;
    }

    @JsonProperty("engine")
    public void setEngine(String engine) {
        this.engine = engine;
    }

    @JsonProperty("trasmission")
    public String getTrasmission() {
        return trasmission;
    }

    @JsonProperty("trasmission")
    public void setTrasmission(String trasmission) {
        this.trasmission = trasmission;
    }

    @JsonProperty("fuel")
    public String getFuel() {
        return fuel;
    }

    @JsonProperty("fuel")
    public void setFuel(String fuel) {
        this.fuel = fuel;
    }

    @JsonProperty("color")
    public String getColor() {
        return color;
    }

    @JsonProperty("color")
    public void setColor(String color) {
        this.color = color;
    }

    @JsonProperty("year")
    public Integer getYear() {
        return year;
    }

    @JsonProperty("year")
    public void setYear(Integer year) {
        this.year = year;
    }

    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("plateNumber")
    public String getPlateNumber() {
        return plateNumber;
    }

    @JsonProperty("plateNumber")
    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    @JsonProperty("vin")
    public String getVin() {
        return vin;
    }

    @JsonProperty("vin")
    public void setVin(String vin) {
        this.vin = vin;
    }

    @JsonProperty("warranty")
    public YourCarWarranty getWarranty() {
        return warranty;
    }

    @JsonProperty("warranty")
    public void setWarranty(YourCarWarranty warranty) {
        this.warranty = warranty;
    }

    public List<YourCarContract> getContracts() {
        return contracts;
    }

    public void setContracts(List<YourCarContract> contracts) {
        this.contracts = contracts;
    }

    @JsonProperty("km")
    public String getKm() {
        return km;
    }

    @JsonProperty("km")
    public void setKm(String km) {
        this.km = km;
    }

    @JsonProperty("nextMaintenance")
    public String getNextMaintenance() {
        return nextMaintenance;
    }

    @JsonProperty("nextMaintenance")
    public void setNextMaintenance(String nextMaintenance) {
        this.nextMaintenance = nextMaintenance;
    }

    @JsonProperty("isActive")
    public boolean isActive() {
        return isActive;
    }

    @JsonProperty("isActive")
    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    // Unannotated, like the other accessors below; Jackson ties each one to its annotated field
    // through the shared name, so defaultImage and ccImage keep the keys given on their fields.
    public String getDefaultImage() {
        return defaultImage;
    }

    public void setDefaultImage(String defaultImage) {
        this.defaultImage = defaultImage;
    }

    public List<String> getCcImage() {
        return ccImage;
    }

    public void setCcImage(List<String> ccImage) {
        this.ccImage = ccImage;
    }



    public boolean isDigital() {
        return digital;
    }

    public void setDigital(boolean digital) {
        this.digital = digital;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLastService(String lastService) {
        this.lastService = lastService;
    }

    public void setAverageKmPerYear(String averageKmPerYear) {
        this.averageKmPerYear = averageKmPerYear;
    }

    public String getAverageKmPerYear() {
        return averageKmPerYear;
    }

    public String getTypeOfUse() {
        return typeOfUse;
    }

    public String getPurchaseOption() {
        return purchaseOption;
    }

    public String getVehicleReplacementFrequency() {
        return vehicleReplacementFrequency;
    }

    public void setTypeOfUse(String typeOfUse) {
        this.typeOfUse = typeOfUse;
    }

    public void setPurchaseOption(String purchaseOption) {
        this.purchaseOption = purchaseOption;
    }

    public void setVehicleReplacementFrequency(String vehicleReplacementFrequency) {
        this.vehicleReplacementFrequency = vehicleReplacementFrequency;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMvs() {
        return mvs;
    }

    public void setMvs(String mvs) {
        this.mvs = mvs;
    }

    public boolean isPartial() {
        return isPartial;
    }

    public void setPartial(boolean partial) {
        isPartial = partial;
    }

    public String getManualCode() {
        return manualCode;
    }

    public void setManualCode(String manualCode) {
        this.manualCode = manualCode;
    }

    @Override
    public String toString() {
        // Builds a line with the named fields and the additionalProperties map, so unknown keys
        // received in the reply also show up.
        return "GetOwnedVehicleItemResponseDto{" +
                "carId='" + carId + '\'' +
                ", model='" + model + '\'' +
                ", modelCode='" + modelCode + '\'' +
                ", logisticCode='" + logisticCode + '\'' +
                ", kmReadingDate='" + kmReadingDate + '\'' +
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
                ", km='" + km + '\'' +
                ", nextMaintenance='" + nextMaintenance + '\'' +
                ", isActive=" + isActive +
                ", defaultImage='" + defaultImage + '\'' +
                ", ccImage=" + ccImage +
                ", digital=" + digital +
                ", name='" + name + '\'' +
                ", lastService='" + lastService + '\'' +
                ", averageKmPerYear='" + averageKmPerYear + '\'' +
                ", typeOfUse='" + typeOfUse + '\'' +
                ", purchaseOption='" + purchaseOption + '\'' +
                ", vehicleReplacementFrequency='" + vehicleReplacementFrequency + '\'' +
                ", status='" + status + '\'' +
                ", mvs='" + mvs + '\'' +
                ", isPartial=" + isPartial +
                ", manualCode=" + manualCode +
                ", additionalProperties=" + additionalProperties +
                '}';
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, not a copy: changes made by the caller alter what this object
        // holds and what Jackson writes, and @JsonAnyGetter places each entry as a top-level key
        // beside the named properties.
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Jackson calls this for each JSON key that matches no declared property; HashMap.put
        // replaces an existing entry, so calling it twice with the same name keeps only the later
        // value, e.g. x=1 then x=2 leaves x=2.
        this.additionalProperties.put(name, value);
    }

}
