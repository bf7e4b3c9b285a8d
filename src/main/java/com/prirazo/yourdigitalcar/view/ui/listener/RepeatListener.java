/*
 * Drives a repeating click from one Handler on the main looper. ACTION_DOWN clicks at once and
 * schedules the repeat Runnable, which reposts itself and clicks the stored touchedView until
 * ACTION_UP or ACTION_CANCEL removes it. touchedView holds the pressed view between those events
 * and is null otherwise.
 */
package com.prirazo.yourdigitalcar.view.ui.listener;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * A touch listener that clicks once on press and, while the finger stays down, clicks again
 * after initialInterval and then every normalInterval milliseconds.
 */
public class RepeatListener implements View.OnTouchListener {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int initialInterval;
    private final int normalInterval;
    private final View.OnClickListener clickListener;
    private View touchedView;

    private final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            // Reposting before the click keeps the cadence fixed: with initialInterval 400 and
            // normalInterval 100, clicks fall at 0, 400, 500 and 600 ms while the finger stays
            // down.
            handler.postDelayed(this, normalInterval);
            clickListener.onClick(touchedView);
        }
    };

    public RepeatListener(int initialInterval, int normalInterval, View.OnClickListener clickListener) {
        if (clickListener == null) {
            throw new IllegalArgumentException("null runnable");
        }
        if (initialInterval < 0 || normalInterval < 0) {
            throw new IllegalArgumentException("negative interval");
        }
        this.initialInterval = initialInterval;
        this.normalInterval = normalInterval;
        this.clickListener = clickListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Clears any chain left from an earlier press, so two DOWN events never run two
                // repeats.
                handler.removeCallbacks(repeat);
                handler.postDelayed(repeat, initialInterval);
                touchedView = view;
                touchedView.setPressed(true);
                clickListener.onClick(view);
                // Returning true claims the gesture, so the view keeps delivering the UP or CANCEL
                // that stops the repeat.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(repeat);
                if (touchedView != null) {
                    touchedView.setPressed(false);
                }
                touchedView = null;
                return true;
            default:
                return false;
        }
    }
}
