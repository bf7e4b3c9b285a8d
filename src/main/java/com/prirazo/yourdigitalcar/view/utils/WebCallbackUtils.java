/*
 * Reports web callback as off: isWebCallbackEnabled returns false for any context.
 */
package com.prirazo.yourdigitalcar.view.utils;

import android.content.Context;

public class WebCallbackUtils {
    public static boolean isWebCallbackEnabled(Context context) {
        return false;
    }
}
