/*
 * Hosts the owner manual screen. launch starts this activity and then passes the calling activity
 * to AGenericContainerActivity.finishActivity. setupContent shows OwnerManualFragmentv2 under its
 * fragmentName, and attachBaseContext wraps the base context through
 * LocaleManager.localizeContext.
 */
package com.prirazo.yourdigitalcar.view.ownermanual;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.prirazo.yourdigitalcar.view.generic.AGenericContainerActivity;
import com.prirazo.yourdigitalcar.view.utils.LocaleManager;

public class OwnerManualContainerActivity extends AGenericContainerActivity {

    public static void launch(Activity activity) {

        Intent activityIntent = new Intent(activity, OwnerManualContainerActivity.class);
        activity.startActivity(activityIntent);
        AGenericContainerActivity.finishActivity(activity);
    }

    @Override
    protected void setupContent() {
        showFragment(OwnerManualFragmentv2.newInstance(), OwnerManualFragmentv2.fragmentName);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.localizeContext(newBase));
    }
}
