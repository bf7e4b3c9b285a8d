/*
 * Repository for choosing a car. It fetches active chat types and model lists from NetworkProvider
 * and delivers the results on the Android main thread.
 */
package com.prirazo.yourdigitalcar.model.repository;

import com.prirazo.yourdigitalcar.model.network.http.NetworkProvider;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetActiveChatTypeListResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetModelsResponseDto;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class CarSelectionRepository {

    private static CarSelectionRepository instance;

    private CarSelectionRepository() { }

    /**
     * Synchronized lazy singleton behind a private constructor.
     */
    public static synchronized CarSelectionRepository getInstance() {
        if (instance == null) {
            instance = new CarSelectionRepository();
        }
        return instance;
    }

    public Observable<GetActiveChatTypeListResponseDto> getActiveChatTypeList(){
        return NetworkProvider.getInstance().getActiveChatTypeList()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * isPostLogin is forwarded to getFilteredGarage, so the same method serves callers both before
     * and after login.
     */
    public Observable<GetModelsResponseDto> getModels(boolean isPostLogin){
        return NetworkProvider.getInstance().getFilteredGarage(isPostLogin)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }
}
