package com.prirazo.yourdigitalcar.view.utils;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * view must be set before run, and run after layout, because the hit rect is empty before layout.
 * Grows the touch area by 600 px on each side, e.g. 0,0,100,100 becomes -600,-600,700,700.
 */
final class ViewUtils$3 implements Runnable {
    View view;

    @Override
    public void run() {
        Rect r = new Rect();
        final View viewToEnlarge = view;
        viewToEnlarge.getHitRect(r);

        int enlargeValue = 600;
        r.top -= enlargeValue;
        r.bottom += enlargeValue;
        r.left -= enlargeValue;
        r.right += enlargeValue;

        TouchDelegate touchDelegate = new TouchDelegate(r, viewToEnlarge);

        // A parent holds only one TouchDelegate, so this replaces any earlier one.
        if (View.class.isInstance(viewToEnlarge.getParent())) {
            ((View) viewToEnlarge.getParent()).setTouchDelegate(touchDelegate);
        }
    }
}
