package com.prirazo.yourdigitalcar.view.modelview.financialdata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class to manage Financial data as default.
 */
public class FinancialDataTitle extends FinancialBaseData {
    /**
     * Financial data row holding a title; the id and background color come from FinancialBaseData.
     */
    private String title;

    /**
     * Constructor
     */
    public FinancialDataTitle() {
    }

    /**
     * get title
     *
     * @return Title.
     */
    public String getTitle() {
        return title;
    }

    /**
     * set title
     *
     * @param title for Financial data title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Constructor
     *
     * @param title for Financial data title.
     */
    public FinancialDataTitle(String title) {
        // This constructor leaves the id null and the background at the white default.
        this.title = title;
    }

    /**
     * describeContents method.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeToParcel method.
     *
     * @param dest  dest
     * @param flags flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first and the title last, and the parcel constructor reads in the same
        // order through super(in).
        super.writeToParcel(dest, flags);

        dest.writeString(this.title);
    }

    protected FinancialDataTitle(Parcel in) {
        super(in);

        this.title = in.readString();
    }

    public static final Parcelable.Creator<FinancialDataTitle> CREATOR = new Parcelable.Creator<FinancialDataTitle>() {
        @Override
        public FinancialDataTitle createFromParcel(Parcel source) {
            return new FinancialDataTitle(source);
        }

        @Override
        public FinancialDataTitle[] newArray(int size) {
            return new FinancialDataTitle[size];
        }
    };
}
