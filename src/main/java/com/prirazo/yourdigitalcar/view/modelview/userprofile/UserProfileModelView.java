/*
 * Holds a user's personal, address, contact, company and social-login data, one completion flag
 * and six privacy flags, and packs them into an Android Parcel. That lets it travel inside
 * SignupBundle or on its own. It is filled through the no-argument constructor and the setters,
 * and CREATOR rebuilds it through the protected Parcel constructor. writeToParcel writes twenty
 * strings and then seven bytes, and the constructor reads them back in that same order; that
 * shared order is the only thing that puts each value into its own field.
 */
package com.prirazo.yourdigitalcar.view.modelview.userprofile;

import android.os.Parcel;
import android.os.Parcelable;

public class UserProfileModelView implements Parcelable {

    /**
     * Every text value, dates included, is a plain string. No format is enforced for birthDate,
     * postCode, taxCode or the others, so whatever a caller sets is what gets parcelled and
     * printed.
     */
    private String name;
    private String lastName;
    private String taxCode;
    private String birthDate;
    private String birthPlace;
    private String gender;
    private String address;
    private String postCode;
    private String city;
    private String country;
    private String countryCode;
    private String county;
    private String telephone;
    private String mobile;
    private String mail;
    private String fcaId;
    private String vatNumber;
    private String companyName;
    /**
     * These mirror the same-named fields of SignupBundle, but neither class copies values between
     * the two.
     */
    private String socialId;
    private String socialProvider;
    /**
     * Set through setCompleteRequired and read through isCompleteRequired; the setter name drops
     * the field's "is" prefix.
     */
    private boolean isCompleteRequired;
    /**
     * The explicit false equals Java's default for boolean fields, so a new instance starts with
     * all six privacy flags false. Each flag is stored independently, and nothing enforces any
     * combination of them.
     */
    private boolean privacy1=false;
    private boolean privacy2=false;
    private boolean privacy3=false;
    private boolean privacy4=false;
    private boolean privacy5=false;
    private boolean privacy6=false;

    /**
     * Leaves every string null and all seven flags false.
     */
    public UserProfileModelView() {
    }

    public String getAddress() {
        return address;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getBirthPlace() {
        return birthPlace;
    }

    public String getCity() {
        return city;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCounty() {
        return county;
    }

    public String getFcaId() {
        return fcaId;
    }

    public String getGender() {
        return gender;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMail() {
        return mail;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getSocialId() {
        return socialId;
    }

    public String getSocialProvider() {
        return socialProvider;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getVatNumber() {
        return vatNumber;
    }

    public boolean isCompleteRequired() {
        return isCompleteRequired;
    }

    public boolean isPrivacy1() {
        return privacy1;
    }

    public boolean isPrivacy2() {
        return privacy2;
    }

    public boolean isPrivacy3() {
        return privacy3;
    }

    public boolean isPrivacy4() {
        return privacy4;
    }

    public boolean isPrivacy5() {
        return privacy5;
    }

    public boolean isPrivacy6() {
        return privacy6;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setBirthPlace(String birthPlace) {
        this.birthPlace = birthPlace;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompleteRequired(boolean completeRequired) {
        isCompleteRequired = completeRequired;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setFcaId(String fcaId) {
        this.fcaId = fcaId;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setPrivacy1(boolean privacy1) {
        this.privacy1 = privacy1;
    }

    public void setPrivacy2(boolean privacy2) {
        this.privacy2 = privacy2;
    }

    public void setPrivacy3(boolean privacy3) {
        this.privacy3 = privacy3;
    }

    public void setPrivacy4(boolean privacy4) {
        this.privacy4 = privacy4;
    }

    public void setPrivacy5(boolean privacy5) {
        this.privacy5 = privacy5;
    }

    public void setPrivacy6(boolean privacy6) {
        this.privacy6 = privacy6;
    }

    public void setSocialId(String socialId) {
        this.socialId = socialId;
    }

    public void setSocialProvider(String socialProvider) {
        this.socialProvider = socialProvider;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setVatNumber(String vatNumber) {
        this.vatNumber = vatNumber;
    }

    /**
     * Lists every field in declaration order, strings in single quotes and flags as true or false;
     * a null string prints as the text null inside the quotes.
     */
    @Override
    public String toString() {
        return "UserProfileModelView{" +
                "name='" + name + '\'' +
                ", lastName='" + lastName + '\'' +
                ", taxCode='" + taxCode + '\'' +
                ", birthDate='" + birthDate + '\'' +
                ", birthPlace='" + birthPlace + '\'' +
                ", gender='" + gender + '\'' +
                ", address='" + address + '\'' +
                ", postCode='" + postCode + '\'' +
                ", city='" + city + '\'' +
                ", country='" + country + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", county='" + county + '\'' +
                ", telephone='" + telephone + '\'' +
                ", mobile='" + mobile + '\'' +
                ", mail='" + mail + '\'' +
                ", fcaId='" + fcaId + '\'' +
                ", vatNumber='" + vatNumber + '\'' +
                ", companyName='" + companyName + '\'' +
                ", socialId='" + socialId + '\'' +
                ", socialProvider='" + socialProvider + '\'' +
                ", isCompleteRequired=" + isCompleteRequired +
                ", privacy1=" + privacy1 +
                ", privacy2=" + privacy2 +
                ", privacy3=" + privacy3 +
                ", privacy4=" + privacy4 +
                ", privacy5=" + privacy5 +
                ", privacy6=" + privacy6 +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is a contract with the Parcel constructor. For example, a new string written
     * only here, right after mail, would be read into fcaId, fcaId's value into vatNumber, and so
     * on down the list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.lastName);
        dest.writeString(this.taxCode);
        dest.writeString(this.birthDate);
        dest.writeString(this.birthPlace);
        dest.writeString(this.gender);
        dest.writeString(this.address);
        dest.writeString(this.postCode);
        dest.writeString(this.city);
        dest.writeString(this.country);
        dest.writeString(this.countryCode);
        dest.writeString(this.county);
        dest.writeString(this.telephone);
        dest.writeString(this.mobile);
        dest.writeString(this.mail);
        dest.writeString(this.fcaId);
        dest.writeString(this.vatNumber);
        dest.writeString(this.companyName);
        dest.writeString(this.socialId);
        dest.writeString(this.socialProvider);
        // Each boolean takes one byte, 1 for true and 0 for false; the reader turns any non-zero
        // byte back into true.
        dest.writeByte(this.isCompleteRequired ? (byte) 1 : (byte) 0);
        dest.writeByte(this.privacy1 ? (byte) 1 : (byte) 0);
        dest.writeByte(this.privacy2 ? (byte) 1 : (byte) 0);
        dest.writeByte(this.privacy3 ? (byte) 1 : (byte) 0);
        dest.writeByte(this.privacy4 ? (byte) 1 : (byte) 0);
        dest.writeByte(this.privacy5 ? (byte) 1 : (byte) 0);
        dest.writeByte(this.privacy6 ? (byte) 1 : (byte) 0);
    }

    /**
     * Static field the framework looks up by name to create instances from a Parcel and to build
     * typed arrays of them.
     */
    public static final Creator<UserProfileModelView> CREATOR = new Creator<UserProfileModelView>() {
        public UserProfileModelView createFromParcel(Parcel source) {
            return new UserProfileModelView(source);
        }

        public UserProfileModelView[] newArray(int size) {
            return new UserProfileModelView[size];
        }
    };

    /**
     * Reads the twenty strings and seven bytes in exactly the order writeToParcel wrote them; a
     * string written as null comes back as null.
     */
    protected UserProfileModelView(Parcel in) {
        this.name = in.readString();
        this.lastName = in.readString();
        this.taxCode = in.readString();
        this.birthDate = in.readString();
        this.birthPlace = in.readString();
        this.gender = in.readString();
        this.address = in.readString();
        this.postCode = in.readString();
        this.city = in.readString();
        this.country = in.readString();
        this.countryCode = in.readString();
        this.county = in.readString();
        this.telephone = in.readString();
        this.mobile = in.readString();
        this.mail = in.readString();
        this.fcaId = in.readString();
        this.vatNumber = in.readString();
        this.companyName = in.readString();
        this.socialId = in.readString();
        this.socialProvider = in.readString();
        // The seven flags are read last, isCompleteRequired first and then privacy1 through
        // privacy6, matching the write order byte for byte.
        this.isCompleteRequired = in.readByte() != 0;
        this.privacy1 = in.readByte() != 0;
        this.privacy2 = in.readByte() != 0;
        this.privacy3 = in.readByte() != 0;
        this.privacy4 = in.readByte() != 0;
        this.privacy5 = in.readByte() != 0;
        this.privacy6 = in.readByte() != 0;
    }
}
