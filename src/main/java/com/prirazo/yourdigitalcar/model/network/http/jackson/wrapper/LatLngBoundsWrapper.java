/*
 * Holds the corners of a map LatLngBounds as four plain doubles, so the box can pass through Java
 * serialization and Android Parcels, and rebuilds a LatLngBounds on demand. Values enter through
 * the LatLngBounds constructor or the Parcel constructor. They leave through toLatLngBounds or
 * writeToParcel, and both Parcel paths must keep the same field order.
 */
package com.prirazo.yourdigitalcar.model.network.http.jackson.wrapper;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.Serializable;

/**
 * This class is a wrapper for LatLngBounds class that is Serializable and Parcelable.
 */
public class LatLngBoundsWrapper implements Serializable,Parcelable {
    /**
     * Only these four numbers are stored. The no-arg constructor leaves all of them at 0.0, so
     * toLatLngBounds then gives a box collapsed on the point 0,0.
     */
    private double southWestLat, southWestLng, northEastLat, northEastLng;

    public LatLngBoundsWrapper() {
    }

    public LatLngBoundsWrapper(LatLngBounds bounds) {
        this.southWestLat = bounds.southwest.latitude;
        this.southWestLng = bounds.southwest.longitude;
        this.northEastLat = bounds.northeast.latitude;
        this.northEastLng = bounds.northeast.longitude;
    }

    public LatLngBounds toLatLngBounds() {
        // A southwest corner of 10,20 and a northeast corner of 11,21 rebuild the same box.
        // LatLngBounds rejects a southwest latitude above the northeast one, so swapped corners
        // throw here.
        return new LatLngBounds(new LatLng(southWestLat, southWestLng), new LatLng(northEastLat, northEastLng));
    }

    public static final Creator<LatLngBoundsWrapper> CREATOR = new Creator<LatLngBoundsWrapper>() {
        @Override
        public LatLngBoundsWrapper createFromParcel(Parcel in) {
            return new LatLngBoundsWrapper(in);
        }

        @Override
        public LatLngBoundsWrapper[] newArray(int size) {
            return new LatLngBoundsWrapper[size];
        }
    };

    protected LatLngBoundsWrapper(Parcel in) {
        // Reads must follow writeToParcel's order exactly (southwest lat and lng, then northeast
        // lat and lng), or the values land in the wrong fields.
        this.southWestLat = in.readDouble();
        this.southWestLng = in.readDouble();
        this.northEastLat = in.readDouble();
        this.northEastLng = in.readDouble();
    }

    @Override
    public int describeContents() {
        // Zero declares that the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.southWestLat);
        dest.writeDouble(this.southWestLng);
        dest.writeDouble(this.northEastLat);
        dest.writeDouble(this.northEastLng);
    }

    @Override
    public String toString() {
        return "LatLngBoundsWrapper{" +
                "southWestLat=" + southWestLat +
                ", southWestLng=" + southWestLng +
                ", northEastLat=" + northEastLat +
                ", northEastLng=" + northEastLng +
                '}';
    }
}
