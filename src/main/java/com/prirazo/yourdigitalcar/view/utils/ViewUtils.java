/*
 * View helpers for touch handling, spanned text, text wrapping and view lookup.
 * keepGestureFromParents and applyDisallowIntercept work together: while a finger is down, the
 * ScrollView, ViewPager and RecyclerView ancestors are told to stop intercepting, so nested
 * gestures reach the view. The text helpers build spanned strings that mark a substring with a
 * clickable span, a typeface or a color. The wrapping helpers reflow a TextView's text into a
 * given number of lines.
 */
package com.prirazo.yourdigitalcar.view.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.Rect;
import android.graphics.drawable.PictureDrawable;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prirazo.yourdigitalcar.view.ui.TypefaceUtils;
import com.prirazo.yourdigitalcar.view.ui.span.CustomTypefaceSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class ViewUtils {

    private ViewUtils() {
    }

    static void setDisallowInterceptForParents(View view, boolean disallowIntercept) {
        applyDisallowIntercept(view, disallowIntercept);
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void keepGestureFromParents(View view) {
        // onTouch returns false, so the view still handles every event itself. The listener only
        // switches ancestor interception off at ACTION_DOWN and back on at ACTION_UP or
        // ACTION_CANCEL.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    ViewUtils.setDisallowInterceptForParents(v, true);
                } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                    ViewUtils.setDisallowInterceptForParents(v, false);
                }
                return false;
            }
        });
    }

    /**
     * Runs after layout, because the hit rect is empty before layout. Grows the touch area by 600 px
     * on each side, e.g. 0,0,100,100 becomes -600,-600,700,700.
     */
    public static void enlargeTouchArea(final View view) {
        view.post(new Runnable() {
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

                // The delegate is installed only when the parent is a View; otherwise nothing
                // happens.
                if (View.class.isInstance(viewToEnlarge.getParent())) {
                    ((View) viewToEnlarge.getParent()).setTouchDelegate(touchDelegate);
                }
            }
        });
    }

    /**
     * Walks up to the topmost View ancestor. It calls requestDisallowInterceptTouchEvent only on
     * ScrollView, ViewPager and RecyclerView parents and keeps walking through other ancestors.
     */
    private static void applyDisallowIntercept(View view, boolean disallowIntercept) {
        ViewParent viewToRecurse;
        while (view.getParent() instanceof View) {
            viewToRecurse = view.getParent();
            if (viewToRecurse instanceof ScrollView || viewToRecurse instanceof ViewPager || viewToRecurse instanceof RecyclerView) {
                viewToRecurse.requestDisallowInterceptTouchEvent(disallowIntercept);
            }
            view = (View) viewToRecurse;
        }
    }

    /**
     * Renders the string as HTML and makes textToFindReplace clickable with the given color and
     * underline. If the string does not already contain that text, it is used as a format pattern:
     * "Read %s" with "terms" becomes "Read terms". The span covers the first occurrence in the
     * rendered text. colorId goes straight to setColor, so it must be a resolved color int.
     */
    public static void setClickableText(TextView textView, String stringResource, String textToFindReplace, final int colorId, final boolean isUnderlined, final View.OnClickListener onClickListener) {
        if (stringResource == null)
            return;

        String url = textToFindReplace;

        if (url == null)
            return;

        String stringToUse = stringResource;
        if (!stringToUse.contains(url))
            stringToUse = String.format(stringToUse, url);

        Spanned spanned;
        // FROM_HTML_MODE_COMPACT exists only from API 24; older devices use the one-argument
        // overload.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            spanned = Html.fromHtml(stringToUse, Html.FROM_HTML_MODE_COMPACT);
        else
            spanned = Html.fromHtml(stringToUse);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanned);
        String firstWord = new String(spannableStringBuilder.toString());
        int start = firstWord.indexOf(url);
        int end = firstWord.indexOf(url, start) + url.length();
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null)
                    onClickListener.onClick(view);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(isUnderlined);
                ds.setColor(colorId);
            }
        }, start, end, 0);

        // The movement method is what lets the ClickableSpan receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
    }

    public static SpannableString createStyledText(Context context, String textToModify, String wordsToModify, String fontToApply) {
        return createHighlightedText(context, textToModify, wordsToModify, fontToApply, 0);
    }

    /**
     * Matching ignores case by lowercasing both strings with Italian locale rules, and the span
     * length comes from wordsToModify. Only the first match gets the typeface, plus a color span
     * when colorToApply is non-zero. Null inputs become empty strings, and an empty search string
     * matches at 0 with a zero-length span.
     */
    public static SpannableString createHighlightedText(Context context, String textToModify, String wordsToModify, String fontToApply, int colorToApply) {
        String textToModifyClean = StringUtils.defaultString(textToModify);
        String wordsToModifyClean = StringUtils.defaultString(wordsToModify);

        SpannableString spString = new SpannableString(textToModifyClean);
        CustomTypefaceSpan customTypeface = new CustomTypefaceSpan(null, TypefaceUtils.getTypeface(context, fontToApply));

        int modifiedWordsStart = textToModifyClean.toLowerCase(Locale.ITALIAN).indexOf(wordsToModifyClean.toLowerCase(Locale.ITALIAN));
        if (modifiedWordsStart != -1)
            spString.setSpan(customTypeface, modifiedWordsStart, modifiedWordsStart + wordsToModifyClean.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        if (colorToApply != 0) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorToApply);
            if (modifiedWordsStart != -1)
                spString.setSpan(colorSpan, modifiedWordsStart, modifiedWordsStart + wordsToModifyClean.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return spString;
    }

    /**
     * Styles the first case-insensitive match of cleanWord with the OpenSans SemiBold asset and
     * adds no color.
     */
    public static SpannableString createBoldHighlightedText(Context context, String source, String cleanWord) {
        String fontToUse = "font/OpenSans-SemiBold.ttf";
        return createStyledText(context, source, cleanWord, fontToUse);
    }

    public static String getTextOrEmpty(TextView textView) {
        return getTextOrDefault(textView, "");
    }

    public static String getTextOrDefault(TextView textView, String defaultText) {
        return (TextUtils.isEmpty(textView.getText()) ? defaultText : textView.getText().toString());
    }

    /**
     * Uses the view's current line count, which is 0 before layout. A count of 0 or 1 makes the
     * other overload return without changing anything.
     */
    public static void trimTextToLines(TextView textView, boolean skipIfMultiLine) {
        trimTextToLines(textView, textView.getLineCount(), skipIfMultiLine);
    }

    /**
     * Returns early for empty text, for numLines of 1 or less, and for text that already has a
     * newline when skipIfMultiLine is set. Otherwise the text is replaced with the output of
     * wrapText.
     */
    public static void trimTextToLines(TextView textView, int numLines, boolean skipIfMultiLine) {
        if (TextUtils.isEmpty(textView.getText()))
            return;

        if (numLines <= 1)
            return;

        String text = textView.getText().toString();

        if (skipIfMultiLine && text.contains("\n")) {
            return;
        }

        // the returned string is discarded, the original text is wrapped
        text.replace("\n", "");
        textView.setText(wrapText(text, numLines));
    }

    /**
     * Draws the Picture at its intrinsic size into a new ARGB_8888 bitmap. A zero width or height
     * makes createBitmap throw.
     */
    public static Bitmap pictureToBitmap(final Picture picture) {
        final PictureDrawable pictureDrawable = new PictureDrawable(picture);
        final Bitmap bitmap = Bitmap.createBitmap(
                pictureDrawable.getIntrinsicWidth(),
                pictureDrawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        canvas.drawPicture(pictureDrawable.getPicture());
        return bitmap;
    }

    /**
     * Cuts the input into chunks of up to length / lines + 5 characters, each ending at whitespace
     * or at the end, and joins them with newlines. For example, 40 characters on 4 lines gives a
     * limit of 15. DOTALL lets a chunk cross newlines, and each chunk keeps its trailing
     * whitespace.
     */
    private static String wrapText(String input, int lines) {
        int numCharacters = input.length() / lines + 5;

        List<String> matches = new ArrayList<>();

        String regex = ".{1," + numCharacters + "}(?:\\s|$)";

        Pattern pattern = Pattern.compile(regex, Pattern.DOTALL);
        Matcher match = pattern.matcher(input);
        while (match.find()) {
            matches.add(match.group());
        }

        return StringUtils.join(matches, "\n");
    }

    /**
     * Depth-first, pre-order search for the first descendant whose runtime class equals the given
     * class exactly, so subclasses do not match. Returns null for a null or empty container, or
     * when nothing matches.
     */
    public static <T> T findChildView(ViewGroup container, Class<T> developerInfoActivityClass) {
        if (container == null || container.getChildCount() == 0)
            return null;

        for (int j = 0; j < container.getChildCount(); j++) {
            View view = container.getChildAt(j);
            if (view.getClass().equals(developerInfoActivityClass))
                return (T) view;

            if (view instanceof ViewGroup) {
                T found = findChildView((ViewGroup) view, developerInfoActivityClass);
                if (found != null)
                    return found;
            }
        }
        return null;
    }
}
