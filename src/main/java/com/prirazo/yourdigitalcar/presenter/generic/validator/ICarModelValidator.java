/*
 * Test deciding whether a car model response is accepted, Parcelable so implementations can be
 * passed in a Parcel.
 */
package com.prirazo.yourdigitalcar.presenter.generic.validator;

import android.os.Parcelable;

import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetModelsModelResponseDto;

public interface ICarModelValidator extends Parcelable {
    boolean isValid(final GetModelsModelResponseDto carModel);
}
