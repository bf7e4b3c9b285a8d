/*
 * Holds one financial tab entry (id, type string, description, default flag and version code) and
 * passes it between Android components as a Parcelable. The type is kept as a raw string and is
 * turned into the TYPE enum only on request, so a value that matches no constant still survives a
 * parcel round trip. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.prirazo.yourdigitalcar.view.modelview.financialdata;

import android.os.Parcel;
import android.os.Parcelable;

public class FinancialTabItem implements Parcelable {
    private String id;
    private String type;
    private String description;
    private boolean isDefault;
    private String versionCode;


    public enum TYPE {
        LE,
        RS,
        AP,
        PC;

        /**
         * Matches on the constant name ignoring case, so "rs" gives RS. A value with no match, or
         * null, gives null, so callers must check the result.
         */
        public static TYPE getTypeByString(String value) {
            for (TYPE type : TYPE.values()) {
                if (type.name().equalsIgnoreCase(value)) {
                    return type;
                }
            }
            return null;
        }
    }


    public FinancialTabItem(String aId, String aType, String aDescription, boolean aIsDefault, String versionCode) {
        this.id = aId;
        this.type = aType;
        this.description = aDescription;
        this.isDefault = aIsDefault;
        this.versionCode = versionCode;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    /**
     * Worked out again from the stored string on every call. It is null when the string names none
     * of the constants.
     */
    public TYPE getTypeEnum() {
        return TYPE.getTypeByString(type);
    }

    public String getVersionCode() {
        return versionCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeString(this.description);
        // The flag goes out as a byte, 1 for true and 0 for false. The Parcel constructor reads
        // any non-zero byte back as true.
        dest.writeByte(this.isDefault ? (byte) 1 : (byte) 0);
        dest.writeString(this.versionCode);
    }

    public FinancialTabItem() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Reordering either side would
     * shift every later value into the wrong field.
     */
    protected FinancialTabItem(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
        this.description = in.readString();
        this.isDefault = in.readByte() != 0;
        this.versionCode = in.readString();
    }

    public static final Parcelable.Creator<FinancialTabItem> CREATOR = new Parcelable.Creator<FinancialTabItem>() {
        @Override
        public FinancialTabItem createFromParcel(Parcel source) {
            return new FinancialTabItem(source);
        }

        @Override
        public FinancialTabItem[] newArray(int size) {
            return new FinancialTabItem[size];
        }
    };
}
