/*
 * Declares a network-backed presenter with one operation that updates mileage, taking the whole
 * owned-vehicle model rather than a bare number.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IManageCarsUpdateKmView;
import com.prirazo.yourdigitalcar.view.modelview.managecars.OwnedVehicleModelView;

public interface IManageCarsUpdateKmPresenter extends IBaseNetworkPresenter<IManageCarsUpdateKmView> {
    void updateMileage(OwnedVehicleModelView vehicle);
}
