package com.prirazo.yourdigitalcar.utils;

import android.os.Parcel;
import android.os.Parcelable;

public final class ObjectUtils {

    private ObjectUtils() {
    }

    /**
     * Creates a deep copy of a {@linkplain Parcelable} object, through marshalling and unmarshalling
     * of the raw data.
     *
     * @param object  The {@linkplain Parcelable} object to be copied
     * @param creator The "CREATOR" static field of the {@linkplain Parcelable} object
     * @return A new {@linkplain Parcelable} object that is a deep copy of the source
     */
    public static <T extends Parcelable> T copyParcelable(T object, Parcelable.Creator<T> creator) {
        Parcel p = Parcel.obtain();
        // The creator must read fields in the same order writeToParcel writes them.
        object.writeToParcel(p, 0);
        byte[] bytes = p.marshall();
        p.recycle();

        Parcel another = Parcel.obtain();
        another.unmarshall(bytes, 0, bytes.length);
        // unmarshall leaves the position at the end, so it is rewound before reading.
        another.setDataPosition(0);

        T copy = creator.createFromParcel(another);
        another.recycle();
        return copy;
    }

}
