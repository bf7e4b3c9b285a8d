/*
 * Car model validator that accepts every model, since isValid always returns true. It holds no
 * state, so the Parcel constructor reads nothing, writeToParcel writes nothing and CREATOR simply
 * builds a new instance. This lets it be parcelled wherever an ICarModelValidator is expected.
 */
package com.prirazo.yourdigitalcar.presenter.generic.validator;

import android.os.Parcel;

import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetModelsModelResponseDto;

public class DefaultCarModelValidator implements ICarModelValidator {

    public DefaultCarModelValidator() {}

    @Override
    public boolean isValid(final GetModelsModelResponseDto carModel) {
        return true;
    }

    protected DefaultCarModelValidator(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DefaultCarModelValidator> CREATOR = new Creator<DefaultCarModelValidator>() {
        @Override
        public DefaultCarModelValidator createFromParcel(Parcel in) {
            return new DefaultCarModelValidator(in);
        }

        @Override
        public DefaultCarModelValidator[] newArray(int size) {
            return new DefaultCarModelValidator[size];
        }
    };
}
