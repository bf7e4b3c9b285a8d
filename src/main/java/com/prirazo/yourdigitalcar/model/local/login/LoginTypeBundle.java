/*
 * Carries a login start choice (a type, a social provider, a change-password flag and an optional
 * action) between Android components as a Parcelable. writeToParcel and the Parcel constructor use
 * one fixed order: type, provider, the flag as a byte, then the action. copy fills a new bundle
 * through the setters, so both bundles share the same action object.
 */
package com.prirazo.yourdigitalcar.model.local.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;

public class LoginTypeBundle implements Parcelable {
    private String type;
    /**
     * Starts as "Facebook" with either public constructor; the Parcel constructor replaces it with
     * whatever string was written, null included.
     */
    private String socialProvider = "Facebook";
    private boolean openChangePassword;
    private StandardActionInfo action;

    public LoginTypeBundle(String type) {
        this.type = type;
    }

    public LoginTypeBundle() {}

    /**
     * A null source throws NullPointerException at its first getter call, and any field added to
     * the class must also be copied here.
     */
    public static LoginTypeBundle copy(LoginTypeBundle source) {
        LoginTypeBundle loginTypeBundle = new LoginTypeBundle();
        loginTypeBundle.setType(source.getType());
        loginTypeBundle.setSocialProvider(source.getSocialProvider());
        loginTypeBundle.setAction(source.getAction());
        loginTypeBundle.setOpenChangePassword(source.isOpenChangePassword());
        return loginTypeBundle;
    }

    public void setSocialProvider(String socialProvider) {
        this.socialProvider = socialProvider;
    }

    public void setType(String type) {
        this.type = type;
    }

    public StandardActionInfo getAction() {
        return action;
    }

    public String getSocialProvider() {
        return socialProvider;
    }

    public String getType() {
        return type;
    }

    public boolean isOpenChangePassword() {
        return openChangePassword;
    }

    // True when the type is contained in one of the social login type names
    public boolean isSocial() {
        // String.contains runs on the two literals, so "type_social", "ask_for_return_social" and
        // any part of them such as "social" give true, while "type_email" gives false; a null type
        // makes contains throw NullPointerException.
        return "type_social".contains(getType()) ||
                "ask_for_return_social".contains(getType());
    }

    @Override
    public String toString() {
        return "LoginTypeBundle{" +
                "type='" + type + '\'' +
                ", socialProvider='" + socialProvider + '\'' +
                ", isOpenChangePassword=" + openChangePassword +
                ", action=" + action +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.socialProvider);
        // Written as 1 or 0; the constructor takes any non-zero byte as true.
        dest.writeByte(this.openChangePassword ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.action, flags);
    }

    protected LoginTypeBundle(Parcel in) {
        this.type = in.readString();
        this.socialProvider = in.readString();
        this.openChangePassword = in.readByte() != 0;
        // A null action comes back as null, and the StandardActionInfo class loader resolves the
        // class name that writeParcelable stored.
        this.action = in.readParcelable(StandardActionInfo.class.getClassLoader());
    }

    public void setAction(StandardActionInfo action) {
        this.action = action;
    }

    public void setOpenChangePassword(boolean openChangePassword) {
        this.openChangePassword = openChangePassword;
    }

    public static final Creator<LoginTypeBundle> CREATOR = new Creator<LoginTypeBundle>() {
        @Override
        public LoginTypeBundle createFromParcel(Parcel source) {
            return new LoginTypeBundle(source);
        }

        @Override
        public LoginTypeBundle[] newArray(int size) {
            return new LoginTypeBundle[size];
        }
    };
}
