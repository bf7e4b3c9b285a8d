/*
 * Holds the data of a car configuration screen: a car avatar, the current configuration, a list of
 * vehicle model response objects and a map from a parameter key to its configuration items.
 * addConfiguration creates the map lazily on first use. getConfigurations never returns null.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetModelsModelResponseDto;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.AConfigurationItemModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.CarConfigurationModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigurationsViewModel implements IMVPViewModel {
    private CarAvatarModelView carAvatar;
    private CarConfigurationModelView currentCarConfigurationModelView;
    /**
     * Null until addConfiguration or setConfigurations runs.
     */
    private Map<String, List<AConfigurationItemModelView>> configurations;
    private List<GetModelsModelResponseDto> vehicleOfConfigurations;

    public void addConfiguration(String parameter, List<AConfigurationItemModelView> configurationItemList) {
        // Creates the map on the first add, so callers need not call setConfigurations beforehand.
        if (configurations == null) {
            this.configurations = new HashMap<>();
        }

        // HashMap.put replaces any list already under the same parameter, so two adds under one
        // key keep only the second list. A null key or list is accepted.
        this.configurations.put(parameter, configurationItemList);
    }

    public CarAvatarModelView getCarAvatar() {
        return carAvatar;
    }

    public Map<String, List<AConfigurationItemModelView>> getConfigurations() {
        // With no map yet, this returns a fresh empty map that is not stored, so entries put into
        // it are lost. Once a map exists, the stored one is returned and changes to it persist.
        return configurations != null ? configurations : new HashMap<>();
    }

    public CarConfigurationModelView getCurrentCarConfigurationModelView() {
        return currentCarConfigurationModelView;
    }

    public List<GetModelsModelResponseDto> getVehicleOfConfigurations() {
        return vehicleOfConfigurations;
    }

    public void setCarAvatar(CarAvatarModelView carAvatar) {
        this.carAvatar = carAvatar;
    }

    public void setConfigurations(Map<String, List<AConfigurationItemModelView>> configurations) {
        this.configurations = configurations;
    }

    public void setCurrentCarConfigurationModelView(CarConfigurationModelView currentCarConfigurationModelView) {
        this.currentCarConfigurationModelView = currentCarConfigurationModelView;
    }

    public void setVehicleOfConfigurations(List<GetModelsModelResponseDto> vehicleOfConfigurations) {
        this.vehicleOfConfigurations = vehicleOfConfigurations;
    }

    @Override
    public String toString() {
        return "ConfigurationsViewModel{" +
                "carAvatar=" + carAvatar +
                ", currentCarConfigurationModelView=" + currentCarConfigurationModelView +
                ", configurations=" + configurations +
                ", vehicleOfConfigurations=" + vehicleOfConfigurations +
                '}';
    }
}
