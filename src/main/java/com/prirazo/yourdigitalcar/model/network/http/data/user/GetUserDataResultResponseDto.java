/*
 * Flat user record bound by Jackson: each private field maps to one JSON key named in its
 * annotation, the "Applications" array nests GetUserApplication entries, and plain getters and
 * setters store and return the fields as they are. When written, null fields are omitted, and
 * toString prints every field for logs.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.user;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Marked deprecated, so the compiler warns wherever it is used; the mapping itself still works.
 */
@Deprecated
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetUserDataResultResponseDto {

    /**
     * The key starts with a capital A; each array element becomes a GetUserApplication, and the
     * field stays null when the key is absent.
     */
    @JsonProperty("Applications")
    private List<GetUserApplication> applications = null;
    @JsonProperty("brand")
    private String                   brand;
    @JsonProperty("brandCode")
    private String                   brandCode;
    /**
     * A Boolean wrapper rather than boolean, so a missing or null value stays null instead of
     * false and is then left out on write.
     */
    @JsonProperty("isCompany")
    private Boolean                  isCompany;
    /**
     * Typed Object so any JSON shape binds: a string arrives as a String, an object as a Map, an
     * array as a List.
     */
    @JsonProperty("email")
    private Object                   email;
    @JsonProperty("firstName")
    private String                   firstName;
    @JsonProperty("flagPrivacy")
    private String                   flagPrivacy;
    @JsonProperty("gender")
    private String                   gender;
    @JsonProperty("id")
    private String                   id;
    /**
     * Wrapper type, so an absent value stays null, as with isCompany.
     */
    @JsonProperty("isSocial")
    private Boolean                  isSocial;
    @JsonProperty("language")
    private String                   language;
    @JsonProperty("languageCode")
    private String                   languageCode;
    @JsonProperty("lastName")
    private String                   lastName;
    @JsonProperty("market")
    private String                   market;
    @JsonProperty("marketCode")
    private String                   marketCode;
    @JsonProperty("mobilePhone1")
    private String                   mobilePhone1;
    @JsonProperty("username")
    private String                   username;

    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public List<GetUserApplication> getApplications() {
        return applications;
    }

    public String getBrand() {
        return brand;
    }

    public String getBrandCode() {
        return brandCode;
    }

    /**
     * Returns the field bound to the "isCompany" key; the accessor drops the is prefix.
     */
    public Boolean getCompany() {
        return isCompany;
    }

    /**
     * Callers must test the runtime type before casting, since the value may be a String, Map,
     * List or null.
     */
    public Object getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFlagPrivacy() {
        return flagPrivacy;
    }

    public String getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMarket() {
        return market;
    }

    public String getMarketCode() {
        return marketCode;
    }

    public String getMobilePhone1() {
        return mobilePhone1;
    }

    /**
     * Returns the field bound to the "isSocial" key.
     */
    public Boolean getSocial() {
        return isSocial;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Keeps the caller's list reference, not a copy.
     */
    public void setApplications(List<GetUserApplication> applications) {
        this.applications = applications;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public void setCompany(Boolean isCompany) {
        this.isCompany = isCompany;
    }

    public void setEmail(Object email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFlagPrivacy(String flagPrivacy) {
        this.flagPrivacy = flagPrivacy;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }

    public void setMobilePhone1(String mobilePhone1) {
        this.mobilePhone1 = mobilePhone1;
    }

    public void setSocial(Boolean isSocial) {
        this.isSocial = isSocial;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // Fields print in a different order from their declaration; null values show as null,
        // email uses its own toString, and applications prints each GetUserApplication through its
        // toString.
        return "GetUserDataResultResponseDto{" +
                "id='" + id + '\'' +
                ", username='" + username + '\'' +
                ", brand='" + brand + '\'' +
                ", market='" + market + '\'' +
                ", language='" + language + '\'' +
                ", brandCode='" + brandCode + '\'' +
                ", marketCode='" + marketCode + '\'' +
                ", languageCode='" + languageCode + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", isCompany=" + isCompany +
                ", email=" + email +
                ", mobilePhone1='" + mobilePhone1 + '\'' +
                ", gender='" + gender + '\'' +
                ", flagPrivacy='" + flagPrivacy + '\'' +
                ", isSocial=" + isSocial +
                ", applications=" + applications +
                '}';
    }
}
