/*
 * Fetches the event list through NetworkProvider and delivers it on the Android main thread; one
 * lazily created instance serves all callers.
 */
package com.prirazo.yourdigitalcar.model.repository;

import com.prirazo.yourdigitalcar.model.network.http.NetworkProvider;
import com.prirazo.yourdigitalcar.model.network.http.data.events.GetEventListResponseDto;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class EventsRepository {

    private static EventsRepository instance;

    private EventsRepository() {}

    /**
     * synchronized makes concurrent first calls share one instance, and the private constructor
     * forces use of this method.
     */
    public static synchronized EventsRepository getInstance() {
        if (instance != null) {
            return instance;

        } else {
            instance = new EventsRepository();
            return instance;
        }
    }

    public Observable<GetEventListResponseDto> getEvents() {
        return NetworkProvider.getInstance()
                .getEventList()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

}
