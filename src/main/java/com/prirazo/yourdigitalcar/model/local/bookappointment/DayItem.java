/*
 * Selectable day entry for appointment booking: a long day value paired with a selected flag. It
 * is Parcelable so it can travel in a Bundle or Intent.
 */
package com.prirazo.yourdigitalcar.model.local.bookappointment;

import android.os.Parcel;
import android.os.Parcelable;

public class DayItem implements Parcelable {

    private long day;
    private boolean selected;

    /**
     * Leaves day at 0 and selected false.
     */
    public DayItem(){
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public long getDay(){
        return day;
    }

    public boolean isSelected(){
        return selected;
    }


    public DayItem(long day, boolean selected) {
        this.day = day;
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "DayItem{" +
                "day=" + day +
                ", selected=" + selected +
                '}';
    }

    /**
     * Reads the long before the flag, matching writeToParcel; the flag byte counts as true when it
     * is nonzero.
     */
    protected DayItem(Parcel in) {
        this.day = in.readLong();
        this.selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.day);
        dest.writeByte((byte) (this.selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild DayItem instances and arrays
     * from a Parcel.
     */
    public static final Creator<DayItem> CREATOR = new Creator<DayItem>() {
        @Override
        public DayItem createFromParcel(Parcel in) {
            return new DayItem(in);
        }

        @Override
        public DayItem[] newArray(int size) {
            return new DayItem[size];
        }
    };
}
