/*
 * Sets the baseline shift to zero when measuring and when drawing, which cancels shifts such as
 * CustomSubscriptSpan's already applied to the same paint.
 */
package com.prirazo.yourdigitalcar.view.ui.span;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class ResetSubscriptSpan extends MetricAffectingSpan {

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.baselineShift = 0;

    }

    @Override
    public void updateMeasureState(TextPaint p) {
        p.baselineShift = 0;
    }
}
