/*
 * Contract for choosing a first car at first access, adding one call that shows the options.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.IFirstAccessCarSelectionPresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.FirstAccessCarSelectionViewModel;

public interface IFirstAccessCarSelectionView extends IBaseNetworkMVPView<FirstAccessCarSelectionViewModel, IFirstAccessCarSelectionPresenter> {

    void showFirstCarOptions();
}
