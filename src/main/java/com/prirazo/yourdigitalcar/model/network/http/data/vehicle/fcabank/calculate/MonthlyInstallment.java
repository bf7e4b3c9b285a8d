/*
 * Maps a JSON object of twelve String fields one-to-one to keys of the same names, among them apr,
 * teg, rate and total. No accessor converts, formats or relates one field to another, so each
 * value is returned exactly as the setter or Jackson stored it. A null field is left out of the
 * written JSON by NON_NULL.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.calculate;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class MonthlyInstallment {

    /**
     * apr and leasingAPR are separate keys with separate fields; setting one leaves the other
     * unchanged.
     */
    @JsonProperty("apr")
    private String apr;
    @JsonProperty("first")
    private String first;
    /**
     * interestRate and interestRateStart are independent strings; nothing here derives one from
     * the other or checks their order.
     */
    @JsonProperty("interestRate")
    private String interestRate;
    @JsonProperty("interestRateStart")
    private String interestRateStart;
    @JsonProperty("leasingAPR")
    private String leasingAPR;
    @JsonProperty("leasingRate")
    private String leasingRate;
    @JsonProperty("note")
    private String note;
    /**
     * rate, leasingRate and total are held side by side as text, so no sum or comparison among
     * them is computed here; a caller must parse them to do arithmetic.
     */
    @JsonProperty("rate")
    private String rate;
    /**
     * services is a single String, not a list like the service lists in CalculateDto.
     */
    @JsonProperty("services")
    private String services;
    @JsonProperty("teg")
    private String teg;
    @JsonProperty("total")
    private String total;
    /**
     * Although it shares its key name, this vehicle is a plain String, unlike the Vehicle object
     * under the same key in CalculateDto.
     */
    @JsonProperty("vehicle")
    private String vehicle;

    @JsonProperty("apr")
    public String getApr() {
        return apr;
    }

    @JsonProperty("first")
    public String getFirst() {
        return first;
    }

    @JsonProperty("interestRate")
    public String getInterestRate() {
        return interestRate;
    }

    @JsonProperty("interestRateStart")
    public String getInterestRateStart() {
        return interestRateStart;
    }

    @JsonProperty("leasingAPR")
    public String getLeasingAPR() {
        return leasingAPR;
    }

    @JsonProperty("leasingRate")
    public String getLeasingRate() {
        return leasingRate;
    }

    @JsonProperty("note")
    public String getNote() {
        return note;
    }

    @JsonProperty("rate")
    public String getRate() {
        return rate;
    }

    @JsonProperty("services")
    public String getServices() {
        return services;
    }

    @JsonProperty("teg")
    public String getTeg() {
        return teg;
    }

    @JsonProperty("total")
    public String getTotal() {
        return total;
    }

    @JsonProperty("vehicle")
    public String getVehicle() {
        return vehicle;
    }

    @JsonProperty("apr")
    public void setApr(String apr) {
        this.apr = apr;
    }

    @JsonProperty("first")
    public void setFirst(String first) {
        this.first = first;
    }

    @JsonProperty("interestRate")
    public void setInterestRate(String interestRate) {
        this.interestRate = interestRate;
    }

    @JsonProperty("interestRateStart")
    public void setInterestRateStart(String interestRateStart) {
        this.interestRateStart = interestRateStart;
    }

    @JsonProperty("leasingAPR")
    public void setLeasingAPR(String leasingAPR) {
        this.leasingAPR = leasingAPR;
    }

    @JsonProperty("leasingRate")
    public void setLeasingRate(String leasingRate) {
        this.leasingRate = leasingRate;
    }

    @JsonProperty("note")
    public void setNote(String note) {
        this.note = note;
    }

    @JsonProperty("rate")
    public void setRate(String rate) {
        this.rate = rate;
    }

    @JsonProperty("services")
    public void setServices(String services) {
        this.services = services;
    }

    @JsonProperty("teg")
    public void setTeg(String teg) {
        this.teg = teg;
    }

    @JsonProperty("total")
    public void setTotal(String total) {
        this.total = total;
    }

    @JsonProperty("vehicle")
    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

}
