/*
 * Contract for the configurations screen: an empty state, progress shown and hidden in pairs, a
 * summary for one configuration with the selected car level as text, an action sheet, the car
 * avatar and a refresh request.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.IConfigurationsPresenter;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.CarConfigurationModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;
import com.prirazo.yourdigitalcar.view.viewmodel.ConfigurationsViewModel;

public interface IConfigurationsView extends IBaseNetworkMVPView<ConfigurationsViewModel, IConfigurationsPresenter> {

    void showConfigurationsEmpty();
    void showConfigurationsProgress();
    void hideConfigurationsProgress();
    void showConfigurationSummary(CarConfigurationModelView carConfiguration, String selectedCarLevelStr);
    /**
     * The action sheet is built from a StandardActionInfo, the same action type the chat screen
     * contract uses.
     */
    void showActionSheet(StandardActionInfo action);
    void showCarAvatar(CarAvatarModelView avatar, CarConfigurationModelView rockyConfig);
    void refreshConfigurations();
}
