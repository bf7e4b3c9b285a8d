/*
 * Holds one flat record that mixes vehicle data (VIN, plate, model, engine, mileage, warranty)
 * with account and contact data (names, email, phones, privacy flags, tokens), and extends
 * AResponseDto. When Jackson reads or writes this type, each public field maps to the JSON key
 * named in its @JsonProperty, and the getters and setters with the same base names resolve to
 * those same properties. All but three values are plain strings, so dates, rates, counts and flags
 * arrive and leave as raw text and are neither parsed nor checked here. toString builds a log line
 * that masks five credential-like fields and then appends the parent's own text.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

/**
 * NON_NULL applies only when this object is written to JSON: any reference field still null is
 * left out of the output instead of being sent as null. It has no effect on km, because a
 * primitive int can never be null, so km is always written, as 0 if nothing set it.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetCarByVinDataResponseDto extends AResponseDto {

    /**
     * Boxed Boolean, so it has three states: true, false, and null when the key was absent.
     * Unboxing a null here in a boolean context throws NullPointerException.
     */
    @JsonProperty("active")
    public Boolean active;
    @JsonProperty("address")
    public String address;
    /**
     * The two answers are masked in toString. The two questions are printed as they are.
     */
    @JsonProperty("answer1")
    public String answer1;
    @JsonProperty("answer2")
    public String answer2;
    /**
     * The three rate fields are kept as text. Nothing here converts them to numbers, so callers
     * must parse them and handle empty or malformed strings themselves.
     */
    @JsonProperty("appInteractionRate")
    public String appInteractionRate;
    @JsonProperty("appOpeningRate")
    public String appOpeningRate;
    @JsonProperty("appPushNotificationOpeningRate")
    public String appPushNotificationOpeningRate;
    /**
     * Stored as the raw string from the payload. No date format is enforced, so any text,
     * including an empty string, is accepted.
     */
    @JsonProperty("birthdate")
    public String birthdate;
    @JsonProperty("brand")
    public String brand;
    @JsonProperty("city")
    public String city;
    @JsonProperty("cityOfBirth")
    public String cityOfBirth;
    @JsonProperty("clusters")
    public String clusters;
    @JsonProperty("color")
    public String color;
    @JsonProperty("companyName")
    public String companyName;
    @JsonProperty("configurationOpenedDate")
    public String configurationOpenedDate;
    @JsonProperty("country")
    public String country;
    @JsonProperty("countryCode")
    public String countryCode;
    @JsonProperty("dateOfCTAIntent")
    public String dateOfCTAIntent;
    /**
     * A count held as a string, like numberOfCTAIntent. Arithmetic on it requires parsing first.
     */
    @JsonProperty("daysOfInactivity")
    public String daysOfInactivity;
    @JsonProperty("defaultImage")
    public String defaultImage;
    @JsonProperty("description")
    public String description;
    /**
     * Masked in toString when non-null. The related lastUpdateEg4token field is printed as it is.
     */
    @JsonProperty("eg4token")
    public String eg4token;
    @JsonProperty("email")
    public String email;
    @JsonProperty("engine")
    public String engine;
    @JsonProperty("fax")
    public String fax;
    @JsonProperty("fcaId")
    public String fcaId;
    @JsonProperty("firstLoginDate")
    public String firstLoginDate;
    @JsonProperty("firstName")
    public String firstName;
    @JsonProperty("fiscalCode")
    public String fiscalCode;
    /**
     * Every privacy flag is a String rather than a Boolean. This class never interprets their
     * values, so the accepted spellings are decided by whoever produces or consumes the JSON.
     */
    @JsonProperty("flagPrivacy")
    public String flagPrivacy;
    @JsonProperty("flagPrivacyDataAppGeolocation")
    public String flagPrivacyDataAppGeolocation;
    @JsonProperty("flagPrivacyDataAppProfiling")
    public String flagPrivacyDataAppProfiling;
    @JsonProperty("flagPrivacyDataAppPushNotification")
    public String flagPrivacyDataAppPushNotification;
    @JsonProperty("flagPrivacyDataSharing")
    public String flagPrivacyDataSharing;
    @JsonProperty("flagPrivacyMarketing")
    public String flagPrivacyMarketing;
    @JsonProperty("flagPrivacyProfiling")
    public String flagPrivacyProfiling;
    @JsonProperty("forceDoubleOptIn")
    public String forceDoubleOptIn;
    @JsonProperty("fuel")
    public String fuel;
    @JsonProperty("gender")
    public String gender;
    @JsonProperty("importDate")
    public String importDate;
    @JsonProperty("interests")
    public String interests;
    /**
     * Primitive int, so a payload without this key leaves it at 0, and an absent reading cannot be
     * told apart from a real 0. Because it is never null, NON_NULL never drops it on output.
     */
    @JsonProperty("km")
    public int km;
    @JsonProperty("kmReadingDate")
    public String kmReadingDate;
    @JsonProperty("language")
    public String language;
    @JsonProperty("lastConfigurationDate")
    public String lastConfigurationDate;
    @JsonProperty("lastConfigurationId")
    public String lastConfigurationId;
    @JsonProperty("lastName")
    public String lastName;
    @JsonProperty("lastUpdateEg4token")
    public String lastUpdateEg4token;
    @JsonProperty("lastUpdateToken")
    public String lastUpdateToken;
    @JsonProperty("market")
    public String market;
    @JsonProperty("mobilePhone1")
    public String mobilePhone1;
    @JsonProperty("mobilePhone2")
    public String mobilePhone2;
    @JsonProperty("mobilePhone3")
    public String mobilePhone3;
    @JsonProperty("model")
    public String model;
    @JsonProperty("modelCode")
    public String modelCode;
    @JsonProperty("mostActivatedCTA")
    public String mostActivatedCTA;
    @JsonProperty("nextMaintenance")
    public String nextMaintenance;
    @JsonProperty("numberOfCTAIntent")
    public String numberOfCTAIntent;
    @JsonProperty("ownedCarId")
    public String ownedCarId;
    /**
     * Masked in toString. The getter and the public field still expose the raw value to any
     * caller.
     */
    @JsonProperty("password")
    public String password;
    @JsonProperty("phone1")
    public String phone1;
    @JsonProperty("phone2")
    public String phone2;
    @JsonProperty("phone3")
    public String phone3;
    @JsonProperty("picture")
    public String picture;
    @JsonProperty("plate")
    public String plate;
    @JsonProperty("profileUrl")
    public String profileUrl;
    @JsonProperty("province")
    public String province;
    @JsonProperty("question1")
    public String question1;
    @JsonProperty("question2")
    public String question2;
    @JsonProperty("relationship")
    public String relationship;
    @JsonProperty("selectedModel")
    public String selectedModel;
    @JsonProperty("signupDate")
    public String signupDate;
    @JsonProperty("socialId")
    public String socialId;
    @JsonProperty("socialProvider")
    public String socialProvider;
    @JsonProperty("sports")
    public String sports;
    @JsonProperty("title")
    public String title;
    /**
     * Masked in toString, while lastUpdateToken is printed as it is.
     */
    @JsonProperty("token")
    public String token;
    /**
     * Boxed Integer, so it stays null when the key is missing and is then left out of serialized
     * output. By contrast, km falls back to 0.
     */
    @JsonProperty("tokenExpiresIn")
    public Integer tokenExpiresIn;
    /**
     * The wire key is fixed by the annotation, so the Java name can change without changing the
     * JSON key. Any renamed getter or setter must still resolve to the same property, or Jackson
     * may see two separate properties.
     */
    @JsonProperty("trasmission")
    public String trasmission;
    @JsonProperty("userId")
    public String userId;
    @JsonProperty("userOnlineDate")
    public String userOnlineDate;
    @JsonProperty("username")
    public String username;
    @JsonProperty("vatNumber")
    public String vatNumber;
    @JsonProperty("version")
    public String version;
    /**
     * Plain string with no length or character check. Any value the payload carries is accepted.
     */
    @JsonProperty("vin")
    public String vin;
    @JsonProperty("warranty")
    public String warranty;
    @JsonProperty("year")
    public String year;
    @JsonProperty("zipCode")
    public String zipCode;


    /**
     * The getters only return the field values with no copying or defaulting. Because the fields
     * are public, a value read here may have been set either through a setter or by direct field
     * assignment.
     */
    public Boolean getActive() {
        return active;
    }

    public String getAddress() {
        return address;
    }

    public String getAnswer1() {
        return answer1;
    }

    public String getAnswer2() {
        return answer2;
    }

    public String getAppInteractionRate() {
        return appInteractionRate;
    }

    public String getAppOpeningRate() {
        return appOpeningRate;
    }

    public String getAppPushNotificationOpeningRate() {
        return appPushNotificationOpeningRate;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public String getBrand() {
        return brand;
    }

    public String getCity() {
        return city;
    }

    public String getCityOfBirth() {
        return cityOfBirth;
    }

    public String getClusters() {
        return clusters;
    }

    public String getColor() {
        return color;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getConfigurationOpenedDate() {
        return configurationOpenedDate;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDateOfCTAIntent() {
        return dateOfCTAIntent;
    }

    public String getDaysOfInactivity() {
        return daysOfInactivity;
    }

    public String getDefaultImage() {
        return defaultImage;
    }

    public String getDescription() {
        return description;
    }

    public String getEg4token() {
        return eg4token;
    }

    public String getEmail() {
        return email;
    }

    public String getEngine() {
        return engine;
    }

    public String getFax() {
        return fax;
    }

    public String getFcaId() {
        return fcaId;
    }

    public String getFirstLoginDate() {
        return firstLoginDate;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFiscalCode() {
        return fiscalCode;
    }

    public String getFlagPrivacy() {
        return flagPrivacy;
    }

    public String getFlagPrivacyDataAppGeolocation() {
        return flagPrivacyDataAppGeolocation;
    }

    public String getFlagPrivacyDataAppProfiling() {
        return flagPrivacyDataAppProfiling;
    }

    public String getFlagPrivacyDataAppPushNotification() {
        return flagPrivacyDataAppPushNotification;
    }

    public String getFlagPrivacyDataSharing() {
        return flagPrivacyDataSharing;
    }

    public String getFlagPrivacyMarketing() {
        return flagPrivacyMarketing;
    }

    public String getFlagPrivacyProfiling() {
        return flagPrivacyProfiling;
    }

    public String getForceDoubleOptIn() {
        return forceDoubleOptIn;
    }

    public String getFuel() {
        return fuel;
    }

    public String getGender() {
        return gender;
    }

    public String getImportDate() {
        return importDate;
    }

    public String getInterests() {
        return interests;
    }

    /**
     * Returns 0 when the payload had no km key, as well as when the reading really was 0.
     */
    public int getKm() {
        return km;
    }

    public String getKmReadingDate() {
        return kmReadingDate;
    }

    public String getLanguage() {
        return language;
    }

    public String getLastConfigurationDate() {
        return lastConfigurationDate;
    }

    public String getLastConfigurationId() {
        return lastConfigurationId;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLastUpdateEg4token() {
        return lastUpdateEg4token;
    }

    public String getLastUpdateToken() {
        return lastUpdateToken;
    }

    public String getMarket() {
        return market;
    }

    public String getMobilePhone1() {
        return mobilePhone1;
    }

    public String getMobilePhone2() {
        return mobilePhone2;
    }

    public String getMobilePhone3() {
        return mobilePhone3;
    }

    public String getModel() {
        return model;
    }

    public String getModelCode() {
        return modelCode;
    }

    public String getMostActivatedCTA() {
        return mostActivatedCTA;
    }

    public String getNextMaintenance() {
        return nextMaintenance;
    }

    public String getNumberOfCTAIntent() {
        return numberOfCTAIntent;
    }

    public String getOwnedCarId() {
        return ownedCarId;
    }

    /**
     * Returns the unmasked value. Only toString hides it.
     */
    public String getPassword() {
        return password;
    }

    public String getPhone1() {
        return phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public String getPhone3() {
        return phone3;
    }

    public String getPicture() {
        return picture;
    }

    public String getPlate() {
        return plate;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public String getProvince() {
        return province;
    }

    public String getQuestion1() {
        return question1;
    }

    public String getQuestion2() {
        return question2;
    }

    public String getRelationship() {
        return relationship;
    }

    public String getSelectedModel() {
        return selectedModel;
    }

    public String getSignupDate() {
        return signupDate;
    }

    public String getSocialId() {
        return socialId;
    }

    public String getSocialProvider() {
        return socialProvider;
    }

    public String getSports() {
        return sports;
    }

    public String getTitle() {
        return title;
    }

    public String getToken() {
        return token;
    }

    /**
     * May return null. Unboxing it straight into an int throws NullPointerException.
     */
    public Integer getTokenExpiresIn() {
        return tokenExpiresIn;
    }

    /**
     * Pairs with the trasmission field and setter under the same base name. Jackson relies on this
     * to treat all three as one property.
     */
    public String getTrasmission() {
        return trasmission;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserOnlineDate() {
        return userOnlineDate;
    }

    public String getUsername() {
        return username;
    }

    public String getVatNumber() {
        return vatNumber;
    }

    public String getVersion() {
        return version;
    }

    public String getVin() {
        return vin;
    }

    public String getWarranty() {
        return warranty;
    }

    public String getYear() {
        return year;
    }

    public String getZipCode() {
        return zipCode;
    }

    /**
     * The setters store their argument unchanged, null included, with no validation. A null stored
     * in any reference field is later omitted from serialized JSON because of NON_NULL.
     */
    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAnswer1(String answer1) {
        this.answer1 = answer1;
    }

    public void setAnswer2(String answer2) {
        this.answer2 = answer2;
    }

    public void setAppInteractionRate(String appInteractionRate) {
        this.appInteractionRate = appInteractionRate;
    }

    public void setAppOpeningRate(String appOpeningRate) {
        this.appOpeningRate = appOpeningRate;
    }

    public void setAppPushNotificationOpeningRate(String appPushNotificationOpeningRate) {
        this.appPushNotificationOpeningRate = appPushNotificationOpeningRate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityOfBirth(String cityOfBirth) {
        this.cityOfBirth = cityOfBirth;
    }

    public void setClusters(String clusters) {
        this.clusters = clusters;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setConfigurationOpenedDate(String configurationOpenedDate) {
        this.configurationOpenedDate = configurationOpenedDate;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDateOfCTAIntent(String dateOfCTAIntent) {
        this.dateOfCTAIntent = dateOfCTAIntent;
    }

    public void setDaysOfInactivity(String daysOfInactivity) {
        this.daysOfInactivity = daysOfInactivity;
    }

    public void setDefaultImage(String defaultImage) {
        this.defaultImage = defaultImage;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEg4token(String eg4token) {
        this.eg4token = eg4token;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setFcaId(String fcaId) {
        this.fcaId = fcaId;
    }

    public void setFirstLoginDate(String firstLoginDate) {
        this.firstLoginDate = firstLoginDate;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFiscalCode(String fiscalCode) {
        this.fiscalCode = fiscalCode;
    }

    public void setFlagPrivacy(String flagPrivacy) {
        this.flagPrivacy = flagPrivacy;
    }

    public void setFlagPrivacyDataAppGeolocation(String flagPrivacyDataAppGeolocation) {
        this.flagPrivacyDataAppGeolocation = flagPrivacyDataAppGeolocation;
    }

    public void setFlagPrivacyDataAppProfiling(String flagPrivacyDataAppProfiling) {
        this.flagPrivacyDataAppProfiling = flagPrivacyDataAppProfiling;
    }

    public void setFlagPrivacyDataAppPushNotification(String flagPrivacyDataAppPushNotification) {
        this.flagPrivacyDataAppPushNotification = flagPrivacyDataAppPushNotification;
    }

    public void setFlagPrivacyDataSharing(String flagPrivacyDataSharing) {
        this.flagPrivacyDataSharing = flagPrivacyDataSharing;
    }

    public void setFlagPrivacyMarketing(String flagPrivacyMarketing) {
        this.flagPrivacyMarketing = flagPrivacyMarketing;
    }

    public void setFlagPrivacyProfiling(String flagPrivacyProfiling) {
        this.flagPrivacyProfiling = flagPrivacyProfiling;
    }

    public void setForceDoubleOptIn(String forceDoubleOptIn) {
        this.forceDoubleOptIn = forceDoubleOptIn;
    }

    public void setFuel(String fuel) {
        this.fuel = fuel;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setImportDate(String importDate) {
        this.importDate = importDate;
    }

    public void setInterests(String interests) {
        this.interests = interests;
    }

    /**
     * Takes a primitive, so callers cannot clear km to "unknown". The closest they can set is 0.
     */
    public void setKm(int km) {
        this.km = km;
    }

    public void setKmReadingDate(String kmReadingDate) {
        this.kmReadingDate = kmReadingDate;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLastConfigurationDate(String lastConfigurationDate) {
        this.lastConfigurationDate = lastConfigurationDate;
    }

    public void setLastConfigurationId(String lastConfigurationId) {
        this.lastConfigurationId = lastConfigurationId;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLastUpdateEg4token(String lastUpdateEg4token) {
        this.lastUpdateEg4token = lastUpdateEg4token;
    }

    public void setLastUpdateToken(String lastUpdateToken) {
        this.lastUpdateToken = lastUpdateToken;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setMobilePhone1(String mobilePhone1) {
        this.mobilePhone1 = mobilePhone1;
    }

    public void setMobilePhone2(String mobilePhone2) {
        this.mobilePhone2 = mobilePhone2;
    }

    public void setMobilePhone3(String mobilePhone3) {
        this.mobilePhone3 = mobilePhone3;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public void setMostActivatedCTA(String mostActivatedCTA) {
        this.mostActivatedCTA = mostActivatedCTA;
    }

    public void setNextMaintenance(String nextMaintenance) {
        this.nextMaintenance = nextMaintenance;
    }

    public void setNumberOfCTAIntent(String numberOfCTAIntent) {
        this.numberOfCTAIntent = numberOfCTAIntent;
    }

    public void setOwnedCarId(String ownedCarId) {
        this.ownedCarId = ownedCarId;
    }

    /**
     * Stores the raw value. toString will show it only as the mask text.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public void setPhone3(String phone3) {
        this.phone3 = phone3;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setQuestion1(String question1) {
        this.question1 = question1;
    }

    public void setQuestion2(String question2) {
        this.question2 = question2;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public void setSelectedModel(String selectedModel) {
        this.selectedModel = selectedModel;
    }

    public void setSignupDate(String signupDate) {
        this.signupDate = signupDate;
    }

    public void setSocialId(String socialId) {
        this.socialId = socialId;
    }

    public void setSocialProvider(String socialProvider) {
        this.socialProvider = socialProvider;
    }

    public void setSports(String sports) {
        this.sports = sports;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Accepts null, which clears the expiry so that it is omitted on output.
     */
    public void setTokenExpiresIn(Integer tokenExpiresIn) {
        this.tokenExpiresIn = tokenExpiresIn;
    }

    public void setTrasmission(String trasmission) {
        this.trasmission = trasmission;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserOnlineDate(String userOnlineDate) {
        this.userOnlineDate = userOnlineDate;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVatNumber(String vatNumber) {
        this.vatNumber = vatNumber;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setWarranty(String warranty) {
        this.warranty = warranty;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * Builds a readable single-line dump for logging. The field order here differs from the
     * declaration order, so new fields must be placed by hand.
     */
    @Override
    public String toString() {
        // The label here is fixed text, not taken from the runtime class, so subclasses print the
        // same prefix. Five fields go through a null check before being printed: password,
        // answer1, answer2, token and eg4token. Each prints null when unset and otherwise the
        // fixed mask, so password "abc" prints password=*** and a null password prints
        // password=null. token and eg4token sit inside single quotes, so a null token prints
        // token='null'. Some other values are quoted and some are not, so a null may appear either
        // as null or as 'null'. Any field added to this chain prints its raw value unless it is
        // wrapped in the same null check. The result ends with whatever AResponseDto's toString
        // returns.
        return "GetCarByVinResponseDto{" +
                "model='" + model + '\'' +
                ", version='" + version + '\'' +
                ", engine='" + engine + '\'' +
                ", trasmission='" + trasmission + '\'' +
                ", fuel='" + fuel + '\'' +
                ", color='" + color + '\'' +
                ", year='" + year + '\'' +
                ", description='" + description + '\'' +
                ", plate='" + plate + '\'' +
                ", vin='" + vin + '\'' +
                ", warranty='" + warranty + '\'' +
                ", km=" + km +
                ", nextMaintenance='" + nextMaintenance + '\'' +
                ", ownedCarId='" + ownedCarId + '\'' +
                ", userId='" + userId + '\'' +
                ", defaultImage=" + defaultImage +
                ", modelCode='" + modelCode + '\'' +
                ", kmReadingDate='" + kmReadingDate + '\'' +
                ", importDate='" + importDate + '\'' +
                ", active=" + active +
                ", language='" + language + '\'' +
                ", brand=" + brand +
                ", market=" + market +
                ", username='" + username + '\'' +
                ", email='" + email + '\'' +
                ", password=" + (password == null ? null : "***") +
                ", question1=" + question1 +
                ", answer1=" + (answer1 == null ? null : "***") +
                ", question2=" + question2 +
                ", answer2=" + (answer2 == null ? null : "***") +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", title=" + title +
                ", companyName=" + companyName +
                ", picture=" + picture +
                ", address='" + address + '\'' +
                ", city='" + city + '\'' +
                ", province=" + province +
                ", zipCode='" + zipCode + '\'' +
                ", country='" + country + '\'' +
                ", phone1='" + phone1 + '\'' +
                ", phone2=" + phone2 +
                ", phone3=" + phone3 +
                ", mobilePhone1='" + mobilePhone1 + '\'' +
                ", mobilePhone2=" + mobilePhone2 +
                ", mobilePhone3=" + mobilePhone3 +
                ", fax=" + fax +
                ", fiscalCode='" + fiscalCode + '\'' +
                ", vatNumber=" + vatNumber +
                ", gender='" + gender + '\'' +
                ", birthdate='" + birthdate + '\'' +
                ", cityOfBirth='" + cityOfBirth + '\'' +
                ", relationship=" + relationship +
                ", interests=" + interests +
                ", sports=" + sports +
                ", flagPrivacy='" + flagPrivacy + '\'' +
                ", socialId=" + socialId +
                ", socialProvider='" + socialProvider + '\'' +
                ", profileUrl=" + profileUrl +
                ", forceDoubleOptIn=" + forceDoubleOptIn +
                ", fcaId='" + fcaId + '\'' +
                ", userOnlineDate=" + userOnlineDate +
                ", token='" + (token == null ? null : "***") + '\'' +
                ", appOpeningRate=" + appOpeningRate +
                ", appInteractionRate=" + appInteractionRate +
                ", appPushNotificationOpeningRate=" + appPushNotificationOpeningRate +
                ", daysOfInactivity=" + daysOfInactivity +
                ", mostActivatedCTA=" + mostActivatedCTA +
                ", numberOfCTAIntent='" + numberOfCTAIntent + '\'' +
                ", dateOfCTAIntent=" + dateOfCTAIntent +
                ", selectedModel=" + selectedModel +
                ", lastConfigurationId='" + lastConfigurationId + '\'' +
                ", lastConfigurationDate='" + lastConfigurationDate + '\'' +
                ", firstLoginDate=" + firstLoginDate +
                ", signupDate='" + signupDate + '\'' +
                ", clusters=" + clusters +
                ", eg4token='" + (eg4token == null ? null : "***") + '\'' +
                ", configurationOpenedDate=" + configurationOpenedDate +
                ", tokenExpiresIn=" + tokenExpiresIn +
                ", lastUpdateToken='" + lastUpdateToken + '\'' +
                ", countryCode=" + countryCode +
                ", flagPrivacyDataAppGeolocation=" + flagPrivacyDataAppGeolocation +
                ", flagPrivacyDataAppProfiling=" + flagPrivacyDataAppProfiling +
                ", flagPrivacyDataAppPushNotification=" + flagPrivacyDataAppPushNotification +
                ", flagPrivacyDataSharing=" + flagPrivacyDataSharing +
                ", flagPrivacyMarketing=" + flagPrivacyMarketing +
                ", flagPrivacyProfiling=" + flagPrivacyProfiling +
                ", lastUpdateEg4token='" + lastUpdateEg4token + '\'' +
                "} " + super.toString();
    }
}
