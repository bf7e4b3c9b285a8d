/*
 * Wraps one String so it can travel inside Android Parcels and Bundles. writeToParcel writes the
 * single value, and CREATOR rebuilds it through the protected Parcel constructor, which reads that
 * value back. toString returns the raw value, so it is null when the wrapped string is null.
 */
package com.prirazo.yourdigitalcar.utils.wrapper;

import android.os.Parcel;
import android.os.Parcelable;

public class StringParcelable implements Parcelable {
    private String value;

    public StringParcelable(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }

    /**
     * PARCELABLE
     **/

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }

    public static final Creator<StringParcelable> CREATOR = new Creator<StringParcelable>() {
        @Override
        public StringParcelable createFromParcel(Parcel in) {
            return new StringParcelable(in);
        }

        @Override
        public StringParcelable[] newArray(int size) {
            return new StringParcelable[size];
        }
    };

    /**
     * Reads back exactly the one string that writeToParcel wrote. Any field added later must be
     * written and read in the same order.
     */
    protected StringParcelable(Parcel in) {
        value = in.readString();
    }
}
