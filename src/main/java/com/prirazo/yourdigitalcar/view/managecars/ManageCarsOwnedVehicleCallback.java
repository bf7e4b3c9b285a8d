/*
 * Receives the vehicle of a tapped owned-vehicle row from the adapter.
 */
package com.prirazo.yourdigitalcar.view.managecars;

import com.prirazo.yourdigitalcar.view.modelview.managecars.OwnedVehicleModelView;

public interface ManageCarsOwnedVehicleCallback {
	void onVehicleClicked(OwnedVehicleModelView vehicle);
}
