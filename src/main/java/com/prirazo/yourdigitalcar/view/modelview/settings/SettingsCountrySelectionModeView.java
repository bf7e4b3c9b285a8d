/*
 * Extends a settings selection row with country data: a phone prefix, map bounds, and the list of
 * languages offered for the country. The constructor fixes the type to COUNTRY and wraps the
 * Google Maps LatLngBounds in a LatLngBoundsWrapper; getBounds converts it back on each call.
 * Parceling writes the base fields first, then the prefix, the wrapped bounds and the typed
 * language list, and the Parcel constructor reads them in that order.
 */
package com.prirazo.yourdigitalcar.view.modelview.settings;

import android.os.Parcel;

import com.prirazo.yourdigitalcar.model.network.http.jackson.wrapper.LatLngBoundsWrapper;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;

public class SettingsCountrySelectionModeView extends SettingSelectionModelView {
    private String phonePrefix;
    /**
     * Stored as a wrapper rather than as LatLngBounds, and this wrapper is what gets parceled.
     */
    private LatLngBoundsWrapper bounds;
    private ArrayList<SettingsLanguageSelectionModeView> languageList;

    public SettingsCountrySelectionModeView() {
    }

    public SettingsCountrySelectionModeView(String id, String label, boolean isSelected, int iconResId, String phonePrefix, LatLngBounds bounds, ArrayList<SettingsLanguageSelectionModeView> languageList) {
        super(id, label, isSelected, iconResId, TYPE.COUNTRY);
        this.phonePrefix = phonePrefix;
        
        // Leaves bounds null instead of wrapping a missing value. getBounds and writeParcelable
        // both accept null, and getBounds then returns null.
        if (bounds != null)
            this.bounds = new LatLngBoundsWrapper(bounds);
        
        this.languageList = languageList;
    }

    public LatLngBounds getBounds() {
        return bounds != null ? bounds.toLatLngBounds() : null;
    }

    public ArrayList<SettingsLanguageSelectionModeView> getLanguageList() {
        return languageList;
    }

    public String getPhonePrefix() {
        return phonePrefix;
    }

    @Override
    public String toString() {
        return "SettingsCountrySelectionModeView{" +
                "phonePrefix='" + phonePrefix + '\'' +
                ", bounds=" + bounds +
                ", languageList=" + languageList +
                "} " + super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.phonePrefix);
        dest.writeParcelable(this.bounds, flags);
        // Each language is written with its own writeToParcel and rebuilt with
        // SettingsLanguageSelectionModeView.CREATOR. A null list comes back as null.
        dest.writeTypedList(this.languageList);
    }

    protected SettingsCountrySelectionModeView(Parcel in) {
        super(in);
        this.phonePrefix = in.readString();
        // The wrapper's class loader is passed so that readParcelable can find LatLngBoundsWrapper
        // from the class name written into the parcel.
        this.bounds = in.readParcelable(LatLngBoundsWrapper.class.getClassLoader());
        this.languageList = in.createTypedArrayList(SettingsLanguageSelectionModeView.CREATOR);
    }

    public static final Creator<SettingsCountrySelectionModeView> CREATOR = new Creator<SettingsCountrySelectionModeView>() {
        @Override
        public SettingsCountrySelectionModeView createFromParcel(Parcel source) {
            return new SettingsCountrySelectionModeView(source);
        }

        @Override
        public SettingsCountrySelectionModeView[] newArray(int size) {
            return new SettingsCountrySelectionModeView[size];
        }
    };
}
