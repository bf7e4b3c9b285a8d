/*
 * Declares a network-backed presenter that updates one bot notification by area, a boolean named
 * button and a list position.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.ISettingsBotNotificationView;

public interface ISettingsBotNotificationPresenter extends IBaseNetworkPresenter<ISettingsBotNotificationView> {
    void updateBotNotification(String area, boolean button, int position);
}
