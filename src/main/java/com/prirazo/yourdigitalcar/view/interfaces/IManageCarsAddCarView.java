package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.IManageCarsAddCarPresenter;
import com.prirazo.yourdigitalcar.view.modelview.managecars.ManageCarsGetVehicleModelView;
import com.prirazo.yourdigitalcar.view.viewmodel.ManageCarsAddCarViewModel;

/**
 * Manage Cars View interface.
 */
public interface IManageCarsAddCarView extends IBaseNetworkMVPView<ManageCarsAddCarViewModel, IManageCarsAddCarPresenter> {

	/**
	 * Shows the vehicle that was found.
	 */
	void showVehicleFound(ManageCarsGetVehicleModelView manageCarsGetVehicleModelView);
}
