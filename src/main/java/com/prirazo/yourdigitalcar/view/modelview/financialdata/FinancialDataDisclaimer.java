/*
 * Adds a disclaimer text to the base financial item and extends its Parcel layout by one trailing
 * string.
 */
package com.prirazo.yourdigitalcar.view.modelview.financialdata;

import android.os.Parcel;
import android.os.Parcelable;

public class FinancialDataDisclaimer extends FinancialBaseData {
    private String text;

    /**
     * Constructor
     */
    public FinancialDataDisclaimer() {
    }

    /**
     * get disclaimer text
     *
     * @return disclaimer text
     */
    public String getText() {
        return text;
    }

    /**
     * Constructor
     *
     * @param text disclaimer text
     */
    public FinancialDataDisclaimer(String text) {
        // Only text is set here, so id stays null and the background keeps the base default.
        this.text = text;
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
        // The base fields go first because the Parcel constructor calls super(in) before reading
        // text, which keeps both sides in the same order.
        super.writeToParcel(dest, flags);

        dest.writeString(this.text);
    }

    protected FinancialDataDisclaimer(Parcel in) {
        // Consumes id, the default background id and the background id in the order
        // FinancialBaseData wrote them, leaving the Parcel positioned at the text.
        super(in);

        this.text = in.readString();
    }

    public static final Parcelable.Creator<FinancialDataDisclaimer> CREATOR = new Parcelable.Creator<FinancialDataDisclaimer>() {
        @Override
        public FinancialDataDisclaimer createFromParcel(Parcel source) {
            return new FinancialDataDisclaimer(source);
        }

        @Override
        public FinancialDataDisclaimer[] newArray(int size) {
            return new FinancialDataDisclaimer[size];
        }
    };
}
