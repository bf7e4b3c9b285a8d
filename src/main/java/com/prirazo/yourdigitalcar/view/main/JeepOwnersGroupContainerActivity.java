/*
 * Container activity that shows JeepOwnersGroupFragment under its TAG in the generic container and
 * localizes its base context through LocaleManager.
 */
package com.prirazo.yourdigitalcar.view.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.prirazo.yourdigitalcar.view.generic.AGenericContainerActivity;
import com.prirazo.yourdigitalcar.view.utils.LocaleManager;

public class JeepOwnersGroupContainerActivity extends AGenericContainerActivity {

    public static void start(Activity activity) {
        Intent i = new Intent(activity, JeepOwnersGroupContainerActivity.class);
        activity.startActivity(i);

        // The launching activity is passed to finishActivity right after the new screen starts.
        AGenericContainerActivity.finishActivity(activity);
    }

    @Override
    protected void setupContent() {
        showFragment(JeepOwnersGroupFragment.newInstance(), JeepOwnersGroupFragment.TAG);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.localizeContext(newBase));
    }
}
