/*
 * Wraps the list of market settings found under the key "markets" in the settings response.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.settings;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetSettingsListSettingsResponseDataDto {
    @JsonProperty("markets")
    private List<GetSettingsListSettingsResponseMarketDto> markets = null;

    @JsonProperty("markets")
    public List<GetSettingsListSettingsResponseMarketDto> getMarkets() {
        return markets;
    }

    @JsonProperty("markets")
    public void setMarkets(List<GetSettingsListSettingsResponseMarketDto> markets) {
        this.markets = markets;
    }

    @Override
    public String toString() {
        return "GetSettingsListSettingsResponseDataDto{" +
                "markets=" + markets +
                '}';
    }
}
