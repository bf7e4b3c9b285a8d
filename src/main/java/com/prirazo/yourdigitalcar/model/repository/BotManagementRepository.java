/*
 * Repository for a user's vehicles: configurations, media, vehicle details, creation, update,
 * deletion and car images. Each method forwards its arguments to NetworkProvider, converts the
 * result to an Observable and delivers it on the Android main thread. Only setCurrentConfiguration
 * adds data of its own, the user ID read from UserSessionManager.
 */
package com.prirazo.yourdigitalcar.model.repository;

import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.network.http.NetworkProvider;
import com.prirazo.yourdigitalcar.model.network.http.data.carImage.delete.PostDeleteCarImageResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.carImage.upload.PostUploadCarImageResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.customer.PostUpdateVehicleRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.customer.PostUpdateVehicleResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.media.GetMediaResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.settings.GetListOwnedConfigurationsResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetDeleteVehicleResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetVehicleDetailsResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.PostCreateVehicleRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.PostCreateVehicleResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.PostSetCurrentConfigurationResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.configuration.current.ConfigurationResponseDto;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class BotManagementRepository {

    /**
     * Created on the first getInstance call. There is no explicit constructor, so the class also
     * has a public default one.
     */
    private static BotManagementRepository instance;

    public static synchronized BotManagementRepository getInstance() {
        if (instance == null) {
            instance = new BotManagementRepository();
        }
        return instance;
    }

    public Observable<PostSetCurrentConfigurationResponseDto> setCurrentConfiguration(String modelCode, String configurationId) {
        // The user ID is read when this method is invoked, not when the Observable is subscribed,
        // so the request uses whichever user the session holds at call time.
        String userId = UserSessionManager.getInstance().getUserId();
        return NetworkProvider.getInstance().setCurrentConfiguration(userId, modelCode, configurationId)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Looks a configuration up by its own ID, while getCurrentConfiguration below takes a vehicle
     * ID.
     */
    public Observable<ConfigurationResponseDto> getConfiguration(String configurationId) {
        return NetworkProvider.getInstance().getConfigurationById(configurationId)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Lists the configurations owned for the given vehicle ID.
     */
    public Observable<GetListOwnedConfigurationsResponseDto> getOwnedConfigurations(String vehicleId) {
        return NetworkProvider.getInstance().getListOwnedConfigurations(vehicleId)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<GetMediaResponseDto> getMedia(String maCode) {
        return NetworkProvider.getInstance().getMedia(maCode)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the details response for one vehicle ID, with no session data involved.
     */
    public Observable<GetVehicleDetailsResponseDto> getVehicleDetails(String vehicleId) {
        return NetworkProvider.getInstance().getVehicleDetails(vehicleId)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Deletion is a remote call only, and no local session data is updated here.
     */
    public Observable<GetDeleteVehicleResponseDto> deleteVehicle(String vehicleId) {
        return NetworkProvider.getInstance().deleteVehicle(vehicleId)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * encodedFile is sent exactly as given, so any encoding of the image must be done by the
     * caller.
     */
    public Observable<PostUploadCarImageResponseDto> uploadCarImage(String vehicleId, String encodedFile){
        return NetworkProvider.getInstance().uploadCarImage(vehicleId, encodedFile)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The whole update request DTO is built by the caller and forwarded unchanged.
     */
    public Observable<PostUpdateVehicleResponseDto> updateVehicle(PostUpdateVehicleRequestDto requestDto) {
        return NetworkProvider.getInstance().updateVehicle(requestDto)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ConfigurationResponseDto> getCurrentConfiguration(String vehicleId) {
        return NetworkProvider.getInstance().getCurrentConfiguration(vehicleId)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * As with updateVehicle, the caller fills the creation DTO.
     */
    public Observable<PostCreateVehicleResponseDto> createVehicle(PostCreateVehicleRequestDto dto){
        return NetworkProvider.getInstance().createVehicle(dto)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Removes a single image identified by both the vehicle ID and the image ID.
     */
    public Observable<PostDeleteCarImageResponseDto> deleteCarImage(String vehicleId, String imageId){
        return NetworkProvider.getInstance().deleteCarImage(vehicleId, imageId)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }
}
