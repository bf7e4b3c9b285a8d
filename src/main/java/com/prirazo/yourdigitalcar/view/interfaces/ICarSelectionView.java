/*
 * Contract for car selection: shows the car list and lets the presenter switch selection on or off
 * through a flag.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.ICarSelectionPresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.CarSelectionViewModel;

public interface ICarSelectionView extends IBaseNetworkMVPView<CarSelectionViewModel, ICarSelectionPresenter> {
    void showCarList();
    void setCarSelectionEnabled(boolean enabled);
}
