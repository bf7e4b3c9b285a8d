/*
 * Declares the network-backed presenter for completing a newly added car's profile: it accepts a
 * loaded vehicle model and saves the profile fields.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IManageCarsAddCarCompleteCarProfileView;
import com.prirazo.yourdigitalcar.view.modelview.managecars.ManageCarsGetVehicleModelView;

public interface IManageCarsAddCarCompleteCarProfilePresenter extends IBaseNetworkPresenter<IManageCarsAddCarCompleteCarProfileView> {
    void onVehicleLoaded(ManageCarsGetVehicleModelView vehicle);
    /**
     * Takes four String arrays followed by four plain strings, so callers must keep this exact
     * argument order.
     */
    void saveCarProfile(String[] seats, String[] compartments, String[] windows, String[] storage,
                        String licensePlate,
                        String firstStartingDate,
                        String insuranceStartingDate,
                        String insuranceExpirationDate);
}
