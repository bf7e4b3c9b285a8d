/*
 * Opens the news page as its own screen. `start` launches it from another activity and then calls
 * `finishActivity` on that activity. `setupContent` shows a new `NewsPageFragment` under its tag,
 * and the base context is passed through `LocaleManager` before it is attached.
 */
package com.prirazo.yourdigitalcar.view.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.prirazo.yourdigitalcar.view.generic.AGenericContainerActivity;
import com.prirazo.yourdigitalcar.view.utils.LocaleManager;

public class NewsContainerActivity extends AGenericContainerActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, NewsContainerActivity.class));
        finishActivity(activity);
    }

    @Override
    protected void setupContent() {
        showFragment(NewsPageFragment.newInstance(), NewsPageFragment.tag);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleManager.localizeContext(base));
    }

}
