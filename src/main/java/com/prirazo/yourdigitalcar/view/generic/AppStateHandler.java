package com.prirazo.yourdigitalcar.view.generic;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Registered by CustomApplication: remembers which activity was last on screen, so the routing
 * can tell where a deep link arrives (its own onCreate runs before it is resumed).
 */
public class AppStateHandler implements Application.ActivityLifecycleCallbacks {

    private static Class currentActivity;

    public static Class getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity.getClass();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
