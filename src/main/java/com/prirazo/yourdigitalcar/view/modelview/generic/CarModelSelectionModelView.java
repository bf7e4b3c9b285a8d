/*
 * Wraps a list of car avatars so the whole selection can be passed as one Parcelable. The list is
 * held by reference, so changes made through getCarList, or to the list given to setCarList, show
 * up here.
 */
package com.prirazo.yourdigitalcar.view.modelview.generic;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;

import java.util.List;

public class CarModelSelectionModelView implements Parcelable {
    private List<CarAvatarModelView> carList;

    public CarModelSelectionModelView() {
    }

    public List<CarAvatarModelView> getCarList() {
        return carList;
    }

    public void setCarList(List<CarAvatarModelView> carList) {
        this.carList = carList;
    }

    @Override
    public String toString() {
        return "BookTestDriveChoseCarModelView{" + "carList=" + carList + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList stores each item without its class name. That is why the Parcel
        // constructor must read with CarAvatarModelView.CREATOR. A null list comes back as null.
        dest.writeTypedList(this.carList);
    }

    protected CarModelSelectionModelView(Parcel in) {
        this.carList = in.createTypedArrayList(CarAvatarModelView.CREATOR);
    }

    public static final Parcelable.Creator<CarModelSelectionModelView> CREATOR = new Parcelable.Creator<CarModelSelectionModelView>() {
        @Override
        public CarModelSelectionModelView createFromParcel(Parcel source) {
            return new CarModelSelectionModelView(source);
        }

        @Override
        public CarModelSelectionModelView[] newArray(int size) {
            return new CarModelSelectionModelView[size];
        }
    };
}
