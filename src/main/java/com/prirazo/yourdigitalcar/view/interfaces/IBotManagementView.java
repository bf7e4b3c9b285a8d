/*
 * Contract for the bot's vehicle management screen: the presenter drives it through calls for the
 * owned-vehicle list, vehicle details and updates, alerts and dialogs, configuration detail and
 * several menus, on top of the network base view.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.model.network.http.data.customer.GetOwnedVehiclesResponseDto;
import com.prirazo.yourdigitalcar.presenter.interfaces.IBotManagementPresenter;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.CarConfigurationModelView;
import com.prirazo.yourdigitalcar.view.viewmodel.BotManagementViewModel;

public interface IBotManagementView extends IBaseNetworkMVPView<BotManagementViewModel, IBotManagementPresenter> {
    /**
     * Message comes before title in this signature, so callers must pass them in that order.
     */
    void showVehicleAlert(String alertMsg, String alertTitle);
    void showAddVehicleForm();
    /**
     * Owned vehicles arrive as the raw response DTO; the empty cases have their own calls,
     * showOwnedVehicleEmpty and showNoVehicles.
     */
    void showOwnedVehicles(GetOwnedVehiclesResponseDto vehicles);
    void showOwnedVehicleEmpty();
    /**
     * The selected car level travels as text next to the configuration.
     */
    void showConfigurationDetail(CarConfigurationModelView selectedCarConfiguration, String selectedCarLevel);
    void showBotMenu();
    void showServiceReminders();
    void showChatHistory();
    void showSettingsMenu();
    void showNoVehicles();
    void showVehicleDetails();
    void hideLoadingVehicles();
    void showVehicleUpdated();
    void showRemoveVehicleDialog();
    void showNickname(String nickname);

    void showVehicleCarousel();
}
