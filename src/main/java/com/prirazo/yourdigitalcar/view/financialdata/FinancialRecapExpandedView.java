/*
 * Extends the collapsed financing summary with TAN, leasing rate, final payment amount, an info
 * sub-line and a disclaimer tooltip. It inflates its own expanded layout through the inherited
 * constructor-to-initialize chain, then bindViews adds its extra lookups on top of the parent's.
 * bindData first runs the parent's binding and then overrides the month-count label, toggles
 * optional rows and dividers by null checks on the model, and wires a click on the payment info
 * area. The TAN views are greyed once at bind time when settings report TAN as disabled.
 */
package com.prirazo.yourdigitalcar.view.financialdata;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.repository.SettingsRepository;
import com.prirazo.yourdigitalcar.view.modelview.financialdata.FinancialRecapModelView;
import com.prirazo.yourdigitalcar.view.ui.TypefaceUtils;
import com.prirazo.yourdigitalcar.view.ui.helper.TooltipHelper;
import com.prirazo.yourdigitalcar.view.ui.span.CustomTypefaceSpan;
import com.fennelia.android.ui.widget.customfont.CustomFontTextView;

import org.apache.commons.lang3.StringUtils;

/**
 * The expanded layout must also contain the parent's ids (fr_month_payment, fr_taeg, etc.),
 * because super.bindViews looks them up there.
 */
public class FinancialRecapExpandedView extends FinancialRecapCollapsedView {
    private CustomFontTextView paymentCountSubLineView;

    private View paymentInfoView;

    private TextView tanLabelView;

    private TextView tanView;

    private TextView leasingRateView;

    private TextView lastPaymentAmountView;

    private LinearLayout taegLayout;
    private LinearLayout tanLayout;
    private LinearLayout leasingLayout;
    private LinearLayout finalPaymentLayout;

    private View dividerLeft;
    private View dividerRight;

    public FinancialRecapExpandedView(Context context) {
        super(context);
    }

    /**
     * Overrides the parent's version completely so only the expanded layout is inflated; the
     * parent constructors invoke this override.
     */
    @Override
    protected void initialize(Context context, @Nullable AttributeSet attrs) {
        this.context = context;
        layoutView = inflate(context, R.layout.custom_view_financial_recap_expanded, this);
        semiBoldSpan = new CustomTypefaceSpan("", TypefaceUtils.getTypeface(context,"font/OpenSans-SemiBold.ttf"));
        regularSpan = new CustomTypefaceSpan("", TypefaceUtils.getTypeface(context,"font/OpenSans-Regular.ttf"));

        bindViews();
    }

    @Override
    protected void bindViews() {
        if (layoutView == null) {
            return;
        }
        super.bindViews();
        paymentInfoView = layoutView.findViewById(R.id.fr_month_payment_info);
        paymentCountSubLineView = layoutView.findViewById(R.id.financial_recap_expand_month_payment_count_sub_line);
        tanView = (CustomFontTextView) layoutView.findViewById(R.id.fr_tan);
        tanLabelView = (CustomFontTextView) layoutView.findViewById(R.id.fr_tan_label);
        // Checked once when views are bound; a later change to the setting does not recolour these
        // views until the view is recreated.
        if (SettingsRepository.getInstance().isTanDisabled()) {
            tanView.setTextColor(ContextCompat.getColor(tanView.getContext(), R.color.warm_grey));
            tanLabelView.setTextColor(ContextCompat.getColor(tanLabelView.getContext(), R.color.warm_grey));
        }
        leasingRateView = (CustomFontTextView) layoutView.findViewById(R.id.fr_leasing_rate);

        finalPaymentLayout = layoutView.findViewById(R.id.ll_final_payment_amount);
        lastPaymentAmountView = (CustomFontTextView) layoutView.findViewById(R.id.fr_last_payment_amount);

        taegLayout = layoutView.findViewById(R.id.ll_taeg_layout);
        tanLayout = layoutView.findViewById(R.id.ll_tan_layout);
        leasingLayout = layoutView.findViewById(R.id.ll_leasing_layout);

        dividerLeft = layoutView.findViewById(R.id.percent_divider_left);
        dividerRight = layoutView.findViewById(R.id.percent_divider_right);
    }

    @Override
    public FinancialRecapModelView getData() {
        return data;
    }

    @Override
    public void setData(@NonNull FinancialRecapModelView data) {
        this.data = data;
        bindData();
    }

    public FinancialRecapExpandedView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FinancialRecapExpandedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindData() {
        if (data == null) {
            return;
        }
        // The parent fills the shared views first; the next lines then overwrite the month-count
        // text with a different label template.
        super.bindData();

        paymentCountSubLineView.setText(StringUtils.defaultString(data.getInfoPaymentText()));
        monthPaymentCountView.setText(formatWithCount(context.getString(R.string.financial_recap_first_payment_label), data.getMonthCount()));

        tanView.setText(StringUtils.defaultString(data.getTan()));


        // Only null hides the row: an empty string still shows the row with blank text. The right
        // divider hides with the leasing row.
        if (data.getLeasingRate() == null) {
            leasingLayout.setVisibility(GONE);
            dividerRight.setVisibility(GONE);
        } else {
            leasingLayout.setVisibility(VISIBLE);
            dividerRight.setVisibility(VISIBLE);
            leasingRateView.setText(StringUtils.defaultString(data.getLeasingRate()));
        }


        // Same rule for the final payment row: null hides it, any non-null value (even empty)
        // shows it.
        if (data.getLastPaymentDisplayValue() == null) {
            finalPaymentLayout.setVisibility(GONE);
        } else {
            finalPaymentLayout.setVisibility(VISIBLE);
            lastPaymentAmountView.setText(StringUtils.defaultString(data.getLastPaymentDisplayValue()));
        }

        // A new listener replaces the old one on each bind; it reads the data field when clicked,
        // so it reflects the most recent setData.
        paymentInfoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty or missing disclaimer makes the click do nothing; otherwise a tooltip
                // anchored on the clicked view shows the text.
                if (!TextUtils.isEmpty(data.getDisclaimer())) {
                    TooltipHelper tooltipHelper = new TooltipHelper(view);
                    tooltipHelper.show(null, null, StringUtils.defaultString(data.getDisclaimer()));
                }
            }
        });
    }

    @TargetApi(21)
    public FinancialRecapExpandedView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
