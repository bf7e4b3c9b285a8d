/*
 * Holds the color and icon that SwipeController paints for the revealed button, plus the callback
 * it runs with the tapped row's adapter position. onClick does nothing unless a subclass overrides
 * it.
 */
package com.prirazo.yourdigitalcar.view.ui.recyclerview;

import android.graphics.Bitmap;

public abstract class SwipeControllerActions {
    private int color;
    private Bitmap icon;

    public SwipeControllerActions(int color, Bitmap icon) {
        this.color = color;
        this.icon = icon;
    }

    public int getColor() {
        return color;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void onClick(int position) {
    }

    public void recycleIcon() {
        // The null check makes repeated calls harmless: the bitmap is recycled once and then
        // dropped.
        if (icon != null) {
            icon.recycle();
            icon = null;
        }
    }
}
