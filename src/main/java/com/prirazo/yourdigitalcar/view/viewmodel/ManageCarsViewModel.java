/*
 * Holds the list of OwnedVehicleModelView entries behind a getter and setter, keeping the caller's
 * list reference as given.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.prirazo.yourdigitalcar.view.modelview.managecars.OwnedVehicleModelView;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

import java.util.List;

public class ManageCarsViewModel implements IMVPViewModel {

    private List<OwnedVehicleModelView> ownedVehicles;

    public List<OwnedVehicleModelView> getOwnedVehicles() {
        return ownedVehicles;
    }

    public void setOwnedVehicles(List<OwnedVehicleModelView> ownedVehicles) {
        this.ownedVehicles = ownedVehicles;
    }
}
