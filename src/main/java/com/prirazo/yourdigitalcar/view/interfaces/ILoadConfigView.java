package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.ILoadConfigPresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.LoadConfigViewModel;

/**
 * Load Config View interface.
 */
public interface ILoadConfigView extends IBaseNetworkMVPView<LoadConfigViewModel, ILoadConfigPresenter> {

	/**
	 * Shows the config error.
	 *
	 * @param message the message
	 */
	void showConfigError(final String message);
}
