/*
 * Presenter contract for managing saved car configurations: refresh, load, rename and delete each
 * take a configuration id string, while selection takes the full model view. It also covers the
 * tutorial, URL clicks, and an explicit bindView.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IBotManagementView;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.CarConfigurationModelView;

public interface IBotManagementPresenter extends IBaseNetworkPresenter<IBotManagementView>{


    public void refreshConfigurations();
    public void loadConfiguration(String configurationId);
    public void renameConfiguration(String configurationId, String newName);
    public void deleteConfiguration(String configurationId);
    void onConfigurationSelected(CarConfigurationModelView configuration);
    void showTutorial();

    void onUrlClicked(String url);

    /**
     * Takes the view as an argument of its own, separate from the view type given to
     * IBaseNetworkPresenter.
     */
    void bindView(IBotManagementView iBotManagementView);
}
