/*
 * Child entry of the expandable list, a repair under a CarInterventionItem, carrying a title and
 * an expanded flag. Item type 1 separates it from its parent's type 0 in a multi-type adapter.
 */
package com.prirazo.yourdigitalcar.model.local.bookappointment;

import android.os.Parcel;
import android.os.Parcelable;

public class CarRepairItem implements ParcelableMultiItemEntity {

    private String title;
    private boolean expanded;

    public CarRepairItem(String title) {
        this.title = title;
    }

    public String getTitle () {
        return this.title;
    }

    public boolean isExpanded () {
        return this.expanded;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        // expanded travels as one byte, 1 or 0.
        dest.writeByte(this.expanded ? (byte) 1 : (byte) 0);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Must read in writeToParcel's order, title first and then the flag; swapping the two would
     * misalign the reads.
     */
    protected CarRepairItem(Parcel in) {
        this.title = in.readString();
        this.expanded = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CarRepairItem> CREATOR = new Parcelable.Creator<CarRepairItem>() {
        @Override
        public CarRepairItem createFromParcel(Parcel source) {
            return new CarRepairItem(source);
        }

        @Override
        public CarRepairItem[] newArray(int size) {
            return new CarRepairItem[size];
        }
    };
}
