/*
 * Plain Jackson data holder for one dealer entry inside a chatbot dealer card. Each private field
 * is bound to the JSON key named in its @JsonProperty, and the getters and setters only read and
 * write those fields. The two coordinates arrive as doubles, and every other attribute, codes
 * included, is kept as an unparsed String. toString renders all thirteen fields on one line.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.dealer;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * No constructor is declared, so Jackson creates instances through the implicit public no-argument
 * constructor and then fills the fields. Unlike the other card value classes here, it does not
 * implement Parcelable.
 */
public class DealerValue {

    @JsonProperty("name")
    private String name;

    @JsonProperty("address")
    private String address;

    @JsonProperty("phoneNumber")
    private String phoneNumber;

    /**
     * Primitive double: if coordX is absent from the JSON, the field stays 0.0, so callers of
     * getCoordX cannot tell a real 0.0 from a missing coordinate.
     */
    @JsonProperty("coordX")
    private double coordX;

    /**
     * Same default as coordX: a missing key leaves 0.0.
     */
    @JsonProperty("coordY")
    private double coordY;

    @JsonProperty("sincomCode")
    private String sincomCode;

    @JsonProperty("siteCode")
    private String siteCode;

    @JsonProperty("service")
    private String service;

    @JsonProperty("market")
    private String market;

    @JsonProperty("brand")
    private String brand;

    @JsonProperty("mainSincom")
    private String mainSincom;

    @JsonProperty("type")
    private String type;

    @JsonProperty("marker")
    private String marker;

    // Getters
    public String getAddress() {
        // Accessors return the stored references unchanged. Any String field whose key was missing
        // comes back null.
        return address;
    }

    public String getBrand() {
        return brand;
    }

    public double getCoordX() {
        return coordX;
    }

    public double getCoordY() {
        return coordY;
    }

    public String getMainSincom() {
        return mainSincom;
    }

    public String getMarker() {
        return marker;
    }

    public String getMarket() {
        return market;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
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

    public String getType() {
        return type;
    }

    // Setters
    public void setAddress(String address) {
        // Setters overwrite without checks, so null and empty strings are stored as given.
        this.address = address;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCoordX(double coordX) {
        this.coordX = coordX;
    }

    public void setCoordY(double coordY) {
        this.coordY = coordY;
    }

    public void setMainSincom(String mainSincom) {
        this.mainSincom = mainSincom;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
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

    public void setType(String type) {
        this.type = type;
    }

    // toString Method
    @Override
    public String toString() {
        // Strings are quoted and doubles are not: a null name prints as name='null', and a coordX
        // of 45.1 prints as coordX=45.1.
        return "DealerValue{" +
                "name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", coordX=" + coordX +
                ", coordY=" + coordY +
                ", sincomCode='" + sincomCode + '\'' +
                ", siteCode='" + siteCode + '\'' +
                ", service='" + service + '\'' +
                ", market='" + market + '\'' +
                ", brand='" + brand + '\'' +
                ", mainSincom='" + mainSincom + '\'' +
                ", type='" + type + '\'' +
                ", marker='" + marker + '\'' +
                '}';
    }
}
