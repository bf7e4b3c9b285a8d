package com.prirazo.yourdigitalcar.model.network.http.data.customercare;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PostCreateWebCallBackRequestDto {

    @JsonProperty("firstName")
    private String firstName;

    @JsonProperty("lastName")
    private String lastName;

    @JsonProperty("phoneNumber")
    private String phoneNumber;

    /**
     * Kept as text; any date formatting happens before the setter is called.
     */
    @JsonProperty("dateTimeCallBack")
    private String dateTimeCallBack;

    /**
     * The JSON key is the field name itself, fasciaOraria.
     */
    @JsonProperty("fasciaOraria")
    private String fasciaOraria;

    /**
     * Like source below, a free string with no allowed values checked here.
     */
    @JsonProperty("requestType")
    private String requestType;

    @JsonProperty("source")
    private String source;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getDateTimeCallBack() {
        return dateTimeCallBack;
    }

    public void setDateTimeCallBack(String dateTimeCallBack) {
        this.dateTimeCallBack = dateTimeCallBack;
    }

    public String getFasciaOraria() {
        return fasciaOraria;
    }

    public void setFasciaOraria(String fasciaOraria) {
        this.fasciaOraria = fasciaOraria;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
