/*
 * Wraps a LoginTypeBundle so a login result can be passed between components as a Parcelable. The
 * bundle is parcelled through its own Parcelable support, so this class adds only the outer
 * wrapper.
 */
package com.prirazo.yourdigitalcar.view.modelview.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirazo.yourdigitalcar.model.local.login.LoginTypeBundle;

public class LoginResultInfoModelView implements Parcelable {

    private LoginTypeBundle loginInfo;

    public LoginResultInfoModelView() {
    }

    public LoginTypeBundle getLoginInfo() {
        return loginInfo;
    }

    public void setLoginInfo(LoginTypeBundle loginInfo) {
        this.loginInfo = loginInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "LoginResultInfoModelView{" +
                "loginInfo=" + loginInfo +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also records the bundle's class name, which lets it be read back without
        // a creator from this class. The flags are passed on unchanged.
        dest.writeParcelable(this.loginInfo, flags);
    }

    protected LoginResultInfoModelView(Parcel in) {
        // The class loader of LoginTypeBundle resolves the recorded class name when the object is
        // rebuilt.
        this.loginInfo = in.readParcelable(LoginTypeBundle.class.getClassLoader());
    }

    public static final Parcelable.Creator<LoginResultInfoModelView> CREATOR = new Parcelable.Creator<LoginResultInfoModelView>() {
        @Override
        public LoginResultInfoModelView createFromParcel(Parcel source) {
            return new LoginResultInfoModelView(source);
        }

        @Override
        public LoginResultInfoModelView[] newArray(int size) {
            return new LoginResultInfoModelView[size];
        }
    };
}
