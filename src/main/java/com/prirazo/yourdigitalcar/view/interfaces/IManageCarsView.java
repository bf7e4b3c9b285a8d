package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.IManageCarsPresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.ManageCarsViewModel;

/**
 * Manage Cars View interface.
 */
public interface IManageCarsView extends IBaseNetworkMVPView<ManageCarsViewModel, IManageCarsPresenter> {

	/**
	 * Shows the manage cars list.
	 */
	void showCarList();
}
