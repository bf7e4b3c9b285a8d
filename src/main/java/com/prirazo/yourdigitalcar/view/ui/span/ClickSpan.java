/*
 * Clickable text span that passes taps to an optional listener and lets the caller turn the link
 * underline on or off.
 */
package com.prirazo.yourdigitalcar.view.ui.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ClickSpan extends ClickableSpan {

    private OnClickListener listener;
    private final boolean underline;
    public ClickSpan(boolean underline, OnClickListener listener) {
        this.underline = underline;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        // With no listener, a tap on the span does nothing.
        if (listener != null) {
            listener.onSpanClick();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the default link styling; the underline flag is set afterwards so it
        // overrides that default.
        super.updateDrawState(ds);
        ds.setUnderlineText(underline);
    }

    public interface OnClickListener {
        void onSpanClick();
    }
}
