/*
 * Identifies a car in the promotions by id and name, and serves as the key of PromoModelView's
 * map. Equality, hashing and ordering all use carId alone. Two entries with the same id but
 * different names are therefore treated as the same car and sort together. Parceling writes id
 * then name, and the CREATOR rebuilds instances by reading them in that order.
 */
package com.prirazo.yourdigitalcar.view.modelview.promo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class CarPromoItemModelView implements Parcelable, Comparable<CarPromoItemModelView>
{
    private String carId;
    private String carName;

    public CarPromoItemModelView()
    {
    }

    /**
     * carId must be non-null before equals, hashCode or compareTo runs, since each calls a method
     * on it.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || CarPromoItemModelView.class != o.getClass()) return false;

        CarPromoItemModelView that = (CarPromoItemModelView) o;

        return carId.equals(that.carId);

    }

    public String getCarId()
    {
        return carId;
    }

    public String getCarName()
    {
        return carName;
    }

    @Override
    public int hashCode()
    {
        return carId.hashCode();
    }

    public void setCarId(String carId)
    {
        this.carId = carId;
    }

    public void setCarName(String carName)
    {
        this.carName = carName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.carId);
        dest.writeString(this.carName);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public CarPromoItemModelView(String carId, String carName)
    {
        this.carId = carId;
        this.carName = carName;
    }

    /**
     * Orders by string comparison of carId, e.g. "10" sorts before "9" because characters are
     * compared, not numbers.
     */
    @Override
    public int compareTo(@NonNull CarPromoItemModelView carPromoItemModelView)
    {
        return carId.compareTo(carPromoItemModelView.getCarId());
    }

    protected CarPromoItemModelView(Parcel in)
    {
        this.carId = in.readString();
        this.carName = in.readString();
    }

    public static final Parcelable.Creator<CarPromoItemModelView> CREATOR = new Parcelable.Creator<CarPromoItemModelView>()
    {
        @Override
        public CarPromoItemModelView createFromParcel(Parcel source)
        {
            return new CarPromoItemModelView(source);
        }

        @Override
        public CarPromoItemModelView[] newArray(int size)
        {
            return new CarPromoItemModelView[size];
        }
    };
}
