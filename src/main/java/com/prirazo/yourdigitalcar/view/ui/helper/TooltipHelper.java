/*
 * Shows a tooltip above an anchor view whose text stacks up to three parts: a title, a subtitle
 * and a description, each with its own typeface span and text appearance style. show() builds the
 * text with buildText and hands it to the tooltip library's builder. The anchor's context supplies
 * the fonts, the styles and the tooltip itself.
 */
package com.prirazo.yourdigitalcar.view.ui.helper;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.ui.TypefaceUtils;
import com.prirazo.yourdigitalcar.view.ui.span.CustomTypefaceSpan;

import it.sephiroth.android.library.tooltip.Tooltip;

import org.apache.commons.lang3.StringUtils;

public class TooltipHelper {
    private View anchor;

    public TooltipHelper(@NonNull View anchor) {
        this.anchor = anchor;
    }

    /**
     * Null parts become empty and are skipped, along with their separators and spans. For title
     * "Tip", subtitle "Sub" and description "Body", the text is "Tip\nSub\n\nBody", titleEndIndex
     * is 4, headerDescriptionEndIndex is 9, and the description spans run from 9 to 13.
     */
    private CharSequence buildText(String title, String subtitle, String description) {
        if (title == null) title = "";
        if (subtitle == null) subtitle = "";
        if (description == null) description = "";

        int titleEndIndex = 0, headerDescriptionEndIndex = 0;
        String text = "";

        // Header. Uses SemiBold font
        if (!TextUtils.isEmpty(title)) {
            text += title + "\n";

            // Both ends are set here so that, with no subtitle, the description starts right after
            // the title's newline.
            titleEndIndex = text.length();
            headerDescriptionEndIndex = text.length();
        }

        // Subtitle. Uses SemiBold font
        if (!TextUtils.isEmpty(subtitle)) {
            text += subtitle + "\n\n";

            headerDescriptionEndIndex = text.length();
        }

        // Description. Uses Regular font
        if (!TextUtils.isEmpty(description))
            text += description;

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(StringUtils.defaultString(text));

        Typeface headerTypeface = TypefaceUtils.getTypeface(anchor.getContext(), "font/OpenSans-SemiBold.ttf");
        Typeface subtitleTypeface = TypefaceUtils.getTypeface(anchor.getContext(), "font/OpenSans-SemiBold.ttf");
        Typeface descriptionTypeface = TypefaceUtils.getTypeface(anchor.getContext(), "font/OpenSans-Regular.ttf");

        CustomTypefaceSpan headerTypefaceSpan = new CustomTypefaceSpan("", headerTypeface);

        CustomTypefaceSpan subtitleTypefaceSpan = new CustomTypefaceSpan("", subtitleTypeface);

        CustomTypefaceSpan descriptionTypefaceSpan = new CustomTypefaceSpan("", descriptionTypeface);

        // The title spans also cover its trailing newline. When the title is empty, titleEndIndex
        // stays 0 and the subtitle spans start at the beginning.
        if (!TextUtils.isEmpty(title)) {
            spannableStringBuilder.setSpan(headerTypefaceSpan,
                    0, titleEndIndex, 18);
            spannableStringBuilder.setSpan(
                    new TextAppearanceSpan(anchor.getContext(), R.style.TooltipTitleStyle),
                    0, titleEndIndex, 18);
        }

        if (!TextUtils.isEmpty(subtitle)) {
            spannableStringBuilder.setSpan(subtitleTypefaceSpan,
                    titleEndIndex, headerDescriptionEndIndex, 18);
            spannableStringBuilder.setSpan(
                    new TextAppearanceSpan(anchor.getContext(), R.style.TooltipSubtitleStyle),
                    titleEndIndex, headerDescriptionEndIndex, 18);
        }

        // The description spans always end at the full text length, which matches the builder's
        // length because the text is never null here.
        if (!TextUtils.isEmpty(description)) {
            spannableStringBuilder.setSpan(descriptionTypefaceSpan,
                    headerDescriptionEndIndex, text.length(), 18);
            spannableStringBuilder.setSpan(
                    new TextAppearanceSpan(anchor.getContext(), R.style.TooltipDescriptionStyle),
                    headerDescriptionEndIndex, text.length(), 18);
        }

        return spannableStringBuilder;
    }

    public void show(String title, String subtitle, String description) {
        // Anchored above the view, with an arrow, no overlay and the app's tooltip style. Each
        // call makes and shows a new tooltip with the same fixed id.
        Tooltip.make(
                anchor.getContext(),
                new Tooltip.Builder(101)
                        .anchor(anchor, Tooltip.Gravity.TOP)
                        .closePolicy(new Tooltip.ClosePolicy()
                                .insidePolicy(true, false)
                                .outsidePolicy(true, false), 0L)
                        .text(buildText(title, subtitle, description))
                        .withArrow(true)
                        .withOverlay(false)
                        .withStyleId(R.style.TooltipStyle)
                        .build()
        ).show();
    }
}
