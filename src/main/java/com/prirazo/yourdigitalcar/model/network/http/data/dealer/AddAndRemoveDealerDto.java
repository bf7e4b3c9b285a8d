/*
 * Jackson-mapped payload that names a dealer by its mainSincom, sincom, site and service codes
 * plus an integer type, with each field bound to the JSON key of the same name.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.dealer;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * NON_NULL leaves any of the four String fields that were never set out of the serialized JSON.
 * The primitive type field is always written, and it is written as 0 when setType was never
 * called.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AddAndRemoveDealerDto {

    @JsonProperty("mainSincom")
    private String mainSincom;

    @JsonProperty("service")
    private String service;

    @JsonProperty("sincom")
    private String sincom;

    @JsonProperty("site")
    private String site;

    @JsonProperty("type")
    private int type;

    public String getMainSincom() {
        return mainSincom;
    }

    public String getService() {
        return service;
    }

    public String getSincom() {
        return sincom;
    }

    public String getSite() {
        return site;
    }

    public int getType() {
        return type;
    }

    public void setMainSincom(String mainSincom) {
        this.mainSincom = mainSincom;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setSincom(String sincom) {
        this.sincom = sincom;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setType(int type) {
        this.type = type;
    }
}
