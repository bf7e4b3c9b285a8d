/*
 * Geocodes through a new GeoServiceImpl on each call, either turning an Android Location into an
 * Address or turning a place name into up to maxResult Addresses. Results are delivered on the
 * main thread.
 */
package com.prirazo.yourdigitalcar.model.repository;

import android.content.Context;
import android.location.Address;
import android.location.Location;

import com.prirazo.yourdigitalcar.model.network.http.data.roadsideassistance.GeoServiceImpl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class GeoRepository {

    private static GeoRepository instance;

    /**
     * Synchronized lazy creation of the shared instance.
     */
    public static synchronized GeoRepository getInstance() {
        if (instance != null) {
            return instance;

        } else {
            instance = new GeoRepository();
            return instance;
        }
    }

    public Observable<Address> getAddressFromLocation(Context context, Location location) {
        return new GeoServiceImpl().fromLocation(context, location)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<Address>> getLocationsFromName(Context context, String location, int maxResult) {
        // maxResult caps the number of matches; DealerRepository's address search passes 20.
        return new GeoServiceImpl().fromLocationName(context, location, maxResult)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

}
