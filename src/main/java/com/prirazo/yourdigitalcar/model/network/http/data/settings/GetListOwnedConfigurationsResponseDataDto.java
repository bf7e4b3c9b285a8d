/*
 * Describes one owned vehicle configuration returned by the settings call. It extends
 * ConfigurationDataDto with flags, codes, a description and a price.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.settings;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.configuration.current.ConfigurationDataDto;

/// <summary>
/// Get a List of Owned Configurations Response Data DTO class
/// </summary>
public class GetListOwnedConfigurationsResponseDataDto extends ConfigurationDataDto {

    /**
     * Defaults to false when the key is missing from the JSON, because the field is a primitive
     * boolean.
     */
    @JsonProperty("active")
    private boolean active;

    @JsonProperty("valid")
    private boolean valid;

    @JsonProperty("carCode")
    private String carCode;

    @JsonProperty("importData")
    private String importData;

    @JsonProperty("modelCode")
    private String modelCode;

    @JsonProperty("configurationDescription")
    private String configurationDescription;

    /**
     * The price is kept as the raw string from the JSON, with no numeric parsing or currency
     * handling.
     */
    @JsonProperty("price")
    private String price;

    /**
     * Overrides the parent's isActive and setActive, so the active flag is kept in this class's
     * own field rather than in whatever storage the parent uses.
     */
    @Override
    public boolean isActive() {
        return active;
    }

    public boolean isValid() {
        return valid;
    }

    public String getCarCode() {
        return carCode;
    }

    public String getImportData() {
        return importData;
    }

    /**
     * getModelCode and setModelCode are overridden the same way, so the model code set through
     * this type is held in this subclass's own modelCode field.
     */
    @Override
    public String getModelCode() {
        return modelCode;
    }

    public String getConfigurationDescription() {
        return configurationDescription;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setCarCode(String carCode) {
        this.carCode = carCode;
    }

    public void setImportData(String importData) {
        this.importData = importData;
    }

    @Override
    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public void setConfigurationDescription(String configurationDescription) {
        this.configurationDescription = configurationDescription;
    }

    public void setPrice(String price) {
        this.price = price;
    }

}
