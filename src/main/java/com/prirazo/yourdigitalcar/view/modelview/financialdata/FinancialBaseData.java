/*
 * A base parcelable item holding an id and a background color resource id, which starts at the
 * white color resource unless the chaining setter changes it. Subclasses call super.writeToParcel
 * first and super(in) first, so the base fields sit at the front of the Parcel before their own
 * fields.
 */
package com.prirazo.yourdigitalcar.view.modelview.financialdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirazo.yourdigitalcar.R;

/**
 * Class to manage Financial data as default.
 */
public class FinancialBaseData implements Parcelable {
    protected String id;
    /**
     * It is public and not final, so it is written to and read from the Parcel as ordinary
     * instance state.
     */
    public int DEFAULT_BKG_ID = R.color.white;
    private int bkgColorID = DEFAULT_BKG_ID;

    /**
     * Constructor
     */
    public FinancialBaseData() {
    }

    public int getBkgColorID() {
        return bkgColorID;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    public FinancialBaseData setBkgColorID(int bkgColorID) {
        this.bkgColorID = bkgColorID;

        return this;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.DEFAULT_BKG_ID);
        dest.writeInt(this.bkgColorID);
    }

    protected FinancialBaseData(Parcel in) {
        this.id = in.readString();
        this.DEFAULT_BKG_ID = in.readInt();
        this.bkgColorID = in.readInt();
    }

    public static final Parcelable.Creator<FinancialBaseData> CREATOR = new Parcelable.Creator<FinancialBaseData>() {
        @Override
        public FinancialBaseData createFromParcel(Parcel source) {
            return new FinancialBaseData(source);
        }

        @Override
        public FinancialBaseData[] newArray(int size) {
            return new FinancialBaseData[size];
        }
    };
}
