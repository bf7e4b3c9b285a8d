/*
 * Request body that names a preferred dealer to remove by the strings sincomCode, mainSincom,
 * siteCode and service, plus an int type. NON_NULL drops any string that was never set, but type
 * is a primitive int, so it is always sent and is 0 when setType was never called. Callers that
 * build this request must therefore set type explicitly if 0 is not the intended value.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.dealer;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class PostRemovePreferredDealerRequestDto {

    @JsonProperty("sincomCode")
    private String sincomCode;

    @JsonProperty("mainSincom")
    private String mainSincom;

    @JsonProperty("siteCode")
    private String siteCode;

    @JsonProperty("service")
    private String service;

    /**
     * A primitive is never null, so NON_NULL never drops this field; an unset value goes out as 0.
     */
    @JsonProperty("type")
    private int type;

    public String getMainSincom() {
        return mainSincom;
    }

    public String getService() {
        return service;
    }

    public String getSincomCode() {
        return sincomCode;
    }

    public String getSiteCode() {
        return siteCode;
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

    public void setSincomCode(String sincomCode) {
        this.sincomCode = sincomCode;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Quotes each string and prints type bare, so a never-set string shows as 'null'.
     */
    @Override
    public String toString() {
        return "PostRemovePreferredDealerRequestDto{" +
                "sincomCode='" + sincomCode + '\'' +
                ", mainSincom='" + mainSincom + '\'' +
                ", siteCode='" + siteCode + '\'' +
                ", service='" + service + '\'' +
                ", type=" + type +
                '}';
    }
}
