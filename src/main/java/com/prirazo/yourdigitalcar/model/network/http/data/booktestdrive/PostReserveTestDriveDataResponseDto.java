/*
 * Carries the data section of a test drive reservation response: contact details, dealer, VAT
 * number, preferred date and time, and four consent answers. Every value is a plain string with a
 * public getter and setter, no validation is done, and toString prints them all. Unlike the agenda
 * DTOs, no field here has @JsonProperty, so JSON binding depends on the mapper's default naming
 * for these accessors.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.booktestdrive;

public class PostReserveTestDriveDataResponseDto {

    private String firstName;
    private String lastName;
    /**
     * The field name starts with a capital letter, but the accessors are getEmail and setEmail, so
     * both code and accessor-based binding reach it as email.
     */
    private String Email;
    private String phoneNumber;
    private String dealerId;
    private String vatNumber;
    private String preferredDate;
    private String preferredTime;
    /**
     * The four consent answers are strings rather than booleans, so their values are whatever the
     * server sends, and nothing here checks them.
     */
    private String informativeAgree;
    private String marketingAgree;
    private String profilationAgree;
    private String thirdPartyCommunicationAgree;

    /**
     * The no-argument constructor lets a mapper build an empty instance and then fill it through
     * the setters. Every field starts out null.
     */
    public PostReserveTestDriveDataResponseDto() {
    }

    public String getDealerId() {
        return dealerId;
    }

    public String getEmail() {
        return Email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getInformativeAgree() {
        return informativeAgree;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMarketingAgree() {
        return marketingAgree;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPreferredDate() {
        return preferredDate;
    }

    public String getPreferredTime() {
        return preferredTime;
    }

    public String getProfilationAgree() {
        return profilationAgree;
    }

    public String getThirdPartyCommunicationAgree() {
        return thirdPartyCommunicationAgree;
    }

    public String getVatNumber() {
        return vatNumber;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public void setEmail(String email) {
        // The field Email and the parameter email differ in case, so the bare assignment sets the
        // field without needing a this prefix.
        Email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setInformativeAgree(String informativeAgree) {
        this.informativeAgree = informativeAgree;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMarketingAgree(String marketingAgree) {
        this.marketingAgree = marketingAgree;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPreferredDate(String preferredDate) {
        this.preferredDate = preferredDate;
    }

    public void setPreferredTime(String preferredTime) {
        this.preferredTime = preferredTime;
    }

    public void setProfilationAgree(String profilationAgree) {
        this.profilationAgree = profilationAgree;
    }

    public void setThirdPartyCommunicationAgree(String thirdPartyCommunicationAgree) {
        this.thirdPartyCommunicationAgree = thirdPartyCommunicationAgree;
    }

    public void setVatNumber(String vatNumber) {
        this.vatNumber = vatNumber;
    }

    @Override
    public String toString() {
        // Prints every field, including the contact and VAT values, and shows null strings as
        // null.
        return "GetReserveTestDriveDataResponseDto{" +
                "firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", Email='" + Email + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", dealerId='" + dealerId + '\'' +
                ", vatNumber='" + vatNumber + '\'' +
                ", preferredDate='" + preferredDate + '\'' +
                ", preferredTime='" + preferredTime + '\'' +
                ", informativeAgree='" + informativeAgree + '\'' +
                ", marketingAgree='" + marketingAgree + '\'' +
                ", profilationAgree='" + profilationAgree + '\'' +
                ", thirdPartyCommunicationAgree='" + thirdPartyCommunicationAgree + '\'' +
                '}';
    }
}
