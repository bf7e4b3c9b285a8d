/*
 * Presenter contract for the configurations screen. It loads and searches configurations, handles
 * avatar selection, clicks, actions and deletion, and renames an item by id.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IConfigurationsView;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.CarConfigurationModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;

public interface IConfigurationsPresenter extends IBaseNetworkPresenter<IConfigurationsView>{

    void loadConfigurations();

    void onAvatarSelected(CarAvatarModelView avatar, String carConfigId);

    void onSearchQuery(String query);

    void onConfigurationClicked(CarConfigurationModelView item);

    /**
     * actionId is a bare int paired with the configuration id and the StandardActionInfo.
     */
    void onConfigurationAction(int actionId, String carConfigId, StandardActionInfo action);

    void onConfigurationDeleted(CarConfigurationModelView item);

    /**
     * Rename is keyed by the configuration id string, while deletion takes the whole model view.
     */
    void renameConfigurationItem(String carConfigId, String newName);
}
