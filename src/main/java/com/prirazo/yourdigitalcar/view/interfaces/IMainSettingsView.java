package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.IMainSettingsPresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.MainSettingsViewModel;

/**
 * MainSettingsView.
 */
public interface IMainSettingsView  extends IBaseNetworkMVPView<MainSettingsViewModel, IMainSettingsPresenter> {

	/**
	 * Signals that the settings were saved.
	 */
	void onSettingsSaved();

}
