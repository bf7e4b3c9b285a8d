/*
 * The settings-list response envelope: it extends AResponseDto and holds the market data object
 * under "data".
 */
package com.prirazo.yourdigitalcar.model.network.http.data.settings;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetSettingsListSettingsResponseDto extends AResponseDto {

    @JsonProperty("data")
    private GetSettingsListSettingsResponseDataDto data;

    @JsonProperty("data")
    public GetSettingsListSettingsResponseDataDto getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(GetSettingsListSettingsResponseDataDto data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints only data and does not call super.toString(), so the base-class fields are not
        // shown.
        return "GetSettingsListSettingsResponseDto{" +
                "data=" + data +
                '}';
    }
}
