/*
 * Wraps the JSON object whose "getConfiguration" key holds a GetConfigurationDto;
 * GetPreviousConfigurationDto reaches it through its "data" key, so the path through the JSON is
 * data, then getConfiguration.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle.configuration;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GetConfigurationDataDto {
    @JsonProperty("getConfiguration")
    private GetConfigurationDto configurationDto;

    public GetConfigurationDto getConfigurationDto() {
        return configurationDto;
    }

    public void setConfigurationDto(GetConfigurationDto configurationDto) {
        this.configurationDto = configurationDto;
    }

    @Override
    public String toString() {
        return "GetConfigurationDataDto{" +
                "configurationDto=" + configurationDto +
                '}';
    }
}
