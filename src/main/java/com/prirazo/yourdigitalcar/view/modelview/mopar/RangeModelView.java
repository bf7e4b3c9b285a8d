/*
 * Holds an integer range together with a display label. toString returns only the label, so
 * anything that shows this object through toString displays that text, or null when no label is
 * set. The Parcel write and read steps handle lower limit, upper limit and label in that order.
 */
package com.prirazo.yourdigitalcar.view.modelview.mopar;

import android.os.Parcel;
import android.os.Parcelable;

public class RangeModelView implements Parcelable {
    private int lowerLimit;
    private int upperLimit;
    private String stringValue;

    /**
     * The bounds are stored as given; nothing here orders them or checks that lower is at most
     * upper.
     */
    public RangeModelView(int lowerLimit, int upperLimit, String stringValue) {
        this.lowerLimit = lowerLimit;
        this.upperLimit = upperLimit;
        this.stringValue = stringValue;
    }

    public int getLowerLimit() {
        return lowerLimit;
    }

    public String getStringValue() {
        return stringValue;
    }

    public int getUpperLimit() {
        return upperLimit;
    }

    public void setLowerLimit(int lowerLimit) {
        this.lowerLimit = lowerLimit;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }

    public void setUpperLimit(int upperLimit) {
        this.upperLimit = upperLimit;
    }

    @Override
    public String toString() {
       // Only the label is returned, so two ranges with equal labels print the same even when
       // their limits differ.
       return stringValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two ints must be read back before the string, in this same order.
        dest.writeInt(this.lowerLimit);
        dest.writeInt(this.upperLimit);
        dest.writeString(this.stringValue);
    }

    /**
     * Leaves both limits at 0 and the label null.
     */
    public RangeModelView() {
    }

    protected RangeModelView(Parcel in) {
        this.lowerLimit = in.readInt();
        this.upperLimit = in.readInt();
        this.stringValue = in.readString();
    }

    /**
     * Android uses this static CREATOR field to rebuild instances and typed arrays from a Parcel.
     */
    public static final Creator<RangeModelView> CREATOR = new Creator<RangeModelView>() {
        @Override
        public RangeModelView createFromParcel(Parcel source) {
            return new RangeModelView(source);
        }

        @Override
        public RangeModelView[] newArray(int size) {
            return new RangeModelView[size];
        }
    };
}
