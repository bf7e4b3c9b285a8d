/*
 * Top-level entry of a two-level expandable list: an intervention that can be selected and holds
 * CarRepairItem children through its expandable base. It reports item type 0 and level 0, while
 * CarRepairItem reports type 1, so a multi-type adapter can tell the two apart. Only title and
 * selected go into the parcel.
 */
package com.prirazo.yourdigitalcar.model.local.bookappointment;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;

public class CarInterventionItem extends AbstractExpandableItem<CarRepairItem> implements ParcelableMultiItemEntity {

    private String title;
    private boolean selected;

    public CarInterventionItem(String title) {
        this.title = title;
    }


    public String getTitle () {
        return this.title;
    }


    public boolean isSelected () {
        return this.selected;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        // selected is stored as one byte, 1 or 0, and read back as true for any nonzero byte.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    public void setSelected (boolean selected) {
        this.selected = selected;
    }


    /**
     * Reads in the order writeToParcel writes: title first, then the selected byte.
     */
    protected CarInterventionItem(Parcel in) {
        this.title = in.readString();
        this.selected = in.readByte() != 0;
    }


    public static final Parcelable.Creator<CarInterventionItem> CREATOR = new Parcelable.Creator<CarInterventionItem>() {
        @Override
        public CarInterventionItem createFromParcel(Parcel source) {
            return new CarInterventionItem(source);
        }

        @Override
        public CarInterventionItem[] newArray(int size) {
            return new CarInterventionItem[size];
        }
    };
}
