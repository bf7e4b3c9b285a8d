/*
 * Holds one spinner choice: a fixed value, a fixed display text, and a selected flag that can
 * change. It is Parcelable, so writeToParcel and the Parcel constructor must keep the same field
 * order: value, text, then selected.
 */
package com.prirazo.yourdigitalcar.view.modelview.financialdata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One choice of a financial plan's spinner (a duration): the value sent to the calculation, the
 * text shown, and whether it is the chosen one.
 */
public class FinancialSpinnerItem implements Parcelable {

    private final String value;
    private final String text;
    /**
     * The only mutable field, so the chosen item can be switched without rebuilding the list.
     */
    private boolean selected;

    public FinancialSpinnerItem(String value, String text, boolean selected) {
        this.value = value;
        this.text = text;
        this.selected = selected;
    }

    public String getValue() {
        return value;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.value);
        dest.writeString(this.text);
        // Parcel has no boolean write here, so the flag travels as a byte, 1 for true and 0 for
        // false.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    protected FinancialSpinnerItem(Parcel in) {
        this.value = in.readString();
        this.text = in.readString();
        // Any non-zero byte reads back as selected.
        this.selected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<FinancialSpinnerItem> CREATOR = new Parcelable.Creator<FinancialSpinnerItem>() {
        @Override
        public FinancialSpinnerItem createFromParcel(Parcel source) {
            return new FinancialSpinnerItem(source);
        }

        @Override
        public FinancialSpinnerItem[] newArray(int size) {
            return new FinancialSpinnerItem[size];
        }
    };
}
