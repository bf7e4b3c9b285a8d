/*
 * One submodel inside a trims entry: its code, its description and the list of trim options bound
 * from "trims".
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetTrimsDataSubmodelResponseDto {

    @JsonProperty("code")
    private String code;

    @JsonProperty("description")
    private String description;

    /**
     * Null when "trims" is absent. Because of NON_NULL, serialising such an object writes only
     * code and description, and only those that are set.
     */
    @JsonProperty("trims")
    private List<GetTrimsDataSubmodelOptionResponseDto> trims = null;

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public List<GetTrimsDataSubmodelOptionResponseDto> getTrims() {
        return trims;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTrims(List<GetTrimsDataSubmodelOptionResponseDto> trims) {
        this.trims = trims;
    }

    @Override
    public String toString() {
        // Prints the trims list through each option's own toString.
        return "GetTrimsDataSubmodelResponseDto{" +
                "code='" + code + '\'' +
                ", description='" + description + '\'' +
                ", trims=" + trims +
                '}';
    }
}
