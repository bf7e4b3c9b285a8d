/*
 * Models a main-screen card of type 4 that adds a car name to the base card data. It is
 * Parcelable: writeToParcel lets the base class write first and then appends the name, and the
 * Parcel constructor reads in that same order.
 */
package com.prirazo.yourdigitalcar.view.modelview.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.AMainContentCardModelView;

/**
 * Card of type 4 for a non-digital car the user is following (configuring, not yet owning).
 */
public class MainContentBoxNotDigitalTrackingModelView extends AMainContentCardModelView {

    public static final int TYPE = 4;

    private String carName;

    public MainContentBoxNotDigitalTrackingModelView(String carName) {
        super();
        // Assigned after super() so the card always reports 4.
        type = TYPE;
        this.carName = carName;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    @Override
    public String toString() {
        return "MainContentBoxNotDigitalTrackingModelView{" +
                "carName='" + carName + '\'' +
                ", type=" + type +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields go first; the Parcel constructor calls super(in) before reading carName,
        // and the two orders must stay in step.
        super.writeToParcel(dest, flags);
        dest.writeString(this.carName);
    }

    public MainContentBoxNotDigitalTrackingModelView(Parcel in) {
        super(in);
        // Forced again after super(in), so the restored card reports 4 whatever the base
        // constructor read.
        type = TYPE;
        this.carName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MainContentBoxNotDigitalTrackingModelView> CREATOR = new Parcelable.Creator<MainContentBoxNotDigitalTrackingModelView>() {
        @Override
        public MainContentBoxNotDigitalTrackingModelView createFromParcel(Parcel source) {
            return new MainContentBoxNotDigitalTrackingModelView(source);
        }

        @Override
        public MainContentBoxNotDigitalTrackingModelView[] newArray(int size) {
            return new MainContentBoxNotDigitalTrackingModelView[size];
        }
    };
}
