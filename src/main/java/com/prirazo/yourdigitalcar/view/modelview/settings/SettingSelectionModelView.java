/*
 * Base model for a selectable settings row: an id, a label, a selected flag, an icon resource id
 * and an int type. SettingsCountrySelectionModeView and SettingsLanguageSelectionModeView pass
 * their type through the five-argument constructor. They also call super.writeToParcel and
 * super(in) first, so these five fields come first in their parcels.
 */
package com.prirazo.yourdigitalcar.view.modelview.settings;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The selection interface can be used for countries and languages. The type variable will help to
 * discriminate between a country and a language.
 */
public class SettingSelectionModelView implements Parcelable, Serializable {
    private String id;
    private String label;
    private boolean isSelected;
    private int iconResId;
    private int type;

    public SettingSelectionModelView() {
    }

    public SettingSelectionModelView(String id, String label, boolean isSelected, int iconResId, int type) {
        this.id = id;
        this.label = label;
        this.isSelected = isSelected;
        this.iconResId = iconResId;
        this.type = type;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * LANGUAGE is 0 and COUNTRY is 1. The language and country subclasses each pass one of these
     * to the base constructor.
     */
    public interface TYPE {
        int LANGUAGE = 0;
        int COUNTRY = 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.label);
        // The flag is stored as byte 1 or 0, and the Parcel constructor treats any non-zero byte
        // as true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.iconResId);
        dest.writeInt(this.type);
    }

    /**
     * Reads the id, label, selected byte, icon id and type in the order writeToParcel wrote them.
     * Subclasses read their own fields only after this returns.
     */
    protected SettingSelectionModelView(Parcel in) {
        this.id = in.readString();
        this.label = in.readString();
        this.isSelected = in.readByte() != 0;
        this.iconResId = in.readInt();
        this.type = in.readInt();
    }
}
