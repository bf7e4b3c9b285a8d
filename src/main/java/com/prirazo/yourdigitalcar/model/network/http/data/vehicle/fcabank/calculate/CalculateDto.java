/*
 * Collects a whole financing calculation as one Jackson-mapped JSON object: scalar amounts and
 * texts as Strings, nested objects such as BaloonPayment, Downpayment, Mileage, MonthlyInstallment
 * and NetFinanced, and lists of AdditionalService, Expense and IncludedService entries. Reading
 * JSON fills the fields through the annotated setters, and writing JSON goes through the annotated
 * getters, so a nested getter that reshapes its value, as Downpayment's do, changes what is sent
 * out. NON_NULL applies here, so any field still null, including the lists that start as null, is
 * left out of the serialized object. No method validates or computes anything; each accessor
 * passes its field straight through.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.calculate;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class CalculateDto {

    /**
     * Explicit null matches the default, so the key stays absent on output until a list is
     * supplied; the setter keeps the caller's list reference.
     */
    @JsonProperty("additionalServices")
    private List<AdditionalService> additionalServices = null;
    @JsonProperty("baloonPayment")
    private BaloonPayment baloonPayment;
    @JsonProperty("brand")
    private Brand brand;
    @JsonProperty("disclaimer")
    private String disclaimer;
    /**
     * Downpayment's getters turn commas in max, min and value into dots, so reading through this
     * object gives dotted text while the stored strings keep what was received.
     */
    @JsonProperty("downpayment")
    private Downpayment downpayment;
    /**
     * The JSON key is exactly expences; changing the annotation value would stop this list from
     * binding to incoming data.
     */
    @JsonProperty("expences")
    private List<Expense> expences = null;
    /**
     * Reached through two accessor pairs, getFType/setFType and getfType/setfType, which read and
     * write this same field, so a value set through either is seen by both.
     */
    @JsonProperty("fType")
    private String fType;
    /**
     * financedAmount, maximumFinancedAmount and netFinanced are separate fields; none is derived
     * from another, so each must come from the JSON or a setter.
     */
    @JsonProperty("financedAmount")
    private String financedAmount;
    @JsonProperty("financingName")
    private String financingName;
    @JsonProperty("financingType")
    private String financingType;
    @JsonProperty("id")
    private String id;
    /**
     * Same shape of list as additionalServices, built from IncludedService entries, which lack the
     * selected flag.
     */
    @JsonProperty("includedServices")
    private List<IncludedService> includedServices = null;
    /**
     * A plain array rather than a List; the setter stores the array it is given, so later writes
     * into that array show through getLegals.
     */
    @JsonProperty("legals")
    private String[] legals;
    @JsonProperty("maximumFinancedAmount")
    private String maximumFinancedAmount;
    @JsonProperty("mileage")
    private Mileage mileage;
    /**
     * A nested MonthlyInstallment whose amounts are also Strings; nothing here checks them against
     * financedAmount or totalAmount.
     */
    @JsonProperty("monthlyInstallment")
    private MonthlyInstallment monthlyInstallment;
    @JsonProperty("netFinanced")
    private NetFinanced netFinanced;
    @JsonProperty("onGoingDisclaimer")
    private String onGoingDisclaimer;
    /**
     * Like the other amounts here, price is held as text and never parsed, so any number
     * formatting in the JSON survives a round trip unchanged.
     */
    @JsonProperty("price")
    private String price;
    @JsonProperty("priceService")
    private String priceService;
    @JsonProperty("status")
    private String status;
    @JsonProperty("taxBase")
    private String taxBase;
    @JsonProperty("totalAmount")
    private String totalAmount;
    @JsonProperty("totalRents")
    private TotalRents totalRents;
    @JsonProperty("typeOfPayment")
    private List<TypeOfPayment> typeOfPayment = null;
    @JsonProperty("vehicle")
    private Vehicle vehicle;

    @JsonProperty("additionalServices")
    public List<AdditionalService> getAdditionalServices() {
        return additionalServices;
    }

    @JsonProperty("baloonPayment")
    public BaloonPayment getBaloonPayment() {
        return baloonPayment;
    }

    @JsonProperty("brand")
    public Brand getBrand() {
        return brand;
    }

    @JsonProperty("disclaimer")
    public String getDisclaimer() {
        return disclaimer;
    }

    @JsonProperty("downpayment")
    public Downpayment getDownpayment() {
        return downpayment;
    }

    @JsonProperty("expences")
    public List<Expense> getExpences() {
        return expences;
    }

    @JsonProperty("fType")
    public String getFType() {
        return fType;
    }

    @JsonProperty("financedAmount")
    public String getFinancedAmount() {
        return financedAmount;
    }

    @JsonProperty("financingName")
    public String getFinancingName() {
        return financingName;
    }

    @JsonProperty("financingType")
    public String getFinancingType() {
        return financingType;
    }

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    @JsonProperty("includedServices")
    public List<IncludedService> getIncludedServices() {
        return includedServices;
    }

    @JsonProperty("legals")
    public String[] getLegals() {
        return legals;
    }

    @JsonProperty("maximumFinancedAmount")
    public String getMaximumFinancedAmount() {
        return maximumFinancedAmount;
    }

    public Mileage getMileage() {
        return mileage;
    }

    @JsonProperty("monthlyInstallment")
    public MonthlyInstallment getMonthlyInstallment() {
        return monthlyInstallment;
    }

    @JsonProperty("netFinanced")
    public NetFinanced getNetFinanced() {
        return netFinanced;
    }

    @JsonProperty("onGoingDisclaimer")
    public String getOnGoingDisclaimer() {
        return onGoingDisclaimer;
    }

    @JsonProperty("price")
    public String getPrice() {
        return price;
    }

    @JsonProperty("priceService")
    public String getPriceService() {
        return priceService;
    }

    @JsonProperty("status")
    public String getStatus() {
        return status;
    }

    @JsonProperty("taxBase")
    public String getTaxBase() {
        return taxBase;
    }

    @JsonProperty("totalAmount")
    public String getTotalAmount() {
        return totalAmount;
    }

    @JsonProperty("totalRents")
    public TotalRents getTotalRents() {
        return totalRents;
    }

    @JsonProperty("typeOfPayment")
    public List<TypeOfPayment> getTypeOfPayment() {
        return typeOfPayment;
    }

    @JsonProperty("vehicle")
    public Vehicle getVehicle() {
        return vehicle;
    }

    /**
     * A second getter for fType, without an annotation; it returns the same field as getFType.
     */
    public String getfType() {
        return fType;
    }

    @JsonProperty("additionalServices")
    public void setAdditionalServices(List<AdditionalService> additionalServices) {
        this.additionalServices = additionalServices;
    }

    @JsonProperty("baloonPayment")
    public void setBaloonPayment(BaloonPayment baloonPayment) {
        this.baloonPayment = baloonPayment;
    }

    @JsonProperty("brand")
    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    @JsonProperty("disclaimer")
    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    @JsonProperty("downpayment")
    public void setDownpayment(Downpayment downpayment) {
        this.downpayment = downpayment;
    }

    @JsonProperty("expences")
    public void setExpences(List<Expense> expences) {
        this.expences = expences;
    }

    @JsonProperty("fType")
    public void setFType(String fType) {
        this.fType = fType;
    }

    @JsonProperty("financedAmount")
    public void setFinancedAmount(String financedAmount) {
        this.financedAmount = financedAmount;
    }

    @JsonProperty("financingName")
    public void setFinancingName(String financingName) {
        this.financingName = financingName;
    }

    @JsonProperty("financingType")
    public void setFinancingType(String financingType) {
        this.financingType = financingType;
    }

    @JsonProperty("id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("includedServices")
    public void setIncludedServices(List<IncludedService> includedServices) {
        this.includedServices = includedServices;
    }

    @JsonProperty("legals")
    public void setLegals(String[] legals) {
        this.legals = legals;
    }

    @JsonProperty("maximumFinancedAmount")
    public void setMaximumFinancedAmount(String maximumFinancedAmount) {
        this.maximumFinancedAmount = maximumFinancedAmount;
    }

    /**
     * Like getMileage, unannotated; it writes the field that the mileage key is bound to.
     */
    public void setMileage(Mileage mileage) {
        this.mileage = mileage;
    }

    @JsonProperty("monthlyInstallment")
    public void setMonthlyInstallment(MonthlyInstallment monthlyInstallment) {
        this.monthlyInstallment = monthlyInstallment;
    }

    @JsonProperty("netFinanced")
    public void setNetFinanced(NetFinanced netFinanced) {
        this.netFinanced = netFinanced;
    }

    @JsonProperty("onGoingDisclaimer")
    public void setOnGoingDisclaimer(String onGoingDisclaimer) {
        this.onGoingDisclaimer = onGoingDisclaimer;
    }

    @JsonProperty("price")
    public void setPrice(String price) {
        this.price = price;
    }

    @JsonProperty("priceService")
    public void setPriceService(String priceService) {
        this.priceService = priceService;
    }

    @JsonProperty("status")
    public void setStatus(String status) {
        this.status = status;
    }

    @JsonProperty("taxBase")
    public void setTaxBase(String taxBase) {
        this.taxBase = taxBase;
    }

    @JsonProperty("totalAmount")
    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    @JsonProperty("totalRents")
    public void setTotalRents(TotalRents totalRents) {
        this.totalRents = totalRents;
    }

    @JsonProperty("typeOfPayment")
    public void setTypeOfPayment(List<TypeOfPayment> typeOfPayment) {
        this.typeOfPayment = typeOfPayment;
    }

    @JsonProperty("vehicle")
    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    /**
     * Writes the same fType field as setFType, so whichever of the two is called last decides the
     * value.
     */
    public void setfType(String fType) {
        this.fType = fType;
    }
}
