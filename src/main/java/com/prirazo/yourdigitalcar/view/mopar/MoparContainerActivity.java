/*
 * Hosts the Mopar protection screen: setupContent shows MoparProtectionFragment in the generic
 * container. launch starts this activity and then hands the calling activity to
 * AGenericContainerActivity.finishActivity.
 */
package com.prirazo.yourdigitalcar.view.mopar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.view.generic.AGenericContainerActivity;
import com.prirazo.yourdigitalcar.view.utils.LocaleManager;

public class MoparContainerActivity extends AGenericContainerActivity {

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, MoparContainerActivity.class);
        activity.startActivity(intent);
        AGenericContainerActivity.finishActivity(activity);
    }

    @Override
    protected void setupContent() {
        Fragment fragment = MoparProtectionFragment.newInstance();
        showFragment(fragment, MoparProtectionFragment.TAG);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleManager.localizeContext(base));
    }
}
