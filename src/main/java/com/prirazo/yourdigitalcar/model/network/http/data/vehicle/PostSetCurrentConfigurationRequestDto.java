/*
 * Request body that sets the current configuration, sending userId, configurationId and carCode
 * under those keys.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class PostSetCurrentConfigurationRequestDto {

    @JsonProperty("userId")
    private String userId;

    @JsonProperty("configurationId")
    private String configurationId;

    @JsonProperty("carCode")
    private String carCode;

    /**
     * The only constructor takes all three values at once, in the order userId, configurationId,
     * carCode. All are Strings, so a swapped pair still compiles, and callers must keep that
     * order. A null argument is omitted from the JSON by NON_NULL.
     */
    public PostSetCurrentConfigurationRequestDto(String userId, String configurationId, String carCode){
        this.userId = userId;
        this.configurationId = configurationId;
        this.carCode = carCode;
    }

    public String getCarCode() {
        return carCode;
    }

    public String getConfigurationId() {
        return configurationId;
    }

    public String getUserId() {
        return userId;
    }

    public void setCarCode(String carCode) {
        this.carCode = carCode;
    }

    public void setConfigurationId(String configurationId) {
        this.configurationId = configurationId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
