package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.ISettingsPresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.SettingsViewModel;
import com.fennelia.android.mvp.view.IMVPView;

/**
 * Settings View interface.
 */
public interface ISettingsView extends IMVPView<SettingsViewModel, ISettingsPresenter> {
}
