/*
 * Extends a settings selection row with language data: the country value the language belongs to
 * and whether it is a common language. The constructor fixes the type to LANGUAGE. Its argument
 * order puts isCommonLanguage before isSelected, so callers must not swap the two booleans.
 */
package com.prirazo.yourdigitalcar.view.modelview.settings;

import android.os.Parcel;

public class SettingsLanguageSelectionModeView extends SettingSelectionModelView {
    private String country;
    private boolean isCommonLanguage;
    
    public SettingsLanguageSelectionModeView() {
    }
    
    public SettingsLanguageSelectionModeView(String id, String label, boolean isCommonLanguage, boolean isSelected, int iconResId, String country) {
        super(id, label, isSelected, iconResId, TYPE.LANGUAGE);
        this.isCommonLanguage = isCommonLanguage;
        this.country = country;
    }
    
    public String getCountry() {
        return country;
    }
    
    public boolean isCommonLanguage() {
        return isCommonLanguage;
    }
    
    public void setCommonLanguage(boolean commonLanguage) {
        isCommonLanguage = commonLanguage;
    }
    
    public void setCountry(String country) {
        this.country = country;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields come first, then country and the common-language flag, to match the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.country);
        // The flag is stored as byte 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte(this.isCommonLanguage ? (byte) 1 : (byte) 0);
    }

    protected SettingsLanguageSelectionModeView(Parcel in) {
        // This call must run first because the base class reads the first five values. Reading
        // country before it would take the id string instead.
        super(in);

        this.country = in.readString();
        this.isCommonLanguage = in.readByte() != 0;
    }

    /**
     * Country rows rebuild their language lists through this field, so it must produce this
     * subclass rather than the base class.
     */
    public static final Creator<SettingsLanguageSelectionModeView> CREATOR = new Creator<SettingsLanguageSelectionModeView>() {
        @Override
        public SettingsLanguageSelectionModeView createFromParcel(Parcel source) {
            return new SettingsLanguageSelectionModeView(source);
        }

        @Override
        public SettingsLanguageSelectionModeView[] newArray(int size) {
            return new SettingsLanguageSelectionModeView[size];
        }
    };
}
