/*
 * Declares a network-backed presenter whose one operation loads the owned cars.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IManageCarsView;

public interface IManageCarsPresenter extends IBaseNetworkPresenter<IManageCarsView> {
    void loadOwnedCars();
}
