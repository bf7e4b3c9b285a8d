/*
 * Keeps the list of owned vehicles for the first user-data step. The getter hands back the same
 * list reference the setter received, so changes made through either side are shared.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.prirazo.yourdigitalcar.view.modelview.managecars.OwnedVehicleModelView;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

import java.util.List;

public class MoparUserDataStep1ViewModel implements IMVPViewModel
{
	private List<OwnedVehicleModelView> ownedVehicles;

	public List<OwnedVehicleModelView> getOwnedVehicles()
	{
		return ownedVehicles;
	}

	public void setOwnedVehicles(List<OwnedVehicleModelView> ownedVehicles)
	{
		this.ownedVehicles = ownedVehicles;
	}
}
