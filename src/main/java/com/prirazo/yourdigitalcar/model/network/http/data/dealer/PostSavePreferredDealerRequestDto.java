/*
 * Request body for saving a preferred dealer. It has the same identifying fields as the remove
 * request (sincomCode, mainSincom, siteCode, service, type), plus address and dealerName. NON_NULL
 * leaves unset strings out of the JSON. The type field is a primitive int, so it is always sent
 * and defaults to 0.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.dealer;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class PostSavePreferredDealerRequestDto {

    @JsonProperty("sincomCode")
    private String sincomCode;

    @JsonProperty("mainSincom")
    private String mainSincom;

    @JsonProperty("siteCode")
    private String siteCode;

    @JsonProperty("address")
    private String address;

    @JsonProperty("dealerName")
    private String dealerName;

    @JsonProperty("service")
    private String service;

    /**
     * Serialized as a JSON number even though toString prints it in quotes; it is always present
     * in the body.
     */
    @JsonProperty("type")
    private int type;

    public String getAddress() {
        return address;
    }

    public String getDealerName() {
        return dealerName;
    }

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

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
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
     * Fields appear in a different order from their declarations, and type is wrapped in quotes,
     * so the log shows type='0' even though the JSON sends a number.
     */
    @Override
    public String toString() {
        return "PostSavePreferredDealerRequestDto{" +
                "address='" + address + '\'' +
                ", sincomCode='" + sincomCode + '\'' +
                ", mainSincom='" + mainSincom + '\'' +
                ", dealerName='" + dealerName + '\'' +
                ", siteCode='" + siteCode + '\'' +
                ", service='" + service + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
