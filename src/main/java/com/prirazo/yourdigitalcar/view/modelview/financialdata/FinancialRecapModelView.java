/*
 * Holds ten values for a recap, nine strings and a nullable Integer month count, and parcels them
 * field by field. Apart from monthCount every value is text, so any formatting happens before the
 * values reach this class. The order in writeToParcel differs from the order the fields are
 * declared in, and the Parcel constructor follows the write order.
 */
package com.prirazo.yourdigitalcar.view.modelview.financialdata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class to manage Financial data as default.
 */
public class FinancialRecapModelView implements Parcelable {
    /**
     * Stored as text rather than as a number, so no arithmetic or rounding happens in this class.
     */
    private String paymentAmount;
    /**
     * Boxed as an Integer so it can be null, which is why it is parcelled with writeValue and
     * readValue rather than writeInt.
     */
    private Integer monthCount;
    /**
     * Written near the end of the Parcel, after disclaimer, not next to taeg.
     */
    private String taegLabel;
    private String taeg;
    private String tan;
    private String leasingRate;
    private String lastPaymentDisplayValue;
    private String lastPaymentAmountValue;
    private String disclaimer;
    private String infoPaymentText;

    public FinancialRecapModelView() {
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public String getInfoPaymentText() {
        return infoPaymentText;
    }

    public String getLastPaymentAmountValue() {
        return lastPaymentAmountValue;
    }

    public String getLastPaymentDisplayValue() {
        return lastPaymentDisplayValue;
    }

    public String getLeasingRate() {
        return leasingRate;
    }

    public Integer getMonthCount() {
        return monthCount;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public String getTaeg() {
        return taeg;
    }

    public String getTaegLabel() {
        return taegLabel;
    }

    public String getTan() {
        return tan;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public void setInfoPaymentText(String infoPaymentText) {
        this.infoPaymentText = infoPaymentText;
    }

    public void setLastPaymentAmountValue(String lastPaymentAmountValue) {
        this.lastPaymentAmountValue = lastPaymentAmountValue;
    }

    public void setLastPaymentDisplayValue(String lastPaymentDisplayValue) {
        this.lastPaymentDisplayValue = lastPaymentDisplayValue;
    }

    public void setLeasingRate(String leasingRate) {
        this.leasingRate = leasingRate;
    }

    public void setMonthCount(Integer monthCount) {
        this.monthCount = monthCount;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public void setTaeg(String taeg) {
        this.taeg = taeg;
    }

    public void setTaegLabel(String taegLabel) {
        this.taegLabel = taegLabel;
    }

    public void setTan(String tan) {
        this.tan = tan;
    }

    @Override
    public String toString() {
        // Leaves out taegLabel and infoPaymentText, and labels taeg as mTaeg.
        return "FinancialRecapModelView{" +
                "paymentAmount='" + paymentAmount + '\'' +
                ", monthCount=" + monthCount +
                ", mTaeg='" + taeg + '\'' +
                ", tan='" + tan + '\'' +
                ", leasingRate='" + leasingRate + '\'' +
                ", lastPaymentDisplayValue='" + lastPaymentDisplayValue + '\'' +
                ", lastPaymentAmountValue='" + lastPaymentAmountValue + '\'' +
                ", disclaimer='" + disclaimer + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is payment amount, month count, TAEG, TAN, leasing rate, last payment
        // display value, last payment amount value, disclaimer, TAEG label, payment info text.
        // The constructor reads in the same order.
        dest.writeString(this.paymentAmount);
        // writeValue tags the value with its type before the number, so null is written as a null
        // marker and readValue returns null rather than 0.
        dest.writeValue(this.monthCount);
        dest.writeString(this.taeg);
        dest.writeString(this.tan);
        dest.writeString(this.leasingRate);
        dest.writeString(this.lastPaymentDisplayValue);
        dest.writeString(this.lastPaymentAmountValue);
        dest.writeString(this.disclaimer);
        // A new field added anywhere but at the end must be read at the same position in the
        // constructor, or every later string would land in the wrong field.
        dest.writeString(this.taegLabel);
        dest.writeString(this.infoPaymentText);
    }

    protected FinancialRecapModelView(Parcel in) {
        this.paymentAmount = in.readString();
        // readValue returns Object, hence the cast; a null written by writeValue comes back as
        // null, so monthCount may be null after unparcelling.
        this.monthCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.taeg = in.readString();
        this.tan = in.readString();
        this.leasingRate = in.readString();
        this.lastPaymentDisplayValue = in.readString();
        this.lastPaymentAmountValue = in.readString();
        this.disclaimer = in.readString();
        // Read at the same position it was written, after disclaimer.
        this.taegLabel = in.readString();
        this.infoPaymentText = in.readString();
    }

    public static final Parcelable.Creator<FinancialRecapModelView> CREATOR = new Parcelable.Creator<FinancialRecapModelView>() {
        @Override
        public FinancialRecapModelView createFromParcel(Parcel source) {
            return new FinancialRecapModelView(source);
        }

        @Override
        public FinancialRecapModelView[] newArray(int size) {
            return new FinancialRecapModelView[size];
        }
    };
}
