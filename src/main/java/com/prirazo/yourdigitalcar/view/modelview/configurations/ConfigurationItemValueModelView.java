/*
 * Holds the values of one car configuration entry as a mutable bean: a title, a price, short and
 * full descriptions, a list of accessories, an upload timestamp, two identifiers, and two DTOs
 * from the network data layer. The only constructor takes no arguments, so each reference field
 * starts as null and the timestamp starts at 0 until its setter runs. Getters and setters store
 * and return the same references they are given, and toString joins every field into one line.
 */
package com.prirazo.yourdigitalcar.view.modelview.configurations;

import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.enginestats.TaxesCO2DataDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.FcaBankDataDto;

import java.util.List;

public class ConfigurationItemValueModelView {

    private String title;
    /**
     * The price is kept as a String, so this class does no numeric parsing, rounding or currency
     * formatting.
     */
    private String carPrice;
    private String description;
    private String fullDescription;
    private List<CarAccessorize> accessorizeList;
    /**
     * A primitive long, so an entry whose timestamp was never set reports 0 rather than null.
     */
    private long uploadTimestamp;
    private String configurationId;
    private String carCode;
    private FcaBankDataDto fcaBankData;
    private TaxesCO2DataDto taxesCO2DataDto;

    public ConfigurationItemValueModelView() {
    }

    public List<CarAccessorize> getAccessorizeList() {
        return accessorizeList;
    }

    public String getCarCode() {
        return carCode;
    }

    public String getCarPrice() {
        return carPrice;
    }

    public String getConfigurationId() {
        return configurationId;
    }

    public String getDescription() {
        return description;
    }

    public FcaBankDataDto getFcaBankData() {
        return fcaBankData;
    }

    public String getFullDescription() {
        return fullDescription;
    }

    public TaxesCO2DataDto getTaxesCO2DataDto() {
        return taxesCO2DataDto;
    }

    public String getTitle() {
        return title;
    }

    public long getUploadTimestamp() {
        return uploadTimestamp;
    }

    /**
     * The caller's list is stored as it is, so later changes to that list show through
     * getAccessorizeList.
     */
    public void setAccessorizeList(List<CarAccessorize> accessorizeList) {
        this.accessorizeList = accessorizeList;
    }

    public void setCarCode(String carCode) {
        this.carCode = carCode;
    }

    public void setCarPrice(String carPrice) {
        this.carPrice = carPrice;
    }

    public void setConfigurationId(String configurationId) {
        this.configurationId = configurationId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFcaBankData(FcaBankDataDto fcaBankData) {
        this.fcaBankData = fcaBankData;
    }

    public void setFullDescription(String fullDescription) {
        this.fullDescription = fullDescription;
    }

    public void setTaxesCO2DataDto(TaxesCO2DataDto taxesCO2DataDto) {
        this.taxesCO2DataDto = taxesCO2DataDto;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUploadTimestamp(long uploadTimestamp) {
        this.uploadTimestamp = uploadTimestamp;
    }

    @Override
    public String toString() {
        // Unset fields print as "null", and the accessory list and both DTOs print through their
        // own toString.
        return "ConfigurationItemValueModelView{" + "title='" + title + '\'' + ", carPrice='" + carPrice + '\'' + ", description='" + description + '\'' + ", fullDescription='" + fullDescription + '\'' + ", accessorizeList=" + accessorizeList + ", uploadTimestamp=" + uploadTimestamp + ", configurationId='" + configurationId + '\'' + ", carCode='" + carCode + '\'' + ", fcaBankData=" + fcaBankData + ", taxesCO2DataDto=" + taxesCO2DataDto + '}';
    }
}
