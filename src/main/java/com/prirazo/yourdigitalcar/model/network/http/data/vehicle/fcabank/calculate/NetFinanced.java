/*
 * Maps a JSON object with the keys default, max and min, each kept as a String with no comma
 * handling, unlike Downpayment.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.calculate;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class NetFinanced {

    @JsonProperty("default")
    private String _default;
    @JsonProperty("max")
    private String max;
    @JsonProperty("min")
    private String min;

    @JsonProperty("default")
    public String getDefault() {
        return _default;
    }

    @JsonProperty("max")
    public String getMax() {
        return max;
    }

    @JsonProperty("min")
    public String getMin() {
        return min;
    }

    @JsonProperty("default")
    public void setDefault(String _default) {
        this._default = _default;
    }

    @JsonProperty("max")
    public void setMax(String max) {
        this.max = max;
    }

    @JsonProperty("min")
    public void setMin(String min) {
        this.min = min;
    }

}
