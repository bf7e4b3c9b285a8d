package com.prirazo.yourdigitalcar.global;

import android.provider.Settings;

import com.karumi.dexter.Dexter;
import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.utils.downloader.ManualFileDownloader;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;

/**
 * The application under Robolectric, which creates it once per test in one JVM: Picasso accepts its singleton once
 * per process, so the one the previous test set is dropped before CustomApplication sets its own; so is the session,
 * whose counter the screens of the previous test still observe, and Dexter's, which still waits for a permission
 * answer that the previous test left unanswered and refuses every later request, and the manuals' downloader, which keeps
 * the previous test's application and the screens subscribed to its downloads. The device gets the Android id that a device has.
 */
public class TestCustomApplication extends CustomApplication {

    @Override
    public void onCreate() {
        try {
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
            Field dexter = Dexter.class.getDeclaredField("instance");
            dexter.setAccessible(true);
            dexter.set(null, null);
            Field downloader = ManualFileDownloader.class.getDeclaredField("instance");
            downloader.setAccessible(true);
            downloader.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        UserSessionManager.getInstance().clearInstance();
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        // The app's backend is the stand-in of stubs/backend on this machine (README).
        backend.Backend.startHere();
        super.onCreate();
    }
}
