/*
 * Contract for the car model selection screen, adding to the network base view a single call that
 * shows the model list.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.ICarModelSelectionPresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.CarModelSelectionViewModel;

public interface ICarModelSelectionView extends IBaseNetworkMVPView<CarModelSelectionViewModel, ICarModelSelectionPresenter> {
    void showModelList();

}
