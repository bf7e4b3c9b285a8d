package com.prirazo.yourdigitalcar.view.modelview.booktestdrive;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;

import java.util.List;

/**
 * Carries the list of cars offered for a test drive and sends it through an Android Parcel as a
 * typed list. The creator and the Parcel constructor read back exactly what writeToParcel wrote.
 */
public class BookTestDriveChoseCarModelView implements Parcelable {

    public static final Parcelable.Creator<BookTestDriveChoseCarModelView> CREATOR = new Parcelable.Creator<BookTestDriveChoseCarModelView>() {
        @Override
        public BookTestDriveChoseCarModelView createFromParcel(Parcel in) {
            return new BookTestDriveChoseCarModelView(in);
        }

        @Override
        public BookTestDriveChoseCarModelView[] newArray(int size) {
            return new BookTestDriveChoseCarModelView[size];
        }
    };

    private List<CarAvatarModelView> carList;

    public BookTestDriveChoseCarModelView() {
        //nothing to do here
    }

    protected BookTestDriveChoseCarModelView(Parcel in) {
        // Reads the list with the element creator; an empty list comes back empty, and a null list
        // that was written comes back as null.
        carList = in.createTypedArrayList(CarAvatarModelView.CREATOR);
    }

    public List<CarAvatarModelView> getCarList() {
        return carList;
    }

    public void setCarList(List<CarAvatarModelView> carList) {
        this.carList = carList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes each element through its own writeToParcel after the size, which is what
        // createTypedArrayList expects on the reading side.
        dest.writeTypedList(carList);
    }

    @Override
    public String toString() {
        return "BookTestDriveChoseCarModelView{" +
                "carList=" + carList +
                '}';
    }
}
