/*
 * Holds one preferred dealer as Jackson maps it to and from JSON, with each field bound to a key
 * of the same name. Identity rests only on sincom, site and service: equals and hashCode both use
 * those three fields and ignore the rest, so in hash-based collections two dealers with the same
 * triple collapse into one entry.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.customer;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Null fields are left out when this object is written to JSON; type is a primitive, so it is
 * always written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetCustomerInfoPreferredDealerDto {

    @JsonProperty("fcaId")
    private String fcaId;

    @JsonProperty("sincom")
    private String sincom;

    @JsonProperty("site")
    private String site;

    @JsonProperty("service")
    private String service;

    @JsonProperty("market")
    private String market;

    @JsonProperty("brand")
    private String brand;

    @JsonProperty("mainSincom")
    private String mainSincom;

    @JsonProperty("address")
    private String address;

    @JsonProperty("dealerName")
    private String dealerName;

    @JsonProperty("brandName")
    private String brandName;

    /**
     * A primitive int, so it reads 0 when the JSON has no type key.
     */
    @JsonProperty("type")
    private int type;

    public String getAddress() {
        return address;
    }

    public String getBrand() {
        return brand;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getDealerName() {
        return dealerName;
    }

    @Deprecated
    public String getFcaId() {
        return fcaId;
    }

    public String getMainSincom() {
        return mainSincom;
    }

    public String getMarket() {
        return market;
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

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    @Deprecated
    public void setFcaId(String fcaId) {
        this.fcaId = fcaId;
    }

    public void setMainSincom(String mainSincom) {
        this.mainSincom = mainSincom;
    }

    public void setMarket(String market) {
        this.market = market;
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

    @Override
    public String toString() {
        // Covers every field except brandName.
        return "GetCustomerInfoPreferredDealerDto{" +
                "fcaId='" + fcaId + '\'' +
                ", sincom='" + sincom + '\'' +
                ", site='" + site + '\'' +
                ", service='" + service + '\'' +
                ", market='" + market + '\'' +
                ", brand='" + brand + '\'' +
                ", mainSincom='" + mainSincom + '\'' +
                ", address='" + address + '\'' +
                ", dealerName='" + dealerName + '\'' +
                ", type=" + type +
                '}';
    }

    /**
     * Two dealers match when sincom, site and service are equal, even if name, address, brand or
     * type differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Requires the exact same class, so an instance of a subclass never equals an instance of
        // this class.
        if (o == null || GetCustomerInfoPreferredDealerDto.class != o.getClass()) {
            return false;
        }

        GetCustomerInfoPreferredDealerDto that = (GetCustomerInfoPreferredDealerDto) o;

        // Each check treats two nulls as equal and a null against a non-null value as different.
        if (sincom != null ? !sincom.equals(that.sincom) : that.sincom != null) {
            return false;
        }
        if (site != null ? !site.equals(that.site) : that.site != null) {
            return false;
        }
        return service != null ? service.equals(that.service) : that.service == null;

    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals compares, so equal objects get equal hashes;
        // a null field counts as 0, e.g. all three null gives 0, and with hashes a, b, c the
        // result is 31*(31*a + b) + c.
        int result = sincom != null ? sincom.hashCode() : 0;
        result = 31 * result + (site != null ? site.hashCode() : 0);
        result = 31 * result + (service != null ? service.hashCode() : 0);
        return result;
    }


}
