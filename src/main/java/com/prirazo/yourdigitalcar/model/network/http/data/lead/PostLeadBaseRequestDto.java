/*
 * Carries the customer, vehicle, dealer and consent details sent as the JSON body of a lead
 * request, as flat string properties plus one free-form ydc map. Jackson writes each property
 * under the key given in its field's @JsonProperty, linking it to the getter and setter of the
 * same bean name, so the lower-case wire keys differ from the Java names. Callers fill an instance
 * through the setters before serialization, and nothing is validated or converted. Any field left
 * unset stays null except businessarea. PostGetQuoteBaseRequestDto builds on it and overrides the
 * businessarea and ownedCarModelDescription accessors.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.lead;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * Has only the implicit no-argument constructor, which both Jackson and callers use before filling
 * fields through the setters.
 */
public class PostLeadBaseRequestDto {

    @JsonProperty("name") private String name;
    @JsonProperty("surname") private String surname;
    /**
     * The request date is held as a plain string; no format is checked here, so the caller decides
     * how it is written.
     */
    @JsonProperty("requestdate") private String requestDate;
    @JsonProperty("address") private String address;
    @JsonProperty("zipcode") private String zipCode;
    @JsonProperty("city") private String city;
    @JsonProperty("province") private String province;
    @JsonProperty("country") private String country;
    /**
     * Email and phone are stored as given, with no format check.
     */
    @JsonProperty("email") private String email;
    @JsonProperty("phone") private String phone;
    /**
     * The consent flags below are strings, not booleans, so whatever value the caller sets is sent
     * exactly as given.
     */
    @JsonProperty("specificprivacy") private String specificPrivacy;
    @JsonProperty("extendedprivacyall") private String extendedPrivacyAll;
    @JsonProperty("modeldescription") private String modelDescription;
    /**
     * The price is a string, so no number formatting or rounding happens here.
     */
    @JsonProperty("modelprice") private String modelPrice;
    @JsonProperty("modelcommercialcode") private String modelCommercialCode;
    @JsonProperty("modelcode") private String modelCode;
    @JsonProperty("dealername") private String dealerName;
    @JsonProperty("dealersincom") private String dealerSincom;
    /**
     * Here the JSON key "dealersitecode" differs from the Java name dealerSite, so code that
     * builds or reads the raw JSON must use the key, not the getter name.
     */
    @JsonProperty("dealersitecode") private String dealerSite;
    @JsonProperty("dealerservice") private String dealerService;
    @JsonProperty("dealercity") private String dealerCity;
    @JsonProperty("dealeraddress") private String dealerAddress;
    @JsonProperty("dealermkt") private String dealerMkt;
    @JsonProperty("dealerphone") private String dealerPhone;
    @JsonProperty("dealermail") private String dealerMail;
    @JsonProperty("privacythirdparty") private String privacyThirdParty;
    @JsonProperty("privacyprofilation") private String privacyProfilation;
    @JsonProperty("vatnumber") private String vatNumber;
    @JsonProperty("flagvat") private String flagVat;
    @JsonProperty("appointmentnotes") private String appointmentNotes;
    /**
     * Defaults to "1", so a request sent without calling setBusinessarea still carries that value,
     * while every other field defaults to null. PostGetQuoteBaseRequestDto declares its own copy
     * and overrides the accessors, so on a quote request this field is not touched through them.
     */
    @JsonProperty("businessarea") private String businessarea = "1";

    /**
     * Also redeclared and overridden in PostGetQuoteBaseRequestDto with the same JSON key.
     */
    @JsonProperty("ownedcarmodeldescription") private String ownedCarModelDescription;
    @JsonProperty("repairwhat") private String repairwhat;
    @JsonProperty("notes") private String notes;

    /**
     * The only non-string property: a map of arbitrary keys to any values, which Jackson writes as
     * a nested JSON object; for example, a map holding key "a" with value 1 becomes {"a":1}. The
     * map is stored by reference, so later changes the caller makes to it show in this request.
     */
    @JsonProperty("ydc") private Map<String,Object> ydc;
    /**
     * Unlike the other keys, campaignId and offerId keep camel case on the wire.
     */
    @JsonProperty("campaignId") private String campaignId;

    @JsonProperty("offerId")
    private String offerId;

    /**
     * Each getter returns its field as stored, or null if it was never set.
     */
    public String getAddress() {
        return address;
    }

    public String getAppointmentNotes() {
        return appointmentNotes;
    }

    /**
     * Returns "1" until setBusinessarea is called; on a PostGetQuoteBaseRequestDto the override
     * runs instead and returns that class's own field.
     */
    public String getBusinessarea() {
        return businessarea;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getDealerAddress() {
        return dealerAddress;
    }

    public String getDealerCity() {
        return dealerCity;
    }

    public String getDealerMail() {
        return dealerMail;
    }

    public String getDealerMkt() {
        return dealerMkt;
    }

    public String getDealerName() {
        return dealerName;
    }

    public String getDealerPhone() {
        return dealerPhone;
    }

    public String getDealerService() {
        return dealerService;
    }

    public String getDealerSincom() {
        return dealerSincom;
    }

    public String getDealerSite() {
        return dealerSite;
    }

    public String getEmail() {
        return email;
    }

    public String getExtendedPrivacyAll() {
        return extendedPrivacyAll;
    }

    public String getFlagVat() {
        return flagVat;
    }

    public String getModelCode() {
        return modelCode;
    }

    public String getModelCommercialCode() {
        return modelCommercialCode;
    }

    public String getModelDescription() {
        return modelDescription;
    }

    public String getModelPrice() {
        return modelPrice;
    }

    public String getName() {
        return name;
    }

    public String getNotes() {
        return notes;
    }

    public String getOfferId() {
        return offerId;
    }

    public String getOwnedCarModelDescription() {
        return ownedCarModelDescription;
    }

    public String getPhone() {
        return phone;
    }

    public String getPrivacyProfilation() {
        return privacyProfilation;
    }

    public String getPrivacyThirdParty() {
        return privacyThirdParty;
    }

    public String getProvince() {
        return province;
    }

    public String getRepairwhat() {
        return repairwhat;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getSpecificPrivacy() {
        return specificPrivacy;
    }

    public String getSurname() {
        return surname;
    }

    public String getVatNumber() {
        return vatNumber;
    }

    /**
     * Returns the same map instance the setter received, not a copy, so edits made through it
     * change what will be serialized.
     */
    public Map<String, Object> getYdc() {
        return ydc;
    }

    public String getZipCode() {
        return zipCode;
    }

    /**
     * Setters store the argument as given, with no trimming, validation or null check, so passing
     * null clears the field.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAppointmentNotes(String appointmentNotes) {
        this.appointmentNotes = appointmentNotes;
    }

    /**
     * Overwrites the "1" default; passing null leaves businessarea null.
     */
    public void setBusinessarea(String businessarea) {
        this.businessarea = businessarea;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDealerAddress(String dealerAddress) {
        this.dealerAddress = dealerAddress;
    }

    public void setDealerCity(String dealerCity) {
        this.dealerCity = dealerCity;
    }

    public void setDealerMail(String dealerMail) {
        this.dealerMail = dealerMail;
    }

    public void setDealerMkt(String dealerMkt) {
        this.dealerMkt = dealerMkt;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public void setDealerPhone(String dealerPhone) {
        this.dealerPhone = dealerPhone;
    }

    public void setDealerService(String dealerService) {
        this.dealerService = dealerService;
    }

    public void setDealerSincom(String dealerSincom) {
        this.dealerSincom = dealerSincom;
    }

    public void setDealerSite(String dealerSite) {
        this.dealerSite = dealerSite;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExtendedPrivacyAll(String extendedPrivacyAll) {
        this.extendedPrivacyAll = extendedPrivacyAll;
    }

    public void setFlagVat(String flagVat) {
        this.flagVat = flagVat;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public void setModelCommercialCode(String modelCommercialCode) {
        this.modelCommercialCode = modelCommercialCode;
    }

    public void setModelDescription(String modelDescription) {
        this.modelDescription = modelDescription;
    }

    public void setModelPrice(String modelPrice) {
        this.modelPrice = modelPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    /**
     * Overridden in PostGetQuoteBaseRequestDto, where calling it sets that class's own field
     * instead of this one.
     */
    public void setOwnedCarModelDescription(String ownedCarModelDescription) {
        this.ownedCarModelDescription = ownedCarModelDescription;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrivacyProfilation(String privacyProfilation) {
        this.privacyProfilation = privacyProfilation;
    }

    public void setPrivacyThirdParty(String privacyThirdParty) {
        this.privacyThirdParty = privacyThirdParty;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRepairwhat(String repairwhat) {
        this.repairwhat = repairwhat;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public void setSpecificPrivacy(String specificPrivacy) {
        this.specificPrivacy = specificPrivacy;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setVatNumber(String vatNumber) {
        this.vatNumber = vatNumber;
    }

    /**
     * Keeps the caller's map itself; null is allowed and leaves ydc unset.
     */
    public void setYdc(Map<String, Object> ydc) {
        this.ydc = ydc;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * Builds a debug string of every field in declaration order, using string concatenation so
     * null values print as "null". campaignId and offerId are not wrapped in quotes, and ydc uses
     * Map.toString, so a map holding key "a" with value 1 prints as {a=1}.
     */
    @Override
    public String toString() {
        return "PostBookAppointmentBaseRequestDto{" +
                "name='" + name + '\'' +
                ", surname='" + surname + '\'' +
                ", requestDate='" + requestDate + '\'' +
                ", address='" + address + '\'' +
                ", zipCode='" + zipCode + '\'' +
                ", city='" + city + '\'' +
                ", province='" + province + '\'' +
                ", country='" + country + '\'' +
                ", email='" + email + '\'' +
                ", phone='" + phone + '\'' +
                ", specificPrivacy='" + specificPrivacy + '\'' +
                ", extendedPrivacyAll='" + extendedPrivacyAll + '\'' +
                ", modelDescription='" + modelDescription + '\'' +
                ", modelPrice='" + modelPrice + '\'' +
                ", modelCommercialCode='" + modelCommercialCode + '\'' +
                ", modelCode='" + modelCode + '\'' +
                ", dealerName='" + dealerName + '\'' +
                ", dealerSincom='" + dealerSincom + '\'' +
                ", dealerSite='" + dealerSite + '\'' +
                ", dealerService='" + dealerService + '\'' +
                ", dealerCity='" + dealerCity + '\'' +
                ", dealerAddress='" + dealerAddress + '\'' +
                ", dealerMkt='" + dealerMkt + '\'' +
                ", dealerPhone='" + dealerPhone + '\'' +
                ", dealerMail='" + dealerMail + '\'' +
                ", privacyThirdParty='" + privacyThirdParty + '\'' +
                ", privacyProfilation='" + privacyProfilation + '\'' +
                ", vatNumber='" + vatNumber + '\'' +
                ", flagVat='" + flagVat + '\'' +
                ", appointmentNotes='" + appointmentNotes + '\'' +
                ", businessarea='" + businessarea + '\'' +
                ", ownedCarModelDescription='" + ownedCarModelDescription + '\'' +
                ", repairwhat='" + repairwhat + '\'' +
                ", notes='" + notes + '\'' +
                ", ydc=" + ydc +
                ", campaignId=" + campaignId +
                ", offerId=" + offerId +
                '}';
    }
}
