/*
 * Shows a compact financing summary (monthly payment, number of months and TAEG with its label)
 * inside a horizontal-or-vertical LinearLayout inflated from a fixed layout. Every constructor
 * funnels into initialize, which prepares two font spans, inflates the layout and then looks up
 * the child views. setData stores the model and calls bindData, which copies its fields into those
 * views. formatWithCount builds the styled month-count text, and subclasses reuse it along with
 * the shared fields. bindViews must run before bindData, because bindData writes to the views it
 * looks up.
 */
package com.prirazo.yourdigitalcar.view.financialdata;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.modelview.financialdata.FinancialRecapModelView;
import com.prirazo.yourdigitalcar.view.ui.TypefaceUtils;
import com.prirazo.yourdigitalcar.view.ui.span.CustomTypefaceSpan;
import com.fennelia.android.ui.widget.customfont.CustomFontTextView;

import org.apache.commons.lang3.StringUtils;

/**
 * Fields are protected so a subclass can inflate its own layout and still reuse the binding and
 * formatting logic here.
 */
public class FinancialRecapCollapsedView extends LinearLayout {
    protected Context context;
    protected View layoutView;
    protected FinancialRecapModelView data;
    /**
     * Shared span instances created once in initialize; formatWithCount attaches the same object
     * to several SpannableStrings.
     */
    protected CustomTypefaceSpan semiBoldSpan;
    protected CustomTypefaceSpan regularSpan;
    protected TextView taegLabelView;
    protected TextView monthPaymentCountView;
    protected TextView monthPaymentView;
    protected TextView taegView;

    public FinancialRecapCollapsedView(Context context) {
        super(context);
        initialize(context, null);
    }

    /**
     * Called from every constructor, so a subclass override runs before that subclass's own
     * constructor body; attrs is accepted but not read here.
     */
    protected void initialize(Context context, @Nullable AttributeSet attrs) {
        this.context = context;
        semiBoldSpan = new CustomTypefaceSpan("", TypefaceUtils.getTypeface(context,"font/OpenSans-SemiBold.ttf"));
        regularSpan = new CustomTypefaceSpan("", TypefaceUtils.getTypeface(context,"font/OpenSans-Regular.ttf"));
        // Passing this as root attaches the layout to this view; layoutView is the root returned
        // by inflate, which here is this view itself.
        layoutView = inflate(context, R.layout.custom_view_financial_recap_collapsed, this);
        bindViews();
    }

    protected void bindViews() {
        if (layoutView == null) {
            return;
        }
        // The casts require the layout to declare these ids as CustomFontTextView; a different
        // widget type would throw ClassCastException.
        monthPaymentView = (CustomFontTextView) layoutView.findViewById(R.id.fr_month_payment);
        monthPaymentCountView = (CustomFontTextView) layoutView.findViewById(R.id.fr_month_payment_count);
        taegView = (CustomFontTextView) layoutView.findViewById(R.id.fr_taeg);
        taegLabelView = (CustomFontTextView) layoutView.findViewById(R.id.fr_taeg_label);
    }

    public FinancialRecapModelView getData() {
        return data;
    }

    /**
     * Binding happens immediately, so calling this before initialize has finished would hit unset
     * views.
     */
    public void setData(@NonNull FinancialRecapModelView data) {
        this.data = data;
        bindData();
    }

    public FinancialRecapCollapsedView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public FinancialRecapCollapsedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    /**
     * Null model is a no-op, leaving whatever text was shown before.
     */
    protected void bindData() {
        if (data == null) {
            return;
        }
        // defaultString turns a null amount into an empty text rather than showing "null".
        monthPaymentView.setText(StringUtils.defaultString(data.getPaymentAmount()));

        // The month count is an int, so it is always rendered; e.g. 36 with a "%d months" template
        // gives "36 months" with the number in semi-bold.
        monthPaymentCountView.setText(formatWithCount(context.getString(R.string.financial_recap_collapsed_month_payment_count), data.getMonthCount()));
        taegView.setText(StringUtils.defaultString(data.getTaeg()));
        taegLabelView.setText(StringUtils.defaultString(data.getTaegLabel()));
    }

    @TargetApi(21)
    public FinancialRecapCollapsedView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context, attrs);
    }

    // Replaces the %d placeholder with the count in semi-bold; the surrounding text uses the regular font.
    protected Spannable formatWithCount(String string, int countNumber) {
        // Example: "Paid in %d months" with 36 gives text "Paid in ", text2 " months" and sign
        // "36". Only the first "%d" is replaced; a later one stays literal in text2, and the
        // "<sup>" branch below is never reached.
        if (string.indexOf("%d") != -1) {
            String text = string.substring(0, string.indexOf("%d"));
            String text2 = string.substring(string.indexOf("%d") + 2, string.length());
            String sign = String.valueOf(countNumber);
            SpannableString part1 = new SpannableString(text);
            part1.setSpan(regularSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString part2 = new SpannableString(sign);
            part2.setSpan(semiBoldSpan, 0, sign.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString part3 = new SpannableString(text2);
            part3.setSpan(regularSpan, 0, text2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return new SpannableStringBuilder().append(part1).append(part2).append(part3);
        }
        // Without a placeholder, strings containing "<sup>" are parsed as HTML so the superscript
        // renders; countNumber is ignored in both remaining branches.
        if (string.contains("<sup>")){
            SpannableString fullText = new SpannableString(Html.fromHtml(string));
            return fullText;
        }
        else {
            SpannableString fullText = new SpannableString(string);
            return fullText;
        }
    }
}
