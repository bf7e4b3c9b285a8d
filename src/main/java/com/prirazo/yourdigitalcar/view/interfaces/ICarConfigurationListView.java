/*
 * Contract for a list of car configurations: paired show and hide calls for loading, a per-item
 * call that takes one configuration with the selected car level as text, and an empty state.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.ICarConfigurationListPresenter;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.CarConfigurationModelView;
import com.prirazo.yourdigitalcar.view.viewmodel.CarConfigurationListViewModel;

public interface ICarConfigurationListView extends IBaseNetworkMVPView<CarConfigurationListViewModel, ICarConfigurationListPresenter> {

    void showConfigurationsLoading();

    void hideConfigurationsLoading();

    void showConfigurationItem(CarConfigurationModelView carConfigurationModelView, String selectedCarLevel);

    void showConfigurationEmpty();
}
