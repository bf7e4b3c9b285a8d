/*
 * Lowers text by a fraction of the paint's ascent, with the same shift applied to measuring and
 * drawing so layout and rendering agree.
 */
package com.prirazo.yourdigitalcar.view.ui.span;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class CustomSubscriptSpan extends MetricAffectingSpan {

    private final float scaleFactor;

    public CustomSubscriptSpan(final float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        // Ascent is negative, so the shift grows. For example, ascent -40 with scaleFactor 2 adds
        // 20, moving the baseline down 20 px; a larger factor gives a smaller drop.
        tp.baselineShift -= (tp.ascent() / scaleFactor);
    }

    @Override
    public void updateMeasureState(TextPaint p) {
        p.baselineShift -= (p.ascent() / scaleFactor);
    }
}
