/*
 * Declares the network-backed presenter for editing a car profile, with separate calls for scalar
 * fields, for list fields, and for deleting a car by VIN.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IManageCarsEditCarProfileView;

public interface IManageCarsEditCarProfilePresenter extends IBaseNetworkPresenter<IManageCarsEditCarProfileView> {
    /**
     * Every value, year included, is passed as a String.
     */
    void updateCarProfile(String license, String firstStartingDate, String insuranceExpirationDate,
                          String vin, String make, String model, String carSegment, String photoUrl, String year);
    void updateCarProfileLists(String[] seats, String[] compartments, String[] windows, String[] storage,
                          String vin, String make, String model, String carSegment);
    void deleteCar(String vin);
}
