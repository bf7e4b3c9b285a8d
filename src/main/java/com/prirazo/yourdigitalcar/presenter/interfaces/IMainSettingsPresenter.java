/*
 * Declares the network-backed presenter contract for IMainSettingsView: loading, toggling,
 * selecting, saving and resetting setting selections, plus showing bot notification items.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IMainSettingsView;
import com.prirazo.yourdigitalcar.view.modelview.settings.BotNotificationModelView;
import com.prirazo.yourdigitalcar.view.modelview.settings.SettingSelectionModelView;

import java.util.List;

public interface IMainSettingsPresenter extends IBaseNetworkPresenter<IMainSettingsView> {
    void loadSettings();
    void toggleSetting(SettingSelectionModelView setting);
    void selectSetting(SettingSelectionModelView setting);
    void saveSettings();
    void resetSettings();
    void showBotNotifications(List<BotNotificationModelView> items);
    /**
     * This is the only member that returns a value; it reports a boolean instead of passing a
     * result to the view.
     */
    boolean isNotificationsEnabled();
}
