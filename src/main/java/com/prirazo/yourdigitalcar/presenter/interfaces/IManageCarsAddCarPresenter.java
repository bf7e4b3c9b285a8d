/*
 * Declares a network-backed presenter whose single operation adds a car from a VIN string.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IManageCarsAddCarView;

public interface IManageCarsAddCarPresenter extends IBaseNetworkPresenter<IManageCarsAddCarView> {
    void addCarByVin(String vin);
}
