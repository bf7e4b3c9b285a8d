/*
 * Hosts the roadside assistance screen: launch starts this activity from a caller and then hands
 * that caller to finishActivity, and setupContent shows a RoadsideAssistanceFragment under its
 * TAG.
 */
package com.prirazo.yourdigitalcar.view.roadsideassistance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.prirazo.yourdigitalcar.view.generic.AGenericContainerActivity;
import com.prirazo.yourdigitalcar.view.utils.LocaleManager;

public class RoadAssistanceContainerActivity extends AGenericContainerActivity {

	public static void launch(final Activity source) {
		source.startActivity(new Intent(source, RoadAssistanceContainerActivity.class));
		AGenericContainerActivity.finishActivity(source);
	}

	@Override
	protected void setupContent() {
		showFragment(RoadsideAssistanceFragment.newInstance(), RoadsideAssistanceFragment.TAG);
	}

	@Override
	protected void attachBaseContext(Context newbase) {
		// The incoming context is wrapped before super receives it, so this activity's resources
		// resolve through LocaleManager's localized context.
		super.attachBaseContext(LocaleManager.localizeContext(newbase));
	}

}
