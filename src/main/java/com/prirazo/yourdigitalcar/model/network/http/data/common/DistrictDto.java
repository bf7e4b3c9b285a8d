package com.prirazo.yourdigitalcar.model.network.http.data.common;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A district as a code and a label string, read from the JSON keys "code" and "label".
 */
public class DistrictDto {

    @JsonProperty("code")
    private String code;

    @JsonProperty("label")
    private String label;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
