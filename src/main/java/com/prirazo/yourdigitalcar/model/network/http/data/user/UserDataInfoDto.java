/*
 * A user profile with twenty string fields for identity, address, contact and social login data,
 * plus six boolean privacy flags. Jackson maps each field to the JSON key named in its
 * @JsonProperty, which here is the field name itself. Every getter and setter reads or writes its
 * field directly, with no checks or conversions, so any validation of names, codes, dates or phone
 * numbers has to happen before the setters are called or after the getters return.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.user;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * NON_NULL leaves null string fields out when this is serialized, so a partly filled profile
 * writes only the keys that were set. The six boolean flags are primitives and never null, so they
 * are always written, false included. This annotation has no effect when reading JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class UserDataInfoDto {

    /**
     * Each string field stays null until set or read from JSON, and a null one is then left out of
     * the JSON written.
     */
    @JsonProperty("firstName")
    private String firstName;

    @JsonProperty("lastName")
    private String lastName;

    @JsonProperty("email")
    private String email;

    @JsonProperty("fiscalCode")
    private String fiscalCode;

    @JsonProperty("vatNumber")
    private String vatNumber;

    /**
     * The birthdate is a plain string; nothing here parses it or checks its format.
     */
    @JsonProperty("birthdate")
    private String birthdate;

    @JsonProperty("cityOfBirth")
    private String cityOfBirth;

    @JsonProperty("gender")
    private String gender;

    @JsonProperty("address")
    private String address;

    @JsonProperty("zipCode")
    private String zipCode;

    @JsonProperty("city")
    private String city;

    @JsonProperty("province")
    private String province;

    /**
     * country and countryCode are separate strings, and nothing here keeps the two consistent.
     */
    @JsonProperty("country")
    private String country;

    @JsonProperty("countryCode")
    private String countryCode;

    /**
     * phone1 and mobilePhone1 are independent strings with no format checks.
     */
    @JsonProperty("phone1")
    private String phone1;

    @JsonProperty("mobilePhone1")
    private String mobilePhone1;

    @JsonProperty("companyName")
    private String companyName;

    @JsonProperty("fcaId")
    private String fcaId;

    /**
     * socialId and socialProvider are stored as given; nothing here links the two or requires one
     * when the other is set.
     */
    @JsonProperty("socialId")
    private String socialId;

    @JsonProperty("socialProvider")
    private String socialProvider;

    /**
     * The six privacy flags are primitive booleans: when the JSON has no key for one, it stays
     * false. A missing key and an explicit false therefore look the same to callers.
     */
    @JsonProperty("flagPrivacyMarketing")
    private boolean flagPrivacyMarketing;

    @JsonProperty("flagPrivacyProfiling")
    private boolean flagPrivacyProfiling;

    @JsonProperty("flagPrivacyDataSharing")
    private boolean flagPrivacyDataSharing;

    @JsonProperty("flagPrivacyDataAppGeolocation")
    private boolean flagPrivacyDataAppGeolocation;

    @JsonProperty("flagPrivacyDataAppProfiling")
    private boolean flagPrivacyDataAppProfiling;

    /**
     * Like the other five flags, this one is always written on serialization, even when false.
     */
    @JsonProperty("flagPrivacyDataAppPushNotification")
    private boolean flagPrivacyDataAppPushNotification;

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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFiscalCode() {
        return fiscalCode;
    }

    public void setFiscalCode(String fiscalCode) {
        this.fiscalCode = fiscalCode;
    }

    public String getVatNumber() {
        return vatNumber;
    }

    public void setVatNumber(String vatNumber) {
        this.vatNumber = vatNumber;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getCityOfBirth() {
        return cityOfBirth;
    }

    public void setCityOfBirth(String cityOfBirth) {
        this.cityOfBirth = cityOfBirth;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getPhone1() {
        return phone1;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public String getMobilePhone1() {
        return mobilePhone1;
    }

    public void setMobilePhone1(String mobilePhone1) {
        this.mobilePhone1 = mobilePhone1;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getFcaId() {
        return fcaId;
    }

    public void setFcaId(String fcaId) {
        this.fcaId = fcaId;
    }

    public String getSocialId() {
        return socialId;
    }

    public void setSocialId(String socialId) {
        this.socialId = socialId;
    }

    public String getSocialProvider() {
        return socialProvider;
    }

    public void setSocialProvider(String socialProvider) {
        this.socialProvider = socialProvider;
    }

    public boolean isFlagPrivacyMarketing() {
        return flagPrivacyMarketing;
    }

    public void setFlagPrivacyMarketing(boolean flagPrivacyMarketing) {
        this.flagPrivacyMarketing = flagPrivacyMarketing;
    }

    public boolean isFlagPrivacyProfiling() {
        return flagPrivacyProfiling;
    }

    public void setFlagPrivacyProfiling(boolean flagPrivacyProfiling) {
        this.flagPrivacyProfiling = flagPrivacyProfiling;
    }

    public boolean isFlagPrivacyDataSharing() {
        return flagPrivacyDataSharing;
    }

    public void setFlagPrivacyDataSharing(boolean flagPrivacyDataSharing) {
        this.flagPrivacyDataSharing = flagPrivacyDataSharing;
    }

    public boolean isFlagPrivacyDataAppGeolocation() {
        return flagPrivacyDataAppGeolocation;
    }

    public void setFlagPrivacyDataAppGeolocation(boolean flagPrivacyDataAppGeolocation) {
        this.flagPrivacyDataAppGeolocation = flagPrivacyDataAppGeolocation;
    }

    public boolean isFlagPrivacyDataAppProfiling() {
        return flagPrivacyDataAppProfiling;
    }

    public void setFlagPrivacyDataAppProfiling(boolean flagPrivacyDataAppProfiling) {
        this.flagPrivacyDataAppProfiling = flagPrivacyDataAppProfiling;
    }

    public boolean isFlagPrivacyDataAppPushNotification() {
        return flagPrivacyDataAppPushNotification;
    }

    /**
     * Like every setter here, it only assigns the field and triggers nothing else.
     */
    public void setFlagPrivacyDataAppPushNotification(boolean flagPrivacyDataAppPushNotification) {
        this.flagPrivacyDataAppPushNotification = flagPrivacyDataAppPushNotification;
    }

    /**
     * Lists all twenty-six fields, strings in single quotes and flags as true or false, with a
     * null string printed as 'null'. The output includes every personal field, email, phone
     * numbers and birthdate among them, so any log that receives it holds that data too.
     */
    @Override
    public String toString() {
        return "UserDataInfoDto{" +
                "firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", email='" + email + '\'' +
                ", fiscalCode='" + fiscalCode + '\'' +
                ", vatNumber='" + vatNumber + '\'' +
                ", birthdate='" + birthdate + '\'' +
                ", cityOfBirth='" + cityOfBirth + '\'' +
                ", gender='" + gender + '\'' +
                ", address='" + address + '\'' +
                ", zipCode='" + zipCode + '\'' +
                ", city='" + city + '\'' +
                ", province='" + province + '\'' +
                ", country='" + country + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", phone1='" + phone1 + '\'' +
                ", mobilePhone1='" + mobilePhone1 + '\'' +
                ", companyName='" + companyName + '\'' +
                ", fcaId='" + fcaId + '\'' +
                ", socialId='" + socialId + '\'' +
                ", socialProvider='" + socialProvider + '\'' +
                ", flagPrivacyMarketing=" + flagPrivacyMarketing +
                ", flagPrivacyProfiling=" + flagPrivacyProfiling +
                ", flagPrivacyDataSharing=" + flagPrivacyDataSharing +
                ", flagPrivacyDataAppGeolocation=" + flagPrivacyDataAppGeolocation +
                ", flagPrivacyDataAppProfiling=" + flagPrivacyDataAppProfiling +
                ", flagPrivacyDataAppPushNotification=" + flagPrivacyDataAppPushNotification +
                '}';
    }
}
