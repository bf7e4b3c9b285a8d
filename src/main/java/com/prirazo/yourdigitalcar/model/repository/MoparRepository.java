/*
 * Lazily created singleton that exposes the network calls for the mopar list and for the details
 * of one entry, matched by description, as Observables. Results are delivered on the Android main
 * thread.
 */
package com.prirazo.yourdigitalcar.model.repository;

import com.prirazo.yourdigitalcar.model.network.http.NetworkProvider;
import com.prirazo.yourdigitalcar.model.network.http.data.mopar.GetMoparDetailsResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.mopar.GetMoparResponseDto;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MoparRepository {

    private static MoparRepository instance;

    private MoparRepository() {
    }

    public static synchronized MoparRepository getInstance() {
        if (instance != null) {
            return instance;
        }
        instance = new MoparRepository();
        return instance;
    }

    /**
     * Converts the network call to an Observable and moves its emissions to the main thread, so
     * subscribers can update views directly.
     */
    public Observable<GetMoparResponseDto> getMoparList(){
        return NetworkProvider.getInstance()
                .getMopar()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<GetMoparDetailsResponseDto> getMoparDetails(String description){
        return NetworkProvider.getInstance()
                .getMoparDetails(description)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }
}
