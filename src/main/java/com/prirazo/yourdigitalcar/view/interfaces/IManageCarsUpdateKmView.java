package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.IManageCarsUpdateKmPresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.ManageCarsUpdateKmViewModel;

/**
 * Manage Cars Update Km View interface.
 */
public interface IManageCarsUpdateKmView extends IBaseNetworkMVPView<ManageCarsUpdateKmViewModel, IManageCarsUpdateKmPresenter> {

	/**
	 * Shows the manage cars update km success.
	 */
	void onKmUpdated();
}
