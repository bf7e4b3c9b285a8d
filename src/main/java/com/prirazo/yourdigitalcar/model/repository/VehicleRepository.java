/*
 * Provides vehicle data from NetworkProvider as Observables delivered on the Android main thread:
 * the ordered garage of models, active-chat state, configuration import and trims.
 * getModelAndConfiguration fetches the model list and one configuration together and pairs the
 * configuration with the model whose code matches it. The class keeps no state beyond its
 * singleton. SettingsRepository reaches the model list through getModels.
 */
package com.prirazo.yourdigitalcar.model.repository;

import com.prirazo.yourdigitalcar.model.network.http.NetworkProvider;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetActiveChatResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetImportConfigurationResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetModelsModelResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetModelsResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetTrimsResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.SetActiveChatRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.SetActiveChatResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.configuration.GetModelAndGetConfigurationResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.configuration.current.ConfigurationResponseDto;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class VehicleRepository {

    private static VehicleRepository instance;

    private VehicleRepository() {
    }

    public static synchronized VehicleRepository getInstance() {
        if (null != instance) {
            return instance;
        }
        instance = new VehicleRepository();
        return instance;
    }

    /**
     * includeObd goes to the garage request unchanged. SettingsRepository passes true here, while
     * getModelAndConfiguration queries the garage with false.
     */
    public Observable<GetModelsResponseDto> getModels(boolean includeObd) {
        return NetworkProvider.getInstance().getOrderedGarage(includeObd).toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<GetActiveChatResponseDto> getActiveChat() {
        return NetworkProvider.getInstance().getActiveChat().toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<SetActiveChatResponseDto> setActiveChat(List<SetActiveChatRequestDto> setActiveChats) {
        // The whole list is sent in a single request.
        return NetworkProvider.getInstance().setActiveChat(setActiveChats).toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<GetImportConfigurationResponseDto> importConfiguration(String configId) {
        return NetworkProvider.getInstance().importConfiguration(configId).toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<GetModelAndGetConfigurationResponseDto> getModelAndConfiguration(String configId) {
        // A null configId ends the stream with an error right away, before any request is made.
        if (configId == null)
            return Observable.error(new RuntimeException("configId value must not be null"));
        // zip waits for one emission from each request, and an error from either ends the result
        // with that error.
        return Observable.zip(NetworkProvider.getInstance().getOrderedGarage(false).toObservable(),
                NetworkProvider.getInstance().getConfigurationById(configId).toObservable(),
                new BiFunction<GetModelsResponseDto, ConfigurationResponseDto, GetModelAndGetConfigurationResponseDto>() {
                    @Override
                    public GetModelAndGetConfigurationResponseDto apply(GetModelsResponseDto modelResponse, ConfigurationResponseDto configurationResponse) throws Exception {

                        // The first model wins whose code matches the configuration's model code,
                        // ignoring case, provided the configuration is valid. A null model code is
                        // compared as an empty string. For example, the configuration code "ab1"
                        // matches a model with cod "AB1".
                        for (GetModelsModelResponseDto modelResponseDto : modelResponse.getModelList()) {

                            if (configurationResponse.isValid() &&
                                    StringUtils.defaultString(configurationResponse.getData().getData().getValue().getConfigurationData().getModelCode())
                                            .equalsIgnoreCase(modelResponseDto.getCod())) {

                                GetModelAndGetConfigurationResponseDto data = new GetModelAndGetConfigurationResponseDto();
                                data.setConfigurationResponseDto(configurationResponse);
                                data.setSubModelResponseDto(modelResponseDto);
                                return data;
                            }
                        }
                        // Reached when no model matches or the configuration is not valid. The
                        // Observable then fails with this exception.
                        throw new RuntimeException("no model matches the configuration's model code");
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<GetTrimsResponseDto> getTrims() {
        return NetworkProvider.getInstance().getTrims("").toObservable().observeOn(AndroidSchedulers.mainThread());
    }


}
