/*
 * Pairs a GetModelsModelResponseDto with a ConfigurationResponseDto so both results can be passed
 * around as one object; it has no Jackson annotations and is not Parcelable, so nothing here maps
 * it to JSON or a Parcel.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle.configuration;

import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetModelsModelResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.configuration.current.ConfigurationResponseDto;

public class GetModelAndGetConfigurationResponseDto {

    private GetModelsModelResponseDto subModelResponseDto;

    private ConfigurationResponseDto configurationResponseDto;

    /**
     * Both fields start as empty instances, so the getters return non-null objects unless a setter
     * is later given null.
     */
    public GetModelAndGetConfigurationResponseDto()
    {
        this.configurationResponseDto = new ConfigurationResponseDto();
        this.subModelResponseDto = new GetModelsModelResponseDto();
    }

    public ConfigurationResponseDto getConfigurationResponseDto() {
        return configurationResponseDto;
    }

    public GetModelsModelResponseDto getSubModelResponseDto() {
        return subModelResponseDto;
    }

    public void setConfigurationResponseDto(ConfigurationResponseDto configurationResponseDto) {
        this.configurationResponseDto = configurationResponseDto;
    }

    public void setSubModelResponseDto(GetModelsModelResponseDto subModelResponseDto) {
        this.subModelResponseDto = subModelResponseDto;
    }

    @Override
    public String toString() {
        // Prints both nested objects through their own toString methods, configuration first.
        return "GetModelAndGetConfigurationResponseDto{" +
                "configurationResponseDto=" + configurationResponseDto +
                ", subModelResponseDto=" + subModelResponseDto +
                '}';
    }
}
