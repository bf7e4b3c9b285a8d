/*
 * Container activity whose content is PromosFragment. start launches it from another activity and
 * passes the caller to AGenericContainerActivity.finishActivity, and attachBaseContext applies the
 * app's locale to the base context.
 */
package com.prirazo.yourdigitalcar.view.promos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.prirazo.yourdigitalcar.view.generic.AGenericContainerActivity;
import com.prirazo.yourdigitalcar.view.utils.LocaleManager;

public class PromosContainerActivity extends AGenericContainerActivity {

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PromosContainerActivity.class);
        activity.startActivity(intent);
        AGenericContainerActivity.finishActivity(activity);
    }

    @Override
    protected void setupContent() {
        showFragment(PromosFragment.newInstance(), PromosFragment.TAG);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.localizeContext(newBase));
    }

}
