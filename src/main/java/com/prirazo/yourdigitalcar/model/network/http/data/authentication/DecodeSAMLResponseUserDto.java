/*
 * Holds a user profile of 28 string attributes that Jackson fills from the JSON keys named in the
 * @JsonProperty annotations, and lets that profile move between Android components as a
 * Parcelable. A Parcel stores bare values with no names, so writeToParcel and the Parcel
 * constructor must visit the fields in the same order. The public CREATOR field links that
 * constructor to the framework's unparceling. Getters and setters pass values through unchanged,
 * so any field may be null.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.authentication;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Mutable: any field can be replaced through its setter after JSON binding or unparceling, so
 * every holder of the same instance sees the change.
 */
public class DecodeSAMLResponseUserDto implements Parcelable {

    /**
     * The annotation string is the JSON key this value is read from. The fields are declared in
     * the same order in which they are parceled, which makes the write and read sequences easy to
     * check against this list.
     */
    @JsonProperty("activities")
    private String activities;

    @JsonProperty("email")
    private String email;

    @JsonProperty("address")
    private String address;

    @JsonProperty("preferredUsername")
    private String preferredUsername;

    @JsonProperty("languageSpoken")
    private String languageSpoken;

    @JsonProperty("religion")
    private String religion;

    @JsonProperty("fullName")
    private String fullName;

    @JsonProperty("birthday")
    private String birthday;

    @JsonProperty("gender")
    private String gender;

    @JsonProperty("userStatus")
    private String userStatus;

    @JsonProperty("aboutMe")
    private String aboutMe;

    @JsonProperty("provider")
    private String provider;

    @JsonProperty("interest")
    private String interest;

    /**
     * The key is firstname, all lower case, while fullName and preferredUsername are camel case.
     * Each key is matched as written, so changing one spelling changes which JSON key fills that
     * field.
     */
    @JsonProperty("firstname")
    private String firstname;

    @JsonProperty("picture")
    private String picture;

    @JsonProperty("scopes")
    private String scopes;

    @JsonProperty("organizations")
    private String organizations;

    @JsonProperty("relationship")
    private String relationship;

    @JsonProperty("id")
    private String id;

    @JsonProperty("surname")
    private String surname;

    @JsonProperty("sports")
    private String sports;

    @JsonProperty("fcaId")
    private String fcaId;

    /**
     * The three phone slots and the three mobile slots are separate fields, not a list. Each one
     * has its own fixed position in the parcel.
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

    /**
     * Jackson needs a no-argument constructor to create the object before filling it. Because the
     * Parcel constructor exists, Java would not generate a default constructor, so removing this
     * one would break JSON binding.
     */
    public DecodeSAMLResponseUserDto() {
    }

    /**
     * Every getter returns the stored reference as it is. The result is null when the JSON key was
     * absent or when a null was parceled.
     */
    public String getAboutMe() {
        return aboutMe;
    }

    public String getActivities() {
        return activities;
    }

    public String getAddress() {
        return address;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getEmail() {
        return email;
    }

    public String getFcaId() {
        return fcaId;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getFullName() {
        return fullName;
    }

    public String getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getInterest() {
        return interest;
    }

    public String getLanguageSpoken() {
        return languageSpoken;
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

    public String getOrganizations() {
        return organizations;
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

    public String getPreferredUsername() {
        return preferredUsername;
    }

    public String getProvider() {
        return provider;
    }

    public String getRelationship() {
        return relationship;
    }

    public String getReligion() {
        return religion;
    }

    public String getScopes() {
        return scopes;
    }

    public String getSports() {
        return sports;
    }

    public String getSurname() {
        return surname;
    }

    public String getUserStatus() {
        return userStatus;
    }

    /**
     * Setters assign without any check, so null or empty strings are kept exactly as given and are
     * later parceled unchanged.
     */
    public void setAboutMe(String aboutMe) {
        this.aboutMe = aboutMe;
    }

    public void setActivities(String activities) {
        this.activities = activities;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFcaId(String fcaId) {
        this.fcaId = fcaId;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public void setLanguageSpoken(String languageSpoken) {
        this.languageSpoken = languageSpoken;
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

    public void setOrganizations(String organizations) {
        this.organizations = organizations;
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

    public void setPreferredUsername(String preferredUsername) {
        this.preferredUsername = preferredUsername;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }

    public void setScopes(String scopes) {
        this.scopes = scopes;
    }

    public void setSports(String sports) {
        this.sports = sports;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    @Override
    public String toString() {
        // Every field is printed, including null ones. A null field prints as the text null inside
        // the quotes, for example email='null', so this output cannot tell a null field from the
        // string "null".
        return "DecodeSAMLResponseUserDto{" +
                "activities='" + activities + '\'' +
                ", email='" + email + '\'' +
                ", address='" + address + '\'' +
                ", preferredUsername='" + preferredUsername + '\'' +
                ", languageSpoken='" + languageSpoken + '\'' +
                ", religion='" + religion + '\'' +
                ", fullName='" + fullName + '\'' +
                ", birthday='" + birthday + '\'' +
                ", gender='" + gender + '\'' +
                ", userStatus='" + userStatus + '\'' +
                ", aboutMe='" + aboutMe + '\'' +
                ", provider='" + provider + '\'' +
                ", interest='" + interest + '\'' +
                ", firstname='" + firstname + '\'' +
                ", picture='" + picture + '\'' +
                ", scopes='" + scopes + '\'' +
                ", organizations='" + organizations + '\'' +
                ", relationship='" + relationship + '\'' +
                ", id='" + id + '\'' +
                ", surname='" + surname + '\'' +
                ", sports='" + sports + '\'' +
                ", fcaId='" + fcaId + '\'' +
                ", phone1='" + phone1 + '\'' +
                ", phone2='" + phone2 + '\'' +
                ", phone3='" + phone3 + '\'' +
                ", mobilePhone1='" + mobilePhone1 + '\'' +
                ", mobilePhone2='" + mobilePhone2 + '\'' +
                ", mobilePhone3='" + mobilePhone3 + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors, which holds because only strings are
        // written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format. For example, if a new field were written right after
        // email but read only after mobilePhone3, address and every later read would receive the
        // value from the slot before it. writeString accepts null, and readString returns it as
        // null.
        dest.writeString(this.activities);
        dest.writeString(this.email);
        dest.writeString(this.address);
        dest.writeString(this.preferredUsername);
        dest.writeString(this.languageSpoken);
        dest.writeString(this.religion);
        dest.writeString(this.fullName);
        dest.writeString(this.birthday);
        dest.writeString(this.gender);
        dest.writeString(this.userStatus);
        dest.writeString(this.aboutMe);
        dest.writeString(this.provider);
        dest.writeString(this.interest);
        dest.writeString(this.firstname);
        dest.writeString(this.picture);
        dest.writeString(this.scopes);
        dest.writeString(this.organizations);
        dest.writeString(this.relationship);
        dest.writeString(this.id);
        dest.writeString(this.surname);
        dest.writeString(this.sports);
        dest.writeString(this.fcaId);
        dest.writeString(this.phone1);
        dest.writeString(this.phone2);
        dest.writeString(this.phone3);
        dest.writeString(this.mobilePhone1);
        dest.writeString(this.mobilePhone2);
        dest.writeString(this.mobilePhone3);
    }

    /**
     * Reads exactly the 28 values that writeToParcel wrote, in the same order. Reading one value
     * more or fewer would also leave the Parcel's position wrong for whatever the caller reads
     * next when this object sits inside a larger parcel.
     */
    protected DecodeSAMLResponseUserDto(Parcel in) {
        this.activities = in.readString();
        this.email = in.readString();
        this.address = in.readString();
        this.preferredUsername = in.readString();
        this.languageSpoken = in.readString();
        this.religion = in.readString();
        this.fullName = in.readString();
        this.birthday = in.readString();
        this.gender = in.readString();
        this.userStatus = in.readString();
        this.aboutMe = in.readString();
        this.provider = in.readString();
        this.interest = in.readString();
        this.firstname = in.readString();
        this.picture = in.readString();
        this.scopes = in.readString();
        this.organizations = in.readString();
        this.relationship = in.readString();
        // id is the 19th value both here and in writeToParcel.
        this.id = in.readString();
        this.surname = in.readString();
        this.sports = in.readString();
        this.fcaId = in.readString();
        this.phone1 = in.readString();
        this.phone2 = in.readString();
        this.phone3 = in.readString();
        this.mobilePhone1 = in.readString();
        this.mobilePhone2 = in.readString();
        this.mobilePhone3 = in.readString();
    }

    /**
     * Android finds this field by its exact name CREATOR, and it must be public static final.
     * Renaming it makes unparceling this class fail at runtime.
     */
    public static final Parcelable.Creator<DecodeSAMLResponseUserDto> CREATOR = new Parcelable.Creator<DecodeSAMLResponseUserDto>() {
        @Override
        public DecodeSAMLResponseUserDto createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, so the field order is defined there
            // and in writeToParcel only.
            return new DecodeSAMLResponseUserDto(source);
        }

        @Override
        public DecodeSAMLResponseUserDto[] newArray(int size) {
            // Returns an array of the requested size with every element null, ready for the
            // framework to fill. A size of 0 gives an empty array.
            return new DecodeSAMLResponseUserDto[size];
        }
    };
}
