/*
 * Measures like a plain FrameLayout, except that the height is capped at maxHeight when that value
 * is positive.
 */
package com.prirazo.yourdigitalcar.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MaxHeightFrameLayout extends FrameLayout {

    private int maxHeight;

    protected MaxHeightFrameLayout() {
        super(null);
    }

    public MaxHeightFrameLayout(Context context) {
        super(context);
    }

    public MaxHeightFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A positive maxHeight replaces the parent's height spec with AT_MOST maxHeight. The
        // layout can then shrink but never grow past that value, whatever the parent allowed.
        super.onMeasure(widthMeasureSpec, maxHeight > 0 ? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) : heightMeasureSpec);

    }
}
