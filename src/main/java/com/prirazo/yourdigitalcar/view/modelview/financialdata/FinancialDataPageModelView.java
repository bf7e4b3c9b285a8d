/*
 * Bundles what one financial data page needs: a recap object, a list of items that may be any
 * FinancialBaseData subtype, a type string, a list of spinner items and two StepPickerView setup
 * objects. writeToParcel and the Parcel constructor handle the six fields in the same order, so a
 * change to one must be mirrored in the other.
 */
package com.prirazo.yourdigitalcar.view.modelview.financialdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirazo.yourdigitalcar.view.ui.StepPickerView;

import java.util.List;

/**
 * Class to manage Financial data as default.
 */
public class FinancialDataPageModelView implements Parcelable {
    private FinancialRecapModelView financialRecap;
    /**
     * Elements may be subclasses of FinancialBaseData such as FinancialDataTitle or
     * FinancialDataDisclaimer, each with its own extra Parcel fields.
     */
    private List<FinancialBaseData> finacialData;
    private String financialType;
    private List<FinancialSpinnerItem> duration;
    private StepPickerView.StepPickerSetupData deposit;
    private StepPickerView.StepPickerSetupData mileage;

    public FinancialDataPageModelView() {
    }

    public StepPickerView.StepPickerSetupData getDeposit() {
        return deposit;
    }

    public List<FinancialSpinnerItem> getDuration() {
        return duration;
    }

    public List<FinancialBaseData> getFinacialData() {
        return finacialData;
    }

    public FinancialRecapModelView getFinancialRecap() {
        return financialRecap;
    }

    public String getFinancialType() {
        return financialType;
    }

    public StepPickerView.StepPickerSetupData getMileage() {
        return mileage;
    }

    public void setDeposit(StepPickerView.StepPickerSetupData deposit) {
        this.deposit = deposit;
    }

    public void setDuration(List<FinancialSpinnerItem> duration) {
        this.duration = duration;
    }

    public void setFinacialData(List<FinancialBaseData> finacialData) {
        this.finacialData = finacialData;
    }

    public void setFinancialRecap(FinancialRecapModelView financialRecap) {
        this.financialRecap = financialRecap;
    }

    public void setFinancialType(String financialType) {
        this.financialType = financialType;
    }

    public void setMileage(StepPickerView.StepPickerSetupData mileage) {
        this.mileage = mileage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.financialRecap, flags);
        // writeList writes each element through writeValue, which stores the element's class name,
        // so readArrayList can recreate each subclass with its extra fields. A typed list would
        // rebuild every element through one CREATOR.
        dest.writeList(this.finacialData);
        dest.writeString(this.financialType);
        // Every element here is a FinancialSpinnerItem, so a typed list writes only field data and
        // createTypedArrayList rebuilds the elements with that one CREATOR.
        dest.writeTypedList(this.duration);
        // writeParcelable records the class name and accepts null, which readParcelable then
        // returns as null.
        dest.writeParcelable(this.deposit, flags);
        dest.writeParcelable(this.mileage, flags);
    }

    protected FinancialDataPageModelView(Parcel in) {
        this.financialRecap = in.readParcelable(FinancialRecapModelView.class.getClassLoader());
        // readArrayList returns a raw list, and the class loader passed here is used to resolve
        // the class name written for each element.
        this.finacialData = in.readArrayList(FinancialBaseData.class.getClassLoader());
        this.financialType = in.readString();
        this.duration = in.createTypedArrayList(FinancialSpinnerItem.CREATOR);
        this.deposit = in.readParcelable(StepPickerView.StepPickerSetupData.class.getClassLoader());
        this.mileage = in.readParcelable(StepPickerView.StepPickerSetupData.class.getClassLoader());
    }

    public static final Parcelable.Creator<FinancialDataPageModelView> CREATOR = new Parcelable.Creator<FinancialDataPageModelView>() {
        @Override
        public FinancialDataPageModelView createFromParcel(Parcel source) {
            return new FinancialDataPageModelView(source);
        }

        @Override
        public FinancialDataPageModelView[] newArray(int size) {
            return new FinancialDataPageModelView[size];
        }
    };
}
