/*
 * Wraps the vehicle configuration calls of NetworkProvider as Observables whose results are
 * delivered on the Android main thread. Each public method gets the shared NetworkProvider, issues
 * one request, converts it with toObservable and adds observeOn(AndroidSchedulers.mainThread()),
 * so subscribers can update the UI directly. Only setCurrentConfiguration adds data of its own:
 * the signed-in user's ID, taken from UserSessionManager.
 */
package com.prirazo.yourdigitalcar.model.repository;

import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.network.http.NetworkProvider;
import com.prirazo.yourdigitalcar.model.network.http.data.settings.GetListOwnedConfigurationsResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetUrlToShareResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.PostSetCurrentConfigurationResponseDto;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ConfigurationsRepository {

    private static ConfigurationsRepository instance;

    /**
     * Lazily creates the single shared instance; synchronized so that two threads calling this for
     * the first time at once cannot each build their own.
     */
    public static synchronized ConfigurationsRepository getInstance() {
        if (instance != null) {
            return instance;

        } else {
            instance = new ConfigurationsRepository();
            return instance;
        }
    }

    public Observable<PostSetCurrentConfigurationResponseDto> setCurrentConfiguration(String idVehicle, String idConfiguration) {
        // The user ID is read once, when this method is called and not when the Observable is
        // subscribed, so a session change between the two is not seen by this request.
        String idUser = UserSessionManager.getInstance().getUserId();

        return NetworkProvider.getInstance()
                .setCurrentConfiguration(idUser, idVehicle, idConfiguration)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Only the id is forwarded, to getConfiguratorUrl; unlike shareConfiguration, no share type is
     * sent.
     */
    public Observable<GetUrlToShareResponseDto> getUrlToShare(String id) {
        return NetworkProvider.getInstance()
                .getConfiguratorUrl(id)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PostSetCurrentConfigurationResponseDto> selectConfiguration(String id) {
        return NetworkProvider.getInstance()
                .deleteConfiguration(id)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<GetUrlToShareResponseDto> shareConfiguration(String id, String type) {
        return NetworkProvider.getInstance()
                .getUrlToShare(id, type)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<GetListOwnedConfigurationsResponseDto> getOwnedConfigurations(String vehicleId) {
        return NetworkProvider.getInstance()
                .getListOwnedConfigurations(vehicleId)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PostSetCurrentConfigurationResponseDto> deleteConfiguration(String configurationId) {
        return NetworkProvider.getInstance().deleteConfiguration(configurationId)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }
}
