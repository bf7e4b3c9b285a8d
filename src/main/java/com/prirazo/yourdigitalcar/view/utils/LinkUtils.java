/*
 * Turns one occurrence of a substring inside a text into a tappable region, optionally with its
 * own typeface, and puts the result on a TextView. applyClickableSpan reads the view's current
 * text, passes it to buildClickableSpannable, writes the result back and then makes sure a
 * LinkMovementMethod is set, because spans only receive taps under that movement method.
 */
package com.prirazo.yourdigitalcar.view.utils;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.prirazo.yourdigitalcar.view.ui.span.ClickSpan;
import com.prirazo.yourdigitalcar.view.ui.span.CustomTypefaceSpan;
import com.orhanobut.logger.Logger;

import org.jetbrains.annotations.NotNull;

public class LinkUtils {

    private LinkUtils() {

    }

    /**
     * Only the first occurrence found by indexOf is marked. For example, link "here" in "tap here
     * or here" spans 4 to 8. A Spannable input is changed in place and returned, so its existing
     * spans survive; other input is copied into a new SpannableString.
     */
    @NotNull
    public static Spannable buildClickableSpannable(CharSequence text, String link, Typeface typeface, boolean isUnderline, ClickSpan.OnClickListener onClickListener) {
        String textString = text.toString();

        ClickSpan clickSpan = new ClickSpan(isUnderline, onClickListener);
        CustomTypefaceSpan typefaceSpan = null;
        if (typeface != null)
            typefaceSpan = new CustomTypefaceSpan(null, typeface);

        int start = textString.indexOf(link);
        int end = start + link.length();

        // When there is no match, the method logs it and returns a plain copy built from toString,
        // so any spans on the input are dropped.
        if (start == -1) {
            Logger.d(String.format("clickable text not found: %s", link));
            return new SpannableString(textString);
        }

        Spannable result;
        if (text instanceof Spannable) {
            result = (Spannable) text;
            result.setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (typefaceSpan != null)
                result.setSpan(typefaceSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            result = SpannableString.valueOf(text);
            result.setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (typefaceSpan != null)
                result.setSpan(typefaceSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    public static void applyClickableSpan(TextView targetView, String link, Typeface typeface, boolean isUnderline, ClickSpan.OnClickListener onClickListener) {
        Spannable spannable = buildClickableSpannable(targetView.getText(), link, typeface, isUnderline, onClickListener);
        targetView.setText(spannable);

        if (!(targetView.getMovementMethod() instanceof LinkMovementMethod)) {
            targetView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
