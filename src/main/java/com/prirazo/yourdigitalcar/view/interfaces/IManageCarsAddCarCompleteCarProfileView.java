package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.IManageCarsAddCarCompleteCarProfilePresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.ManageCarsAddCarCompleteCarProfileViewModel;

/**
 * View for completing a car profile while adding a car. Field errors arrive as int message
 * resource ids, unlike the login view, which takes String messages.
 */
public interface IManageCarsAddCarCompleteCarProfileView extends IBaseNetworkMVPView<ManageCarsAddCarCompleteCarProfileViewModel, IManageCarsAddCarCompleteCarProfilePresenter> {

	/**
	 * Shows an error message associated with a year field not filled in.
	 *
	 * @param messageRes the message res
	 */
	void showYearError(int messageRes);

	/**
	 * Shows an error message associated with a make field not filled in.
	 *
	 * @param messageRes the message res
	 */
	void showMakeError(int messageRes);

	/**
	 * Shows an error message associated with a model field not filled in.
	 *
	 * @param messageRes the message res
	 */
	void showModelError(int messageRes);

	/**
	 * Shows an error message associated with a trim field not filled in.
	 *
	 * @param messageRes the message res
	 */
	void showTrimError(int messageRes);

	/**
	 * Signal success
	 */
	void onCarAdded();
}
