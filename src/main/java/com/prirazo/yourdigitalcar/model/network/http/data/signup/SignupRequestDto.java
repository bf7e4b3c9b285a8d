/*
 * Holds the fields of a signup request as a Jackson-mapped bean, with each value bound to a fixed
 * JSON key through @JsonProperty on the field and, for most, on its getter and setter too. A
 * caller fills it with setters and hands it to an ObjectMapper, and reading works the same way in
 * reverse. Strings and Object values may be null and are then left out of the output. The boolean
 * consent flags are primitives, so they are always written. toString gives a log-friendly view
 * that hides the password.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.signup;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * NON_NULL only drops null references, so the primitive booleans still appear. For example, an
 * instance with only email set serializes to email plus seven boolean keys, all false.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SignupRequestDto {
    @JsonProperty("brand")
    private String brand;

    @JsonProperty("market")
    private String market;

    @JsonProperty("language")
    private String language;

    @JsonProperty("preferredLanguage")
    private String preferredLanguage;

    @JsonProperty("firstName")
    private String firstName;

    @JsonProperty("lastName")
    private String lastName;

    /**
     * title, phone1, fax, companyName and vatNumber are typed Object, so on read they take
     * whatever JSON value arrives (string, number, map or list, as Jackson binds it by default).
     * That value is written back unchanged, and it is omitted when null.
     */
    @JsonProperty("title")
    private Object title;

    @JsonProperty("phone1")
    private Object phone1;

    @JsonProperty("mobilePhone1")
    private String mobilePhone1;

    @JsonProperty("fax")
    private Object fax;

    @JsonProperty("companyName")
    private Object companyName;

    @JsonProperty("vatNumber")
    private Object vatNumber;

    @JsonProperty("gender")
    private String gender;

    /**
     * The consent flags cannot be null: a key missing from incoming JSON leaves the flag at false.
     * A false value is still serialized, so the receiver cannot tell "not asked" from "declined".
     */
    @JsonProperty("flagPrivacyDataAppProfiling")
    private boolean flagPrivacyDataAppProfiling;

    @JsonProperty("flagPrivacyDataAppGeolocation")
    private boolean flagPrivacyDataAppGeolocation;

    @JsonProperty("flagPrivacyDataAppPushNotification")
    private boolean flagPrivacyDataAppPushNotification;

    @JsonProperty("flagPrivacyMarketing")
    private boolean flagPrivacyMarketing;

    @JsonProperty("flagPrivacyProfiling")
    private boolean flagPrivacyProfiling;

    @JsonProperty("flagPrivacyDataSharing")
    private boolean flagPrivacyDataSharing;

    /**
     * The field is annotated, but its accessors are not. The bean name Jackson derives from
     * isExtendedPrivacyPhonePost/setExtendedPrivacyPhonePost is the same key, so all three map to
     * one property.
     */
    @JsonProperty("extendedPrivacyPhonePost")
    private boolean extendedPrivacyPhonePost;

    @JsonProperty("username")
    private String username;

    @JsonProperty("email")
    private String email;

    /**
     * Only toString masks the password. Serialization writes it as given.
     */
    @JsonProperty("password")
    private String password;

    @JsonProperty("socialId")
    private String socialId;

    @JsonProperty("socialProvider")
    private String socialProvider;

    /**
     * Field, getter and setter carry the same key, so Jackson merges them into one property. If
     * the key changes in one place, change it in all three, or the names stop matching and Jackson
     * may treat them as separate or conflicting properties.
     */
    @JsonProperty("brand")
    public String getBrand() {
        return brand;
    }

    @JsonProperty("brand")
    public void setBrand(String brand) {
        this.brand = brand;
    }

    @JsonProperty("market")
    public String getMarket() {
        return market;
    }

    @JsonProperty("market")
    public void setMarket(String market) {
        this.market = market;
    }

    @JsonProperty("language")
    public String getLanguage() {
        return language;
    }

    @JsonProperty("language")
    public void setLanguage(String language) {
        this.language = language;
    }

    @JsonProperty("preferredLanguage")
    public String getPreferredLanguage() {
        return preferredLanguage;
    }

    @JsonProperty("preferredLanguage")
    public void setPreferredLanguage(String preferredLanguage) {
        this.preferredLanguage = preferredLanguage;
    }

    @JsonProperty("firstName")
    public String getFirstName() {
        return firstName;
    }

    @JsonProperty("firstName")
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @JsonProperty("lastName")
    public String getLastName() {
        return lastName;
    }

    @JsonProperty("lastName")
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @JsonProperty("title")
    public Object getTitle() {
        return title;
    }

    @JsonProperty("title")
    public void setTitle(Object title) {
        this.title = title;
    }

    @JsonProperty("phone1")
    public Object getPhone1() {
        return phone1;
    }

    @JsonProperty("phone1")
    public void setPhone1(Object phone1) {
        this.phone1 = phone1;
    }

    @JsonProperty("mobilePhone1")
    public String getMobilePhone1() {
        return mobilePhone1;
    }

    @JsonProperty("mobilePhone1")
    public void setMobilePhone1(String mobilePhone1) {
        this.mobilePhone1 = mobilePhone1;
    }

    @JsonProperty("fax")
    public Object getFax() {
        return fax;
    }

    @JsonProperty("fax")
    public void setFax(Object fax) {
        this.fax = fax;
    }

    @JsonProperty("companyName")
    public Object getCompanyName() {
        return companyName;
    }

    @JsonProperty("companyName")
    public void setCompanyName(Object companyName) {
        this.companyName = companyName;
    }

    @JsonProperty("vatNumber")
    public Object getVatNumber() {
        return vatNumber;
    }

    @JsonProperty("vatNumber")
    public void setVatNumber(Object vatNumber) {
        this.vatNumber = vatNumber;
    }

    @JsonProperty("gender")
    public String getGender() {
        return gender;
    }

    @JsonProperty("gender")
    public void setGender(String gender) {
        this.gender = gender;
    }

    @JsonProperty("flagPrivacyMarketing")
    public boolean isFlagPrivacyMarketing() {
        return flagPrivacyMarketing;
    }

    @JsonProperty("flagPrivacyMarketing")
    public void setFlagPrivacyMarketing(boolean flagPrivacyMarketing) {
        this.flagPrivacyMarketing = flagPrivacyMarketing;
    }

    @JsonProperty("flagPrivacyProfiling")
    public boolean isFlagPrivacyProfiling() {
        return flagPrivacyProfiling;
    }

    @JsonProperty("flagPrivacyProfiling")
    public void setFlagPrivacyProfiling(boolean flagPrivacyProfiling) {
        this.flagPrivacyProfiling = flagPrivacyProfiling;
    }

    @JsonProperty("flagPrivacyDataSharing")
    public boolean isFlagPrivacyDataSharing() {
        return flagPrivacyDataSharing;
    }

    @JsonProperty("flagPrivacyDataSharing")
    public void setFlagPrivacyDataSharing(boolean flagPrivacyDataSharing) {
        this.flagPrivacyDataSharing = flagPrivacyDataSharing;
    }

    public boolean isExtendedPrivacyPhonePost() {
        return extendedPrivacyPhonePost;
    }

    public void setExtendedPrivacyPhonePost(boolean extendedPrivacyPhonePost) {
        this.extendedPrivacyPhonePost = extendedPrivacyPhonePost;
    }

    @JsonProperty("flagPrivacyDataAppGeolocation")
    public boolean isFlagPrivacyDataAppGeolocation() {
        return flagPrivacyDataAppGeolocation;
    }

    @JsonProperty("flagPrivacyDataAppGeolocation")
    public void setFlagPrivacyDataAppGeolocation(boolean flagPrivacyDataAppGeolocation) {
        this.flagPrivacyDataAppGeolocation = flagPrivacyDataAppGeolocation;
    }

    @JsonProperty("flagPrivacyDataAppProfiling")
    public boolean isFlagPrivacyDataAppProfiling() {
        return flagPrivacyDataAppProfiling;
    }

    @JsonProperty("flagPrivacyDataAppProfiling")
    public void setFlagPrivacyDataAppProfiling(boolean flagPrivacyDataAppProfiling) {
        this.flagPrivacyDataAppProfiling = flagPrivacyDataAppProfiling;
    }

    @JsonProperty("flagPrivacyDataAppPushNotification")
    public boolean isFlagPrivacyDataAppPushNotification() {
        return flagPrivacyDataAppPushNotification;
    }

    @JsonProperty("flagPrivacyDataAppPushNotification")
    public void setFlagPrivacyDataAppPushNotification(boolean flagPrivacyDataAppPushNotification) {
        this.flagPrivacyDataAppPushNotification = flagPrivacyDataAppPushNotification;
    }

    @JsonProperty("username")
    public String getUsername() {
        return username;
    }

    @JsonProperty("username")
    public void setUsername(String username) {
        this.username = username;
    }

    @JsonProperty("email")
    public String getEmail() {
        return email;
    }

    @JsonProperty("email")
    public void setEmail(String email) {
        this.email = email;
    }

    @JsonProperty("password")
    public String getPassword() {
        return password;
    }

    @JsonProperty("password")
    public void setPassword(String password) {
        this.password = password;
    }

    @JsonProperty("socialId")
    public String getSocialId() {
        return socialId;
    }

    @JsonProperty("socialId")
    public void setSocialId(String socialId) {
        this.socialId = socialId;
    }

    @JsonProperty("socialProvider")
    public String getSocialProvider() {
        return socialProvider;
    }

    @JsonProperty("socialProvider")
    public void setSocialProvider(String socialProvider) {
        this.socialProvider = socialProvider;
    }


    @Override
    public String toString() {
        // String values are wrapped in single quotes, Object values are printed bare through their
        // own toString, and the flags are quoted too. The password is shown as ****, or as null
        // when unset, so a log shows whether it was supplied but never its value.
        // extendedPrivacyPhonePost and the three flagPrivacyDataApp flags are not printed.
        return "Example{" +
                "brand='" + brand + '\'' +
                ", market='" + market + '\'' +
                ", language='" + language + '\'' +
                ", preferredLanguage='" + preferredLanguage + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", title=" + title +
                ", phone1=" + phone1 +
                ", mobilePhone1='" + mobilePhone1 + '\'' +
                ", fax=" + fax +
                ", companyName=" + companyName +
                ", vatNumber=" + vatNumber +
                ", gender='" + gender + '\'' +
                ", flagPrivacyMarketing='" + flagPrivacyMarketing + '\'' +
                ", flagPrivacyProfiling='" + flagPrivacyProfiling + '\'' +
                ", flagPrivacyDataSharing='" + flagPrivacyDataSharing + '\'' +
                ", username='" + username + '\'' +
                ", email='" + email + '\'' +
                ", password='" + (password == null ? null : "****") + '\'' +
                ", socialId='" + socialId + '\'' +
                ", socialProvider='" + socialProvider + '\'' +
                '}';
    }
}
