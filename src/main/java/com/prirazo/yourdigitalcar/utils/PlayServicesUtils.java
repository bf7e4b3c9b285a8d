/*
 * Checks whether Google Play services is usable on the device. The outcome comes both as the
 * boolean result and through an optional listener.
 */
package com.prirazo.yourdigitalcar.utils;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.orhanobut.logger.Logger;

/**
 * Utilts class to manage Google Play Services
 */

public class PlayServicesUtils {

    private static final String TAG = "PlayServicesUtils";

    public static boolean checkPlayServices(final Context context, final PlayServicesCheckListener listener) {

        // A null context returns false without calling the listener at all.
        if (context == null) return false;

        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(context);

        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                if (listener != null) {
                    // The fixed request code 9000 is handed to the listener for use when starting
                    // the resolution flow.
                    listener.onResolvableError(apiAvailability, resultCode, 9000);
                }
            } else {
                Logger.e(TAG, "This device is not supported.");
                if (listener != null) {
                    listener.onUnsupportedDevice();
                }
            }
            // Both failure branches return false, resolvable or not.
            return false;

        } else if (listener != null) {
            listener.onSuccess();
        }

        return true;
    }

    public interface PlayServicesCheckListener {
        void onUnsupportedDevice();

        void onResolvableError(GoogleApiAvailability apiAvailability, int resultCode, int requestCode);

        void onSuccess();
    }
}
