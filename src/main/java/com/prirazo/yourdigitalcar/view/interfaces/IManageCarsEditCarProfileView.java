package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.IManageCarsEditCarProfilePresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.ManageCarsEditCarProfileViewModel;

/**
 * Manage Cars View interface.
 */
public interface IManageCarsEditCarProfileView extends IBaseNetworkMVPView<ManageCarsEditCarProfileViewModel, IManageCarsEditCarProfilePresenter> {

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
	 * Shows the save progress.
	 */
	void showSaveProgress();

    /**
     * Signals that the car was updated.
     */
    void onCarUpdated();
}
