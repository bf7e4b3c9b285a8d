/*
 * Carries the values collected during sign-up and packs them into an Android Parcel: form fields,
 * social-login identifiers and token, relay state, saml, company data and an optional existing
 * user profile. Callers fill it through the no-argument constructor and the setters. The framework
 * rebuilds it through CREATOR, which calls the protected Parcel constructor. writeToParcel and
 * that constructor must keep the same field order and encodings, because a Parcel is read back by
 * position and carries no field names. The nested UserProfileModelView is written inside the same
 * Parcel.
 */
package com.prirazo.yourdigitalcar.view.modelview.signup;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirazo.yourdigitalcar.view.modelview.userprofile.UserProfileModelView;

/**
 * DTO che contiene i dati editabili in fase di SignUp + il canale social di registrazione e l'access token nel caso di registrazione social
 */

public class SignupBundle implements Parcelable {

    /**
     * Plain sign-up form values; each stays null until its setter runs, and Parcel writes a null
     * string and reads it back as null.
     */
    private String firstName;
    private String lastName;
    private String gender;
    private String email;
    private String password;
    private String mobile;
    private String faxTelephone;

    /**
     * Filled for social registration; this class never checks that the three are set together.
     */
    private String socialId;
    private String socialProvider;
    private String accessToken;

    /**
     * Stored and carried as opaque strings; nothing here parses or validates them.
     */
    private String mRelayState;
    private String saml;

    private String companyName;

    /**
     * Both flags are false after the no-argument constructor and travel as single bytes in the
     * Parcel.
     */
    private boolean isCompanyRegistration;
    private boolean isRegistrationCompletionRequired;

    /**
     * Optional existing profile; its presence alone decides isAfterLoginRegistration, so setting
     * it back to null makes that method return false again.
     */
    private UserProfileModelView userData;

    /**
     * Leaves every string null, both flags false and userData null; the bundle is then built up
     * through the setters.
     */
    public SignupBundle() {}

    public String getAccessToken() {
        return accessToken;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getEmail() {
        return email;
    }

    public String getFaxTelephone() {
        return faxTelephone;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    public String getSaml() {
        return saml;
    }

    public String getSocialId() {
        return socialId;
    }

    public String getSocialProvider() {
        return socialProvider;
    }

    public UserProfileModelView getUserData() {
        return userData;
    }

    public String getmRelayState() {
        return mRelayState;
    }

    /**
     * Derived, not stored: it is true exactly when userData is non-null. For example, a bundle
     * filled only with setEmail returns false, and after setUserData(profile) it returns true. No
     * separate value is parcelled for it, because it follows from the unparcelled userData.
     */
    public boolean isAfterLoginRegistration() {
        return userData != null;
    }

    public boolean isCompanyRegistration() {
        return isCompanyRegistration;
    }

    public boolean isRegistrationCompletionRequired() {
        return isRegistrationCompletionRequired;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyRegistration(boolean companyRegistration) {
        isCompanyRegistration = companyRegistration;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFaxTelephone(String faxTelephone) {
        this.faxTelephone = faxTelephone;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRegistrationCompletionRequired(boolean registrationCompletionRequired) {
        isRegistrationCompletionRequired = registrationCompletionRequired;
    }

    public void setSaml(String saml) {
        this.saml = saml;
    }

    public void setSocialId(String socialId) {
        this.socialId = socialId;
    }

    public void setSocialProvider(String socialProvider) {
        this.socialProvider = socialProvider;
    }

    public void setUserData(UserProfileModelView userData) {
        this.userData = userData;
    }

    public void setmRelayState(String mRelayState) {
        this.mRelayState = mRelayState;
    }

    @Override
    public String toString() {
        return "SignupBundle{" +
                "firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", gender='" + gender + '\'' +
                ", email='" + email + '\'' +
                ", password='" + password + '\'' +
                ", mobile='" + mobile + '\'' +
                ", faxTelephone='" + faxTelephone + '\'' +
                ", socialId='" + socialId + '\'' +
                ", socialProvider='" + socialProvider + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", mRelayState='" + mRelayState + '\'' +
                ", saml='" + saml + '\'' +
                ", companyName='" + companyName + '\'' +
                ", userData=" + userData +
                ", isCompanyRegistration=" + isCompanyRegistration +
                ", isRegistrationCompletionRequired=" + isRegistrationCompletionRequired +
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
     * Writes thirteen strings, then userData, then the two flags as 1 or 0 bytes, in exactly the
     * order the Parcel constructor reads them. Adding or moving a field on only one side shifts
     * every later read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.gender);
        dest.writeString(this.email);
        dest.writeString(this.password);
        dest.writeString(this.mobile);
        dest.writeString(this.faxTelephone);
        dest.writeString(this.socialId);
        dest.writeString(this.socialProvider);
        dest.writeString(this.accessToken);
        dest.writeString(this.mRelayState);
        dest.writeString(this.saml);
        dest.writeString(this.companyName);
        // Writes the nested profile together with its class name so the reader can find its
        // CREATOR; a null userData is written as null and read back as null.
        dest.writeParcelable(this.userData, flags);
        dest.writeByte(this.isCompanyRegistration ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRegistrationCompletionRequired ? (byte) 1 : (byte) 0);
    }

    /**
     * Required by the Parcelable contract: the framework looks up this static field to rebuild
     * instances, and newArray builds typed arrays of them.
     */
    public static final Creator<SignupBundle> CREATOR = new Creator<SignupBundle>() {
        public SignupBundle createFromParcel(Parcel source) {
            return new SignupBundle(source);
        }

        public SignupBundle[] newArray(int size) {
            return new SignupBundle[size];
        }
    };

    /**
     * Reads the fields back in the order writeToParcel wrote them; any non-zero byte becomes true,
     * so the 1 written for true comes back as true.
     */
    protected SignupBundle(Parcel in) {
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.gender = in.readString();
        this.email = in.readString();
        this.password = in.readString();
        this.mobile = in.readString();
        this.faxTelephone = in.readString();
        this.socialId = in.readString();
        this.socialProvider = in.readString();
        this.accessToken = in.readString();
        this.mRelayState = in.readString();
        this.saml = in.readString();
        this.companyName = in.readString();
        // Passes UserProfileModelView's class loader so that the nested class can be resolved
        // while the Parcel is unmarshalled.
        this.userData = in.readParcelable(UserProfileModelView.class.getClassLoader());
        this.isCompanyRegistration = in.readByte() != 0;
        this.isRegistrationCompletionRequired = in.readByte() != 0;
    }
}
