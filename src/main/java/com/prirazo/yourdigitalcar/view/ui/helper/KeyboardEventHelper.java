/*
 * Keeps at most one keyboard visibility registration for the activity and holds on to the
 * listener, so register() can attach it again after unregister().
 */
package com.prirazo.yourdigitalcar.view.ui.helper;

import android.app.Activity;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

/**
 * Wrapper on top of {@link net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent},
 * handling registering and un-registering of the listener.
 */
public class KeyboardEventHelper {

    private final Activity activity;

    private Unregistrar unregistrar;
    private KeyboardVisibilityEventListener listener;

    public KeyboardEventHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing until setListener has supplied a listener. Any existing registration is dropped
     * first, so the same listener is never registered twice.
     */
    private void registerListener() {
        if (listener == null)
            return;

        // Reset
        if (unregistrar != null)
            unregisterListener();

        unregistrar = KeyboardVisibilityEvent.registerEventListener(activity, listener);
    }

    private void unregisterListener() {
        if (unregistrar != null) {
            unregistrar.unregister();
            unregistrar = null;
        }
    }

    /**
     * Registers at once, replacing any earlier registration. Passing null leaves the old
     * registration in place, because registerListener returns early.
     */
    public void setListener(KeyboardVisibilityEventListener listener) {
        this.listener = listener;
        registerListener();
    }

    public void register() {
        registerListener();
    }

    public void unregister() {
        unregisterListener();
    }
}
