package com.prirazo.yourdigitalcar.view.utils;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * From finger down until up or cancel, scrolling ancestors do not intercept, so this view keeps
 * the whole gesture.
 */
final class ViewUtils$2 implements View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            ViewUtils.setDisallowInterceptForParents(v, true);
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            ViewUtils.setDisallowInterceptForParents(v, false);
        }
        // Returning false leaves the event to the view's own handling.
        return false;
    }
}
