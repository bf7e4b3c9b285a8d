/*
 * Declares the callbacks an options screen offers its presenter, on top of the network MVP view
 * contract: showing options and toggling loading.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.IViewOptionsPresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.ViewOptionsViewModel;

public interface IViewOptionsView extends IBaseNetworkMVPView<ViewOptionsViewModel, IViewOptionsPresenter> {

	void showOptions();

	void setLoadingVisible(boolean visible);

	void hideLoading();
}
