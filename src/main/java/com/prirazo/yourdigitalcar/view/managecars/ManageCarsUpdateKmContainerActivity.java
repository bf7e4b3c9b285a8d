/*
 * Hosts the mileage-update screen. start puts the vehicle into the intent under "car_model_view",
 * opens this activity and finishes the caller through the base class. setupContent reads the same
 * key back and shows the update fragment with that vehicle. The base context is wrapped by
 * LocaleManager before attachment, so resources resolve through the localized context.
 */
package com.prirazo.yourdigitalcar.view.managecars;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.prirazo.yourdigitalcar.view.generic.AGenericContainerActivity;
import com.prirazo.yourdigitalcar.view.modelview.managecars.OwnedVehicleModelView;
import com.prirazo.yourdigitalcar.view.utils.LocaleManager;

public class ManageCarsUpdateKmContainerActivity extends AGenericContainerActivity {
	public static void start(Activity from, OwnedVehicleModelView vehicle) {
		Intent intent = new Intent(from, ManageCarsUpdateKmContainerActivity.class);
		intent.putExtra("car_model_view", vehicle);
		from.startActivity(intent);
		AGenericContainerActivity.finishActivity(from);
	}

	@Override
	protected void setupContent() {
		OwnedVehicleModelView vehicle = getIntent().getParcelableExtra("car_model_view");

		showFragment(ManageCarsUpdateKmFragment.newInstance(vehicle), ManageCarsUpdateKmFragment.TAG);
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(LocaleManager.localizeContext(newBase));
	}
}
