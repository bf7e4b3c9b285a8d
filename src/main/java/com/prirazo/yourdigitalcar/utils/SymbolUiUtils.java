/*
 * Turns text containing brand symbol markers into styled spannable text for a TextView.
 * buildFormattedText finds the first marker matched by quadrifoglioPattern and first tries to draw
 * it as an image through imgOptions and createImageSpan. Otherwise it swaps the marker for a small
 * lowered mark taken from subOptions. Each pass moves the text up to and including the marker into
 * the result, then continues on the rest. Both maps are filled once in the static block and are
 * keyed by the exact text a marker matches. applySuperscript is a separate helper that raises and
 * halves every match of a given regex.
 */
package com.prirazo.yourdigitalcar.utils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.ui.span.CustomSubscriptSpan;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Presentation helpers around various brand symbols.
 */
public final class SymbolUiUtils {

    /**
     * The text each match returns is used as the lookup key into imgOptions or subOptions, so
     * every alternative here needs a map key spelled the same way; a match found in neither map
     * ends processing and leaves it and every later marker unstyled.
     */
    private static Pattern quadrifoglioPattern = Pattern.compile("(Quadrifoglio)|"
                                                                 + "(QUADRIFOGLIO)|"
                                                                 + "(quadrifoglio)|"
                                                                 + "(\\{quadrifoglio\\})|"
                                                                 + "(\\{jr\\})|(\\{JR\\})|"
                                                                 + "(®)|"
                                                                 + "(<sub>&reg;</sub>)");

    /**
     * Symbols drawn as images, keyed by literal marker text; a missing key gives resource id 0,
     * which createImageSpan treats as no image.
     */
    private static final Map<String, SpanImgOpt> imgOptions = new HashMap<String, SpanImgOpt>();
    /**
     * Symbols replaced by text; the value is the replacement that injectSubscript inserts, lowers
     * and shrinks.
     */
    private static final Map<String, SpanSubOpt> subOptions = new HashMap<String, SpanSubOpt>();


    /**
     * The drawable to show for a symbol, whether it sits on the line bottom rather than the
     * baseline, and whether it takes the text color.
     */
    private static class SpanImgOpt {
        private int drawableResId;
        private boolean bottomAligned;
        private boolean tinted;

        public SpanImgOpt(int drawableResId, boolean bottomAligned, boolean tinted) {
            this.drawableResId = drawableResId;
            this.bottomAligned = bottomAligned;
            this.tinted = tinted;
        }
    }

    private static class SpanSubOpt {
        private String text;

        public SpanSubOpt(String text) {
            this.text = text;
        }
    }

    /**
     * Outcome of one pass of buildFormattedText: span is the handled prefix ending just after the
     * symbol, or null when the symbol could not be handled that way, and remainder is the text
     * still to scan.
     */
    private static class SpanResult{
        private SpannableStringBuilder span;
        private SpannableStringBuilder remainder;

        public SpanResult(SpannableStringBuilder span, SpannableStringBuilder remainder){
            this.span = span;
            this.remainder = remainder;
        }
    }


    static {
        imgOptions.put("Quadrifoglio", new SpanImgOpt(R.drawable.quadrifoglio, true, false));
        imgOptions.put("QUADRIFOGLIO", new SpanImgOpt(R.drawable.quadrifoglio, true, false));
        imgOptions.put("quadrifoglio", new SpanImgOpt(R.drawable.quadrifoglio, true, false));
        // replaceAll strips the backslashes, so the key is the literal "{quadrifoglio}" text that
        // the escaped pattern alternative matches.
        imgOptions.put("\\{quadrifoglio\\}".replaceAll("\\\\", ""),
                new SpanImgOpt(R.drawable.quadrifoglio, true, false));

        // All four subscript markers map to the same registered sign; as above, regex escapes are
        // stripped so each key equals the matched text, and keys without backslashes stay
        // unchanged.
        subOptions.put("\\{jr\\}".replaceAll("\\\\", ""), new SpanSubOpt("\u00AE"));// ®
        subOptions.put("\\{JR\\}".replaceAll("\\\\", ""), new SpanSubOpt("\u00AE"));// ®
        subOptions.put("\u00AE".replaceAll("\\\\", ""), new SpanSubOpt("\u00AE"));// ®
        subOptions.put("<sub>&reg;</sub>".replaceAll("\\\\", ""), new SpanSubOpt("\u00AE"));// ®
    }

    private SymbolUiUtils() {
    }


    /**
     * Styles every match of regex in text as raised and half size, leaving the characters
     * unchanged; for example, regex "TM" over "ABC TM" styles the range 4 to 6.
     */
    public static SpannableStringBuilder applySuperscript(String text, String regex) {
        Pattern pattern = Pattern.compile(regex);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();

            // Create SuperscriptSpan for the matched content
            SuperscriptSpan superscriptSpan = new SuperscriptSpan();
            // Create RelativeSizeSpan to shrink text
            RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.5f); // Shrink to 50% of original size

            // Apply SuperscriptSpan and RelativeSizeSpan to the matched content
            spannableStringBuilder.setSpan(superscriptSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(relativeSizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    /**
     * Gives an empty string for a marker missing from subOptions, which injectSubscript reads as
     * "not a subscript marker".
     */
    public static String getSubText(String text) {
        SpanSubOpt opt = subOptions.get(text);
        return opt == null ? "" : opt.text;
    }


    /**
     * Unknown symbols default to true, but they also have no drawable, so createImageSpan returns
     * null before the flag matters.
     */
    public static boolean isBottomAligned(String text) {
        SpanImgOpt opt = imgOptions.get(text);
        return opt == null ? true : opt.bottomAligned;
    }


    /**
     * Defaults to true like isBottomAligned; a false result makes injectImageSpan pass color 0,
     * which createImageSpan reads as no tint.
     */
    public static boolean shouldTint(String text) {
        SpanImgOpt opt = imgOptions.get(text);
        return opt == null ? true : opt.tinted;
    }


    /**
     * Images are sized to the view's current text size in pixels and tinted with its current text
     * color, so both should be set before this call.
     */
    public static void setFormattedText(TextView textView, CharSequence htmlText) {
        CharSequence formattedText = buildFormattedText(textView.getContext(), htmlText,
            textView.getTextSize(), textView.getCurrentTextColor());

        textView.setText(formattedText);
    }

    public static CharSequence buildFormattedText(Context context, CharSequence htmlText, float textSize, int color) {
        // Null input gives an empty string rather than null.
        if (htmlText == null) {
            return "";
        }

        SpannableStringBuilder result = new SpannableStringBuilder();
        SpannableStringBuilder htmlTextSSB = new SpannableStringBuilder(htmlText);


        // The loop ends because each handled pass keeps only the text after the symbol, and every
        // other outcome breaks. Example: in "Giulia Quadrifoglio ok" the match spans 7 to 19, so
        // the first pass appends "Giulia Quadrifoglio" with its image, and the next pass finds
        // nothing in " ok" and appends it.
        while (true) {
            // The matcher reads a SpannableString copy of the builder, so its group and indices
            // stay as found even after injectSubscript edits the builder.
            Matcher matcher = quadrifoglioPattern.matcher(SpannableString.valueOf(
                    htmlTextSSB));
            if (!matcher.find()) {
                result.append(htmlTextSSB);
                break;
            }

            SpanResult spanRes = injectImageSpan(context, (int) textSize, color, matcher, htmlTextSSB);
            if (spanRes.span != null) {
                result.append(spanRes.span);
                htmlTextSSB = spanRes.remainder;
                continue;
            }

            // here when image can not be injected
            spanRes = injectSubscript(matcher, htmlTextSSB);
            if (spanRes.span != null) {
                result.append(spanRes.span);
                htmlTextSSB = spanRes.remainder;
                continue;
            }
            // here when can not inject neither image nor subscript
            result.append(htmlTextSSB);
            Logger.d("no span to inject found");
            break;
        }

        // Copies the builder into a SpannableString, whose text can no longer be edited.
        return SpannableString.valueOf(result);
    }


    private static SpanResult injectImageSpan(Context context, int textSize, int textColor, Matcher matcher,
                                               SpannableStringBuilder spannedString) {
        // Every lookup uses the exact matched text; a symbol that is not tinted gets color 0, so
        // no color filter is applied.
        ImageSpan span = createImageSpan(matcher.group(), context, textSize,
                isBottomAligned(matcher.group()),
                !shouldTint(matcher.group()) ? 0 : textColor );
        if (span != null) {
            // The image span covers the marker characters, which stay in the text but are drawn as
            // the image.
            spannedString.setSpan(
                    span, matcher.start(),
                    matcher.end(),
                    0);

            // subSequence on a SpannableStringBuilder returns a new builder holding the spans in
            // that range, which is why the cast holds and the image span travels with the prefix.
            SpannableStringBuilder nonspannedSubString = (SpannableStringBuilder) spannedString.subSequence(0,
                matcher.end());
            SpannableStringBuilder remainder = (SpannableStringBuilder) spannedString.subSequence(
                matcher.end(), spannedString.length());
            return new SpanResult(nonspannedSubString, remainder);
        } else {
            // A null span tells the caller to try a subscript on the same text instead.
            return new SpanResult(null, new SpannableStringBuilder(spannedString));
        }
    }


    private static SpanResult injectSubscript(Matcher matcher, SpannableStringBuilder spannedString) {
        String subText = getSubText(matcher.group());
        if (TextUtils.isEmpty(subText)) {
            return new SpanResult(null, new SpannableStringBuilder(spannedString));
        }
        // Marks where the replacement ends once the marker is swapped for the sub text: for "{jr}"
        // found at 3 to 7 with a one-character replacement, newEnd is 7 + 1 - 4 = 4, and
        // matcher.start() stays valid because the edit begins there.
        int newEnd = matcher.end() + subText.length() - matcher.group().length();
        // Edits the caller's builder in place.
        spannedString.replace(matcher.start(), matcher.end(), subText);

        CustomSubscriptSpan subscriptSpan = new CustomSubscriptSpan(4f);
        // An alias rather than a copy, so the spans set below land on spannedString itself.
        SpannableStringBuilder nonspannedSubString = spannedString;

        nonspannedSubString.setSpan(
           subscriptSpan, matcher.start(),
           newEnd,
           Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        nonspannedSubString.setSpan(new RelativeSizeSpan(0.8f), matcher.start(), newEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The prefix ends right after the subscript, so a symbol that follows it stays in the
        // remainder. For example, "X®ab" (newEnd 2) splits into "X®" and "ab".
        SpannableStringBuilder nonspannedLeftSubstring = (SpannableStringBuilder) nonspannedSubString.subSequence(0,
                newEnd);
        SpannableStringBuilder remainder = (SpannableStringBuilder) spannedString.subSequence(
                newEnd, spannedString.length());
        return new SpanResult(nonspannedLeftSubstring, remainder);
    }


    public static ImageSpan createImageSpan(
            String brandSymbol,
            Context context,
            int textSize,
            boolean bottomAligned,
            int color) {
        // A symbol missing from imgOptions yields 0 and no span, and the caller then falls back to
        // a subscript.
        int drawableResId = getDrawableResId(brandSymbol);
        if (drawableResId == 0) {
            return null;
        }
        Drawable drawable = ContextCompat.getDrawable(context, drawableResId);

        // Color 0 means no tint; mutate gives this drawable its own state so the filter does not
        // spread to other drawables loaded from the same resource.
        if (color != 0) {
            drawable.mutate();
            drawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        }
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();

        // Keeps the aspect ratio at a height of textSize, rounding down: a 40 by 20 drawable at
        // text size 30 gets width 60.
        int width = (w * textSize) / h;

        // With a text size of zero or less, the bounds are left as the drawable already has them.
        if (textSize > 0) {
            drawable.setBounds(0, 0, width, textSize);
        }
        ImageSpan imageSpan = new ImageSpan(drawable,
                bottomAligned ? DynamicDrawableSpan.ALIGN_BOTTOM : DynamicDrawableSpan.ALIGN_BASELINE);
        return imageSpan;
    }


    /**
     * Gives the drawable id registered for the symbol, or 0 when there is none.
     */
    public static int getDrawableResId(String brandSymbol) {
        SpanImgOpt opt = imgOptions.get(brandSymbol);
        return opt == null ? 0 : opt.drawableResId;
    }

}
