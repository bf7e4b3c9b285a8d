/*
 * Top-level response for a previous configuration: it maps the JSON "data" key to a
 * GetConfigurationDataDto, whose "getConfiguration" key in turn holds the configuration itself.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle.configuration;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

public class GetPreviousConfigurationDto extends AResponseDto {

    @JsonProperty("data")
    private GetConfigurationDataDto mConfigurationDataDto;

    public GetConfigurationDataDto getConfigurationDataDto() {
        return mConfigurationDataDto;
    }

    public void setConfigurationDataDto(GetConfigurationDataDto configurationDataDto) {
        this.mConfigurationDataDto = configurationDataDto;
    }

    @Override
    public String toString() {
        // Appends AResponseDto's toString so inherited fields show up after this class's own.
        return "GetPreviousConfigurationDto{" +
                "mConfigurationDataDto=" + mConfigurationDataDto +
                "} " + super.toString();
    }
}
