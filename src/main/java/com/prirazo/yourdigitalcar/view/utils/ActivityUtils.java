package com.prirazo.yourdigitalcar.view.utils;

import android.app.Activity;

/**
 * The transition that an activity shows when it is started and when it finishes.
 */
public class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * Called right after startActivity by the activity's own start method.
     */
    public static void animateStart(Activity activity) {
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
    }

    /**
     * Called right after super.finish().
     */
    public static void animateFinish(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
    }
}
