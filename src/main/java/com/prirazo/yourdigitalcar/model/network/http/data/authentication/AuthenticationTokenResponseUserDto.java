/*
 * Carries the user record returned with an authentication token, as a Jackson bean whose fields
 * map to JSON keys through @JsonProperty. Almost every value is kept as the raw String from the
 * payload, so dates, rates and counters are never parsed here and callers must convert them. A few
 * getters are derived rather than stored: aliases over the name and id fields, and a phone lookup
 * that falls back from the first mobile number to the first landline. toString lists the fields
 * but masks the password, the two answers and the two tokens when they are set.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.authentication;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.data.customer.GetCustomerInfoPreferredDealerDto;

import org.apache.commons.collections4.set.ListOrderedSet;
import org.apache.commons.lang3.StringUtils;

/**
 * When Jackson writes this object, properties whose value is null are left out. The primitive
 * booleans are always written. preferredDealers is written as an empty array unless it has been
 * replaced by null. Reading is not affected: a missing key leaves the field at its initial value.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AuthenticationTokenResponseUserDto
{

    /**
     * Each String field below takes the JSON value as it arrives, with no trimming or checking. A
     * missing key leaves it null.
     */
    @JsonProperty("language")
    private String language;
    @JsonProperty("brand")
    private String brand;
    @JsonProperty("market")
    private String market;
    @JsonProperty("username")
    private String username;
    @JsonProperty("email")
    private String email;
    /**
     * Kept in plain text. Only toString hides it; the getter and setter pass it through unchanged.
     */
    @JsonProperty("password")
    private String password;
    /**
     * Each question pairs with the answer of the same number. toString prints the questions but
     * masks the answers.
     */
    @JsonProperty("question1")
    private String question1;
    @JsonProperty("answer1")
    private String answer1;
    @JsonProperty("question2")
    private String question2;
    @JsonProperty("answer2")
    private String answer2;
    @JsonProperty("firstName")
    private String firstName;
    @JsonProperty("lastName")
    private String lastName;
    @JsonProperty("title")
    private String title;
    @JsonProperty("companyName")
    private String companyName;
    @JsonProperty("picture")
    private String picture;
    /**
     * The postal address comes as separate strings, and this class has no getter that joins them.
     */
    @JsonProperty("address")
    private String address;
    @JsonProperty("city")
    private String city;
    @JsonProperty("province")
    private String province;
    @JsonProperty("zipCode")
    private String zipCode;
    @JsonProperty("country")
    private String country;
    /**
     * Only phone1 and mobilePhone1 feed getUserPhoneNumber. The other numbered phones and fax are
     * just stored.
     */
    @JsonProperty("phone1")
    private String phone1;
    @JsonProperty("phone2")
    private String phone2;
    @JsonProperty("phone3")
    private String phone3;
    @JsonProperty("mobilePhone1")
    private String mobilePhone1;
    @JsonProperty("mobilePhone2")
    private String mobilePhone2;
    @JsonProperty("mobilePhone3")
    private String mobilePhone3;
    @JsonProperty("fax")
    private String fax;
    @JsonProperty("fiscalCode")
    private String fiscalCode;
    @JsonProperty("vatNumber")
    private String vatNumber;
    @JsonProperty("gender")
    private String gender;
    /**
     * Kept as received text; nothing in this class parses it as a date.
     */
    @JsonProperty("birthdate")
    private String birthdate;
    @JsonProperty("cityOfBirth")
    private String cityOfBirth;
    @JsonProperty("relationship")
    private String relationship;
    @JsonProperty("interests")
    private String interests;
    @JsonProperty("sports")
    private String sports;
    @JsonProperty("flagPrivacy")
    private String flagPrivacy;
    @JsonProperty("socialId")
    private String socialId;
    @JsonProperty("socialProvider")
    private String socialProvider;
    @JsonProperty("profileUrl")
    private String profileUrl;
    @JsonProperty("forceDoubleOptIn")
    private String forceDoubleOptIn;
    @JsonProperty("fcaId")
    private String fcaId;
    @JsonProperty("userOnlineDate")
    private String userOnlineDate;
    /**
     * Masked in toString like the password, but stored and returned as received.
     */
    @JsonProperty("token")
    private String token;
    /**
     * These metrics stay as Strings even when the JSON sends numbers, so any arithmetic needs the
     * caller to parse them first.
     */
    @JsonProperty("appOpeningRate")
    private String appOpeningRate;
    @JsonProperty("appInteractionRate")
    private String appInteractionRate;
    @JsonProperty("appPushNotificationOpeningRate")
    private String appPushNotificationOpeningRate;
    @JsonProperty("daysOfInactivity")
    private String daysOfInactivity;
    @JsonProperty("mostActivatedCTA")
    private String mostActivatedCTA;
    @JsonProperty("numberOfCTAIntent")
    private String numberOfCTAIntent;
    @JsonProperty("dateOfCTAIntent")
    private String dateOfCTAIntent;
    @JsonProperty("selectedModel")
    private String selectedModel;
    @JsonProperty("lastConfigurationId")
    private String lastConfigurationId;
    /**
     * Also returned by getId, so both read the same value.
     */
    @JsonProperty("userId")
    private String userId;
    @JsonProperty("lastConfigurationDate")
    private String lastConfigurationDate;
    @JsonProperty("firstLoginDate")
    private String firstLoginDate;
    @JsonProperty("signupDate")
    private String signupDate;
    /**
     * A single String, not a collection; splitting it is left to callers.
     */
    @JsonProperty("clusters")
    private String clusters;
    /**
     * Masked in toString the same way as token.
     */
    @JsonProperty("eg4token")
    private String eg4token;
    /**
     * Typed as Object so Jackson accepts any JSON shape here: an object binds as a Map, an array
     * as a List, and text or a number as the matching Java value.
     */
    @JsonProperty("configurationOpenedDate")
    private Object configurationOpenedDate;
    /**
     * The single-dealer form is deprecated. Nothing in this class copies it into preferredDealers
     * or reads one from the other.
     */
    @JsonProperty("preferredDealer")
    @Deprecated
    private GetCustomerInfoPreferredDealerDto preferredDealer;
    /**
     * Starts as an empty set, so getPreferredDealerList returns a non-null value unless null is
     * stored through the setter. ListOrderedSet keeps insertion order and skips an element already
     * present by that type's equals, so a repeated dealer is kept once, at its first position.
     */
    @JsonProperty("preferredDealers")
    private ListOrderedSet<GetCustomerInfoPreferredDealerDto> preferredDealerList = new ListOrderedSet<>();
    /**
     * Stays false when the key is missing; the initializer matches the primitive default.
     */
    @JsonProperty("hasActiveConfigurations")
    private boolean hasActiveConfigurations = false;
    @JsonProperty("signUpInApp")
    private boolean signUpInApp;
    /**
     * The JSON key isOwner binds to this field; the accessor is isOwner().
     */
    @JsonProperty("isOwner")
    private boolean owner;
    /**
     * An Integer, so a missing key stays null and is left out on output. The primitive flags, by
     * contrast, fall back to false.
     */
    @JsonProperty("wishlistItems")
    private Integer wishlistItems;

    /**
     * Getters return fields exactly as stored, with no defaults. null means the key was missing or
     * was null.
     */
    public String getAddress()
    {
        return (address);
    }

    public String getAnswer1()
    {
        return (answer1);
    }

    public String getAnswer2()
    {
        return (answer2);
    }

    public String getAppInteractionRate()
    {
        return (appInteractionRate);
    }

    public String getAppOpeningRate()
    {
        return (appOpeningRate);
    }

    public String getAppPushNotificationOpeningRate()
    {
        return (appPushNotificationOpeningRate);
    }

    public String getBirthdate()
    {
        return (birthdate);
    }

    public String getBrand()
    {
        return (brand);
    }

    public String getCity()
    {
        return (city);
    }

    public String getCityOfBirth()
    {
        return (cityOfBirth);
    }

    public String getClusters()
    {
        return (clusters);
    }

    public String getCompanyName()
    {
        return (companyName);
    }

    /**
     * The runtime type follows the JSON, for example Map, List, String or a number type. Check it
     * with instanceof before casting.
     */
    public Object getConfigurationOpenedDate()
    {
        return (configurationOpenedDate);
    }

    public String getCountry()
    {
        return (country);
    }

    public String getDateOfCTAIntent()
    {
        return (dateOfCTAIntent);
    }

    public String getDaysOfInactivity()
    {
        return (daysOfInactivity);
    }

    public String getEg4token()
    {
        return (eg4token);
    }

    public String getEmail()
    {
        return (email);
    }

    public String getFax()
    {
        return (fax);
    }

    public String getFcaId()
    {
        return (fcaId);
    }

    public String getFirstLoginDate()
    {
        return (firstLoginDate);
    }

    public String getFirstName()
    {
        return (firstName);
    }

    /**
     * Reads the same field as getFirstName, so the two always agree.
     */
    public String getFirstname()
    {
        return this.getFirstName();
    }

    public String getFiscalCode()
    {
        return (fiscalCode);
    }

    public String getFlagPrivacy()
    {
        return (flagPrivacy);
    }

    public String getForceDoubleOptIn()
    {
        return (forceDoubleOptIn);
    }

    public String getGender()
    {
        return (gender);
    }

    /**
     * No separate id field exists; this delegates to getUserId.
     */
    public String getId()
    {
        return this.getUserId();
    }

    public String getInterests()
    {
        return (interests);
    }

    public String getLanguage()
    {
        return (language);
    }

    public String getLastConfigurationDate()
    {
        return (lastConfigurationDate);
    }

    public String getLastConfigurationId()
    {
        return (lastConfigurationId);
    }

    public String getLastName()
    {
        return (lastName);
    }

    public String getMarket()
    {
        return (market);
    }

    public String getMobilePhone1()
    {
        return (mobilePhone1);
    }

    public String getMobilePhone2()
    {
        return (mobilePhone2);
    }

    public String getMobilePhone3()
    {
        return (mobilePhone3);
    }

    public String getMostActivatedCTA()
    {
        return (mostActivatedCTA);
    }

    public String getNumberOfCTAIntent()
    {
        return (numberOfCTAIntent);
    }

    /**
     * Returns the unmasked value; only toString masks it.
     */
    public String getPassword()
    {
        return (password);
    }

    public String getPhone1()
    {
        return (phone1);
    }

    public String getPhone2()
    {
        return (phone2);
    }

    public String getPhone3()
    {
        return (phone3);
    }

    public String getPicture()
    {
        return (picture);
    }

    /**
     * Gives only the deprecated single dealer. The list form is read through
     * getPreferredDealerList.
     */
    @Deprecated
    public GetCustomerInfoPreferredDealerDto getPreferredDealer()
    {
        return (preferredDealer);
    }

    /**
     * Returns the stored set itself, not a copy. Adding or removing entries therefore changes this
     * object's state.
     */
    public ListOrderedSet<GetCustomerInfoPreferredDealerDto> getPreferredDealerList()
    {
        return preferredDealerList;
    }

    public String getProfileUrl()
    {
        return (profileUrl);
    }

    public String getProvince()
    {
        return (province);
    }

    public String getQuestion1()
    {
        return (question1);
    }

    public String getQuestion2()
    {
        return (question2);
    }

    public String getRelationship()
    {
        return (relationship);
    }

    public String getSelectedModel()
    {
        return (selectedModel);
    }

    public String getSignupDate()
    {
        return (signupDate);
    }

    public String getSocialId()
    {
        return (socialId);
    }

    public String getSocialProvider()
    {
        return (socialProvider);
    }

    public String getSports()
    {
        return (sports);
    }

    /**
     * Delegates to getLastName, so surname and last name never differ.
     */
    public String getSurname()
    {
        return this.getLastName();
    }

    public String getTitle()
    {
        return (title);
    }

    /**
     * Returned unmasked, unlike in toString.
     */
    public String getToken()
    {
        return (token);
    }

    public String getUserId()
    {
        return (userId);
    }

    public String getUserOnlineDate()
    {
        return (userOnlineDate);
    }

    /**
     * Prefers mobilePhone1 and falls back to phone1, and never returns null. With mobilePhone1
     * "123", the result is "123". With mobilePhone1 null and phone1 null, the result is "". A
     * mobilePhone1 made only of spaces is not empty for TextUtils.isEmpty, so it is returned as it
     * is.
     */
    public String getUserPhoneNumber()
    {
        if (!TextUtils.isEmpty(mobilePhone1)) {
            return mobilePhone1;
        }
        // Reached when mobilePhone1 is null or "". The result is whatever StringUtils.defaultString gives for
        // phone1.
        return StringUtils.defaultString(phone1);
    }

    public String getUsername()
    {
        return (username);
    }

    public String getVatNumber()
    {
        return (vatNumber);
    }

    /**
     * May be null. Unboxing it into an int would then throw NullPointerException.
     */
    public Integer getWishlistItems()
    {
        return wishlistItems;
    }

    public String getZipCode()
    {
        return (zipCode);
    }

    /**
     * The odd name follows the is-prefix convention applied to a field already called
     * hasActiveConfigurations.
     */
    public boolean isHasActiveConfigurations()
    {
        return hasActiveConfigurations;
    }

    public boolean isOwner()
    {
        return owner;
    }

    public boolean isSignUpInApp()
    {
        return signUpInApp;
    }

    /**
     * Setters assign directly, with no validation or copying of the argument.
     */
    public void setAddress(String address)
    {
        this.address = address;
    }

    public void setAnswer1(String answer1)
    {
        this.answer1 = answer1;
    }

    public void setAnswer2(String answer2)
    {
        this.answer2 = answer2;
    }

    public void setAppInteractionRate(String appInteractionRate)
    {
        this.appInteractionRate = appInteractionRate;
    }

    public void setAppOpeningRate(String appOpeningRate)
    {
        this.appOpeningRate = appOpeningRate;
    }

    public void setAppPushNotificationOpeningRate(String appPushNotificationOpeningRate)
    {
        this.appPushNotificationOpeningRate = appPushNotificationOpeningRate;
    }

    public void setBirthdate(String birthdate)
    {
        this.birthdate = birthdate;
    }

    public void setBrand(String brand)
    {
        this.brand = brand;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public void setCityOfBirth(String cityOfBirth)
    {
        this.cityOfBirth = cityOfBirth;
    }

    public void setClusters(String clusters)
    {
        this.clusters = clusters;
    }

    public void setCompanyName(String companyName)
    {
        this.companyName = companyName;
    }

    /**
     * Accepts any object. toString prints it through its own toString.
     */
    public void setConfigurationOpenedDate(Object configurationOpenedDate)
    {
        this.configurationOpenedDate = configurationOpenedDate;
    }

    public void setCountry(String country)
    {
        this.country = country;
    }

    public void setDateOfCTAIntent(String dateOfCTAIntent)
    {
        this.dateOfCTAIntent = dateOfCTAIntent;
    }

    public void setDaysOfInactivity(String daysOfInactivity)
    {
        this.daysOfInactivity = daysOfInactivity;
    }

    public void setEg4token(String eg4token)
    {
        this.eg4token = eg4token;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public void setFax(String fax)
    {
        this.fax = fax;
    }

    public void setFcaId(String fcaId)
    {
        this.fcaId = fcaId;
    }

    public void setFirstLoginDate(String firstLoginDate)
    {
        this.firstLoginDate = firstLoginDate;
    }

    /**
     * Also changes what getFirstname returns.
     */
    public void setFirstName(String firstName)
    {
        this.firstName = firstName;
    }

    public void setFiscalCode(String fiscalCode)
    {
        this.fiscalCode = fiscalCode;
    }

    public void setFlagPrivacy(String flagPrivacy)
    {
        this.flagPrivacy = flagPrivacy;
    }

    public void setForceDoubleOptIn(String forceDoubleOptIn)
    {
        this.forceDoubleOptIn = forceDoubleOptIn;
    }

    public void setGender(String gender)
    {
        this.gender = gender;
    }

    public void setHasActiveConfigurations(boolean hasActiveConfigurations)
    {
        this.hasActiveConfigurations = hasActiveConfigurations;
    }

    public void setInterests(String interests)
    {
        this.interests = interests;
    }

    public void setLanguage(String language)
    {
        this.language = language;
    }

    public void setLastConfigurationDate(String lastConfigurationDate)
    {
        this.lastConfigurationDate = lastConfigurationDate;
    }

    public void setLastConfigurationId(String lastConfigurationId)
    {
        this.lastConfigurationId = lastConfigurationId;
    }

    /**
     * Also changes what getSurname returns.
     */
    public void setLastName(String lastName)
    {
        this.lastName = lastName;
    }

    public void setMarket(String market)
    {
        this.market = market;
    }

    /**
     * A non-empty value here makes getUserPhoneNumber ignore phone1.
     */
    public void setMobilePhone1(String mobilePhone1)
    {
        this.mobilePhone1 = mobilePhone1;
    }

    public void setMobilePhone2(String mobilePhone2)
    {
        this.mobilePhone2 = mobilePhone2;
    }

    public void setMobilePhone3(String mobilePhone3)
    {
        this.mobilePhone3 = mobilePhone3;
    }

    public void setMostActivatedCTA(String mostActivatedCTA)
    {
        this.mostActivatedCTA = mostActivatedCTA;
    }

    public void setNumberOfCTAIntent(String numberOfCTAIntent)
    {
        this.numberOfCTAIntent = numberOfCTAIntent;
    }

    public void setOwner(boolean owner)
    {
        this.owner = owner;
    }

    /**
     * Stores the value as given; nothing here hashes or clears it.
     */
    public void setPassword(String password)
    {
        this.password = password;
    }

    /**
     * Used by getUserPhoneNumber only when mobilePhone1 is null or empty.
     */
    public void setPhone1(String phone1)
    {
        this.phone1 = phone1;
    }

    public void setPhone2(String phone2)
    {
        this.phone2 = phone2;
    }

    public void setPhone3(String phone3)
    {
        this.phone3 = phone3;
    }

    public void setPicture(String picture)
    {
        this.picture = picture;
    }

    /**
     * Updates only the deprecated field; preferredDealers is left unchanged.
     */
    @Deprecated
    public void setPreferredDealer(GetCustomerInfoPreferredDealerDto preferredDealer)
    {
        this.preferredDealer = preferredDealer;
    }

    /**
     * Replaces the whole set instead of merging into it. The caller's set is stored as is, so
     * later changes to it show here. Passing null makes getPreferredDealerList return null.
     */
    public void setPreferredDealerList(ListOrderedSet<GetCustomerInfoPreferredDealerDto> preferredDealerList)
    {
        this.preferredDealerList = preferredDealerList;
    }

    public void setProfileUrl(String profileUrl)
    {
        this.profileUrl = profileUrl;
    }

    public void setProvince(String province)
    {
        this.province = province;
    }

    public void setQuestion1(String question1)
    {
        this.question1 = question1;
    }

    public void setQuestion2(String question2)
    {
        this.question2 = question2;
    }

    public void setRelationship(String relationship)
    {
        this.relationship = relationship;
    }

    public void setSelectedModel(String selectedModel)
    {
        this.selectedModel = selectedModel;
    }

    public void setSignUpInApp(boolean signUpInApp)
    {
        this.signUpInApp = signUpInApp;
    }

    public void setSignupDate(String signupDate)
    {
        this.signupDate = signupDate;
    }

    public void setSocialId(String socialId)
    {
        this.socialId = socialId;
    }

    public void setSocialProvider(String socialProvider)
    {
        this.socialProvider = socialProvider;
    }

    public void setSports(String sports)
    {
        this.sports = sports;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * The value is kept in plain form; toString shows only *** for it.
     */
    public void setToken(String token)
    {
        this.token = token;
    }

    /**
     * Also changes what getId returns.
     */
    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public void setUserOnlineDate(String userOnlineDate)
    {
        this.userOnlineDate = userOnlineDate;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public void setVatNumber(String vatNumber)
    {
        this.vatNumber = vatNumber;
    }

    public void setWishlistItems(Integer wishlistItems)
    {
        this.wishlistItems = wishlistItems;
    }

    public void setZipCode(String zipCode)
    {
        this.zipCode = zipCode;
    }

    /**
     * Each String prints as name='value', so a null shows as 'null' inside the quotes. The five
     * masked fields print *** when set: password "abc" gives password='***', while a null token
     * gives token='null'. Nested objects and the dealer set use their own toString.
     */
    @Override
    public String toString()
    {
        return "AuthenticationTokenResponseUserDto{" +
                "language='" + language + '\'' +
                ", brand='" + brand + '\'' +
                ", market='" + market + '\'' +
                ", username='" + username + '\'' +
                ", email='" + email + '\'' +
                ", password='" + (password == null ? null : "***") + '\'' +
                ", question1='" + question1 + '\'' +
                ", answer1='" + (answer1 == null ? null : "***") + '\'' +
                ", question2='" + question2 + '\'' +
                ", answer2='" + (answer2 == null ? null : "***") + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", title='" + title + '\'' +
                ", companyName='" + companyName + '\'' +
                ", picture='" + picture + '\'' +
                ", address='" + address + '\'' +
                ", city='" + city + '\'' +
                ", province='" + province + '\'' +
                ", zipCode='" + zipCode + '\'' +
                ", country='" + country + '\'' +
                ", phone1='" + phone1 + '\'' +
                ", phone2='" + phone2 + '\'' +
                ", phone3='" + phone3 + '\'' +
                ", mobilePhone1='" + mobilePhone1 + '\'' +
                ", mobilePhone2='" + mobilePhone2 + '\'' +
                ", mobilePhone3='" + mobilePhone3 + '\'' +
                ", fax='" + fax + '\'' +
                ", fiscalCode='" + fiscalCode + '\'' +
                ", vatNumber='" + vatNumber + '\'' +
                ", gender='" + gender + '\'' +
                ", birthdate='" + birthdate + '\'' +
                ", cityOfBirth='" + cityOfBirth + '\'' +
                ", relationship='" + relationship + '\'' +
                ", interests='" + interests + '\'' +
                ", sports='" + sports + '\'' +
                ", flagPrivacy='" + flagPrivacy + '\'' +
                ", socialId='" + socialId + '\'' +
                ", socialProvider='" + socialProvider + '\'' +
                ", profileUrl='" + profileUrl + '\'' +
                ", forceDoubleOptIn='" + forceDoubleOptIn + '\'' +
                ", fcaId='" + fcaId + '\'' +
                ", userOnlineDate='" + userOnlineDate + '\'' +
                ", token='" + (token == null ? null : "***") + '\'' +
                ", appOpeningRate='" + appOpeningRate + '\'' +
                ", appInteractionRate='" + appInteractionRate + '\'' +
                ", appPushNotificationOpeningRate='" + appPushNotificationOpeningRate + '\'' +
                ", daysOfInactivity='" + daysOfInactivity + '\'' +
                ", mostActivatedCTA='" + mostActivatedCTA + '\'' +
                ", numberOfCTAIntent='" + numberOfCTAIntent + '\'' +
                ", dateOfCTAIntent='" + dateOfCTAIntent + '\'' +
                ", selectedModel='" + selectedModel + '\'' +
                ", lastConfigurationId='" + lastConfigurationId + '\'' +
                ", userId='" + userId + '\'' +
                ", lastConfigurationDate='" + lastConfigurationDate + '\'' +
                ", firstLoginDate='" + firstLoginDate + '\'' +
                ", signupDate='" + signupDate + '\'' +
                ", clusters='" + clusters + '\'' +
                ", eg4token='" + (eg4token == null ? null : "***") + '\'' +
                ", configurationOpenedDate=" + configurationOpenedDate +
                ", preferredDealer=" + preferredDealer +
                ", preferredDealerList=" + preferredDealerList +
                ", hasActiveConfigurations=" + hasActiveConfigurations +
                ", signUpInApp=" + signUpInApp +
                ", owner=" + owner +
                '}';
    }

}
