/*
 * Static helpers giving the HTTP cache's folder and size limit, and checking whether the device
 * has a connected network.
 */
package com.prirazo.yourdigitalcar.model.network.http.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

public class NetworkUtils {

    /**
     * The HTTP cache sits in the app's cache folder (java.io.tmpdir on Android).
     */
    public static final String HTTP_CACHE_DIR = new File(System.getProperty("java.io.tmpdir"), "http-cache").getPath();
    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes, i.e. 10 MiB.
     */
    public static final long HTTP_CACHE_SIZE = 10 * 1024 * 1024;

    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a connectivity service or an active network, the device counts as offline.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
