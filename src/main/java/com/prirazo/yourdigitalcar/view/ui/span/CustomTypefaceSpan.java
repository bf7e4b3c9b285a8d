/*
 * Applies a given Typeface object to a text range, imitating bold or italic that the paint's
 * previous typeface had but the new one lacks. Both measuring and drawing use the same steps, so
 * text width matches what is drawn.
 */
package com.prirazo.yourdigitalcar.view.ui.span;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface typeface;

    public CustomTypefaceSpan(String family, final Typeface typeface) {
        // The family name is stored by the superclass, but both update methods are overridden
        // without calling super, so only the stored Typeface is applied.
        super(family);

        this.typeface = typeface;
    }

    private static void applyTypeface(Paint paint, Typeface tf) {
        Typeface old = paint.getTypeface();
        int oldStyle = (old == null) ? 0 : old.getStyle();

        // These are the style bits the old typeface had and the new one lacks. For example, an old
        // BOLD_ITALIC (3) with a new NORMAL (0) gives 3, so both fake bold and skew are applied;
        // an old BOLD with a new BOLD gives 0, so neither is.
        int fake = oldStyle & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            // A negative horizontal skew slants the glyphs to imitate italic.
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(tf);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }
}
