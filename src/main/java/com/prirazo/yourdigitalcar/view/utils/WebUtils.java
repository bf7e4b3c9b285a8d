/*
 * Manages WebView cookies across Android versions. On pre-Lollipop devices, init must run once so
 * that CookieSyncManager exists before cookies are touched. clearCookies removes all cookies with
 * the asynchronous CookieManager API on Lollipop and newer, and with a background RxJava task on
 * older devices. It reports the outcome through an optional ClearCookiesListener.
 */
package com.prirazo.yourdigitalcar.view.utils;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

public class WebUtils {
    private WebUtils() {

    }

    /**
     * Devices before Lollipop need the CookieSyncManager created once before cookies are used.
     */
    public static void init(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(context);
        }
    }

    public static void clearCookies(final Context context, final ClearCookiesListener cb) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // The callback runs later and reports whether any cookies were removed. flush is
            // called right away to persist the cookie store.
            CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean value) {
                    if (cb != null)
                        cb.onCookiesCleared(value);
                }
            });
            CookieManager.getInstance().flush();
        } else {
            // On this path the listener is called on an io thread and always receives true once
            // the sync steps finish.
            Observable.fromCallable(new Callable<Integer>() {
                @SuppressWarnings("deprecation")
                @Override
                public Integer call() throws Exception {
                    CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
                    cookieSyncMngr.startSync();
                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.removeAllCookie();
                    cookieManager.removeSessionCookie();
                    cookieSyncMngr.stopSync();
                    cookieSyncMngr.sync();
                    if (cb != null)
                        cb.onCookiesCleared(true);
                    return 0;
                }
            }).subscribeOn(Schedulers.io()).subscribe();
        }
    }

    /**
     * Variant that notifies no listener.
     */
    public static void clearCookies(Context context) {
        clearCookies(context, null);
    }

    public interface ClearCookiesListener {
        void onCookiesCleared(boolean isSuccessful);
    }
}
