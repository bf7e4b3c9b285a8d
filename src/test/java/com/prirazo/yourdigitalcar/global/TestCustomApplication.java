package com.prirazo.yourdigitalcar.global;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;

/**
 * The application under Robolectric, which creates it once per test in one JVM: Picasso accepts its singleton once
 * per process, so the one the previous test set is dropped before CustomApplication sets its own.
 */
public class TestCustomApplication extends CustomApplication {

    @Override
    public void onCreate() {
        try {
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The app's backend is the stand-in of stubs/backend on this machine (README).
        backend.Backend.startHere();
        super.onCreate();
    }
}
