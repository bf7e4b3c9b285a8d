/*
 * Request body that turns notifications on or off for a model, using the keys enabled and model.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class PostVehiclesSetNotificationRequestDto {

    /**
     * A Boolean object rather than a boolean has three states: true, false or null. NON_NULL
     * leaves null out of the JSON, while false is sent.
     */
    @JsonProperty("enabled")
    private Boolean enabled;

    @JsonProperty("model")
    private String model;

    /**
     * The field and its accessors declare the same key, so Jackson joins them into one property
     * rather than two.
     */
    @JsonProperty("enabled")
    public Boolean getEnabled() {
        return enabled;
    }

    @JsonProperty("model")
    public String getModel() {
        return model;
    }

    @JsonProperty("enabled")
    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    @JsonProperty("model")
    public void setModel(String model) {
        this.model = model;
    }

    @Override
    public String toString() {
        return "PostVehiclesSetNotificationRequestDto{" +
                "model='" + model + '\'' +
                ", enabled=" + enabled +
                '}';
    }
}
