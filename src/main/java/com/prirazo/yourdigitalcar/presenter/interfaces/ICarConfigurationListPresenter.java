/*
 * Presenter contract for a list of car configurations: click, edit and delete events each pass the
 * whole CarConfigurationModelView rather than an id, and the retry hook is inherited.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.ICarConfigurationListView;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.CarConfigurationModelView;

public interface ICarConfigurationListPresenter extends IBaseNetworkPresenter<ICarConfigurationListView> {

    void onItemClicked(CarConfigurationModelView configuration);

    void onItemEdited(CarConfigurationModelView configuration);

    void onItemDeleted(CarConfigurationModelView configuration);
}
