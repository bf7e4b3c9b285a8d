/*
 * Parcelable holder for one language string. It has a no-argument constructor and a setter for
 * building it, and a Parcel constructor for reading it back.
 */
package com.prirazo.yourdigitalcar.view.modelview.loadconfiguration;

import android.os.Parcel;
import android.os.Parcelable;

public class ConfigModelView implements Parcelable {
    private String language;

    public ConfigModelView() {
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the only field written, so a null language comes back as null. Adding a field
        // means adding its read at the same position in the Parcel constructor.
        dest.writeString(this.language);
    }

    protected ConfigModelView(Parcel in) {
        this.language = in.readString();
    }

    public static final Parcelable.Creator<ConfigModelView> CREATOR = new Parcelable.Creator<ConfigModelView>() {
        @Override
        public ConfigModelView createFromParcel(Parcel source) {
            return new ConfigModelView(source);
        }

        @Override
        public ConfigModelView[] newArray(int size) {
            return new ConfigModelView[size];
        }
    };
}
