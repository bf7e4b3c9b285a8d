/*
 * Provides roadside assistance data from NetworkProvider as an Observable delivered on the Android
 * main thread. It goes through a lazily created singleton that holds no other state.
 */
package com.prirazo.yourdigitalcar.model.repository;

import com.prirazo.yourdigitalcar.model.network.http.NetworkProvider;
import com.prirazo.yourdigitalcar.model.network.http.data.roadsideassistance.GetRoadsideResponseDto;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RoadsideAssistanceRepository {
    private static RoadsideAssistanceRepository instance;

    private RoadsideAssistanceRepository() {
    }

    /**
     * Synchronized so that concurrent first calls cannot build two instances.
     */
    public static synchronized RoadsideAssistanceRepository getInstance() {
        if (null != instance) {
            return instance;
        }
        instance = new RoadsideAssistanceRepository();
        return instance;
    }

    public Observable<GetRoadsideResponseDto> getRoadsideAssistance() {
        return NetworkProvider.getInstance().getRoadsideAssistance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

}
