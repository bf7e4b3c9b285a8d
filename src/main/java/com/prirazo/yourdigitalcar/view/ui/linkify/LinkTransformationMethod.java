/*
 * A text view runs its text through getTransformation before showing it. The method runs Linkify
 * over the view's current text and shows that spannable text if links were added; otherwise it
 * shows the source wrapped as a plain spannable.
 */
package com.prirazo.yourdigitalcar.view.ui.linkify;

import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.TransformationMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

/**
 * Shows the links of the given Linkify kinds (web addresses, e-mails, phone numbers) in a text
 * view's text as tappable links.
 */
public class LinkTransformationMethod implements TransformationMethod {

    private final int linkifyMask;

    public LinkTransformationMethod(int linkifyMask) {
        this.linkifyMask = linkifyMask;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // Only a TextView can be linkified; anything else, or no text, passes through unchanged.
        if (!(view instanceof TextView) || source == null) {
            return source;
        }
        TextView textView = (TextView) view;
        // addLinks works on the view's own text, not on source, and returns true only when at
        // least one link of the mask's kinds was found.
        if (Linkify.addLinks(textView, linkifyMask) && textView.getText() instanceof Spannable) {
            return textView.getText();
        }
        return new SpannableString(source);
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
    }
}
