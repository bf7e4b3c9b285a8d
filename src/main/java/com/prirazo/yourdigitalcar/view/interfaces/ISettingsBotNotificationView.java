package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.ISettingsBotNotificationPresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.SettingsBotNotificationViewModel;

/**
 * SettingsBotNotification View interface.
 */
public interface ISettingsBotNotificationView extends IBaseNetworkMVPView<SettingsBotNotificationViewModel, ISettingsBotNotificationPresenter> {

    /**
     * Show notification option.
     *
     * @param optionsFlag the options flag
     */
    void showNotificationOption(int optionsFlag);
}
