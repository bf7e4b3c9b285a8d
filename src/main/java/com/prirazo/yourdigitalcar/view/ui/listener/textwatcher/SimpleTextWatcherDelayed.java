package com.prirazo.yourdigitalcar.view.ui.listener.textwatcher;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;

/**
 * Calls onDelayedTextChanged once the text has stayed unchanged for delayMillis, so a search
 * runs when the user pauses typing rather than on every key.
 */
public abstract class SimpleTextWatcherDelayed extends SimpleTextWatcher {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long delayMillis;
    private Runnable pending;

    public SimpleTextWatcherDelayed(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    public abstract void onDelayedTextChanged(Editable editable);

    @Override
    public void afterTextChanged(final Editable s) {
        if (pending != null) {
            handler.removeCallbacks(pending);
        }
        pending = () -> onDelayedTextChanged(s);
        handler.postDelayed(pending, delayMillis);
    }
}
