/*
 * Static checks of the running device's API level against fixed releases, so callers can guard
 * calls that newer platforms add.
 */
package com.prirazo.yourdigitalcar.view.utils;

import android.os.Build;

public class BuildUtils {

    private BuildUtils() {
    }

    public static boolean isAtLeastNougat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isAtLeastJellyBeanMr1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }
}
