/*
 * Static device lookups: the secure Android ID and the name of the screen density bucket.
 */
package com.prirazo.yourdigitalcar.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.util.DisplayMetrics;

public class AndroidUtils {

    private AndroidUtils() {
    }

    /**
     * Silences the lint warning about reading device-bound identifiers.
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The screen's density bucket name: "ldpi", "mdpi", "hdpi", "xhdpi", "xxhdpi" or "xxxhdpi".
     */
    public static String getDensityBucket(Context context) {
        int dpi = context.getResources().getDisplayMetrics().densityDpi;
        // Each check is an upper bound, so a value between two buckets goes to the higher one: 280
        // dpi is above HIGH (240) and at most XHIGH (320), giving "xhdpi".
        if (dpi <= DisplayMetrics.DENSITY_LOW) {
            return "ldpi";
        } else if (dpi <= DisplayMetrics.DENSITY_MEDIUM) {
            return "mdpi";
        } else if (dpi <= DisplayMetrics.DENSITY_HIGH) {
            return "hdpi";
        } else if (dpi <= DisplayMetrics.DENSITY_XHIGH) {
            return "xhdpi";
        } else if (dpi <= DisplayMetrics.DENSITY_XXHIGH) {
            return "xxhdpi";
        }
        // Any density above XXHIGH (480), including 640 and beyond, ends here.
        return "xxxhdpi";
    }
}
