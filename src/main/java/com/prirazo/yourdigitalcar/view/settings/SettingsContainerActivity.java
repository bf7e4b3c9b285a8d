/*
 * Hosts the settings screens. start launches it from any activity, and setupContent shows
 * MainSettingsFragment through the generic container base class. attachBaseContext wraps the
 * context with LocaleManager, so the activity's resources follow that locale setting.
 */
package com.prirazo.yourdigitalcar.view.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.prirazo.yourdigitalcar.view.generic.AGenericContainerActivity;
import com.prirazo.yourdigitalcar.view.utils.LocaleManager;

public class SettingsContainerActivity extends AGenericContainerActivity {

    public static void start(Activity originActivity)
    {
        originActivity.startActivity(new Intent(originActivity, SettingsContainerActivity.class));
    }

    @Override
    protected void setupContent()
    {
        showFragment(MainSettingsFragment.newInstance(), MainSettingsFragment.TAG);
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleManager.localizeContext(context));
    }
}
