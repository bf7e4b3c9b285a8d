/*
 * A LinearLayout that turns three inflated children, a minus view, a plus view and an EditText,
 * into a numeric stepper. The constructor stores ids, limits and format strings. onFinishInflate
 * then finds the views, builds the DecimalFormat through setLabelPattern, seeds an empty label
 * with the default, and wires listeners and button states. The label text is the only store of the
 * current value: getPickerValue parses it on every call and setPickerValue formats into it, so
 * every step and pattern change round-trips through the format. mIsClickOnly chooses between plain
 * clicks and a RepeatListener for press-and-hold.
 */
package com.prirazo.yourdigitalcar.view.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.ui.listener.RepeatListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class PickerContainerView extends LinearLayout {
    /**
     * Value range and step size. Without the attribute, mMaxValue is Integer.MAX_VALUE as a float,
     * and mDeltaValue defaults to 1.
     */
    private float mMinValue, mMaxValue, mDefaultValue, mDeltaValue;
    /**
     * bindClickListeners copies these into each new RepeatListener, so a change reaches the
     * buttons only at the next rebind, such as through setIsClickOnly.
     */
    private int mNormalPressInterval, mInitialPressIntervalDeltaMultiplier;
    /**
     * Resource ids read from attributes and resolved to views in onFinishInflate, where a missing
     * view throws.
     */
    private int mPlusButtonId, mLessButtonId;
    private View mPlusButton;
    private View mLessButton;

    /**
     * Pattern and separator strings may be null. setLabelPattern then falls back to "###,###.###"
     * with ',' as the decimal and '.' as the grouping separator.
     */
    private String mLabelPattern;
    private String mDecimalSeparator;
    private String mGroupingSeparator;
    private boolean mIsClickOnly;

    /**
     * Built in setLabelPattern. Until then it is null, and getPickerValue falls back to mMinValue.
     * setPickerValue needs both this and etLabel, so it must not run before onFinishInflate.
     */
    private DecimalFormat mDecimalFormat;
    private EditText etLabel;
    private int mLabelId;

    public PickerContainerView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    /**
     * Reads user provided attributes
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        // attrs is null from the one-argument constructor, so every read below returns its
        // default.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PickerContainerView);

        // Positional indices into R.styleable.PickerContainerView. A missing attribute yields id
        // 0.
        mLessButtonId = a.getResourceId(0, 0);
        mPlusButtonId = a.getResourceId(1, 0);
        mLabelId=a.getResourceId(8,0);
        // The styleable has no minimum or press interval attributes: these keep their defaults,
        // which the setters change.
        this.mMaxValue = a.getFloat(9, Integer.MAX_VALUE);
        this.mMinValue = 0.0f;
        // Falls back to the minimum, which is always 0 at this point because it was set on the
        // line above.
        mDefaultValue = a.getFloat(3, this.mMinValue);
        mDeltaValue = a.getFloat(4, 1.0f);
        mInitialPressIntervalDeltaMultiplier = 400;
        mNormalPressInterval = 100;
        mIsClickOnly = a.getBoolean(2, false);
        mLabelPattern = a.getString(5);
        mDecimalSeparator = a.getString(6);
        mGroupingSeparator = a.getString(7);

        // The TypedArray goes back to the framework here and must not be read afterwards.
        a.recycle();
    }

    /***
     * Binds click listeners. If there is a RepeatListener bound to these views, it will replaced.
     * If mIsClickOnly is true, replaces repeat listener with a click listener.
     */
    private void bindClickListeners() {
        // Each branch clears the other kind of listener first, so switching modes never leaves a
        // click and a touch listener on the same button.
        if (mIsClickOnly) {
            mLessButton.setOnTouchListener(null);
            mLessButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    decrement();
                }
            });

            mPlusButton.setOnTouchListener(null);
            mPlusButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    increment();
                }
            });
        } else {
            mLessButton.setOnClickListener(null);
            // RepeatListener receives the two interval fields and the callback it invokes. Here
            // the callback steps down by one delta.
            mLessButton.setOnTouchListener(new RepeatListener(mInitialPressIntervalDeltaMultiplier, mNormalPressInterval, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    decrement();
                }
            }));

            mPlusButton.setOnClickListener(null);
            mPlusButton.setOnTouchListener(new RepeatListener(mInitialPressIntervalDeltaMultiplier, mNormalPressInterval, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    increment();
                }
            }));
        }
    }

    public void decrement() {
        decrementBy(1);
    }

    /**
     * Steps down times times, clamping at mMinValue, and re-reads the label each time. Example:
     * min 0, delta 1.5, value 2 gives 0.5, then 0.5-1.5 < 0 clamps to 0. A times of 0 or less
     * changes nothing but still refreshes the buttons.
     */
    public void decrementBy(int times) {

        // This early return also skips updateButtonStates.
        if (getPickerValue() <= mMinValue)
            return;

        for (int i = 0; i < times; i++) {
            float newValue = getPickerValue();
            if (newValue - mDeltaValue >= mMinValue)
                newValue -= mDeltaValue;
            else
                newValue = mMinValue;
            // The next iteration parses this formatted text, so each step starts from the value as
            // the pattern rounded it, not from newValue.
            setPickerValue(newValue);
        }

        updateButtonStates();
    }

    /***
     * Enables or disables buttons based on min and max values
     */
    private void updateButtonStates() {
        // The minus button is enabled only while value > min, and the plus button only while value
        // < max. setEnabled is called only when a button's state actually has to flip.
        float value = getPickerValue();
        if ((value > mMinValue && !mLessButton.isEnabled()) || (value <= mMinValue && mLessButton.isEnabled())) {
            mLessButton.setEnabled(value > mMinValue);
        }
        if ((value < mMaxValue && !mPlusButton.isEnabled()) || (value >= mMaxValue && mPlusButton.isEnabled())) {
            mPlusButton.setEnabled(value < mMaxValue);
        }
    }

    /***
     * Increments amount by 1
     */
    public void increment() {
        incrementBy(1);
    }

    public float getDefaltValue() {
        return mDefaultValue;
    }

    public float getPickerValue() {
        try {
            // Any failure returns mMinValue: a missing format, a missing label, or text the format
            // cannot parse. With the default symbols, "1.234,5" parses to 1234.5.
            return mDecimalFormat.parse(etLabel.getText().toString()).floatValue();
        } catch (Exception ex) {
            return mMinValue;
        }
    }

    @Override
    public boolean isInEditMode() {
        return super.isInEditMode();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The lookup happens here rather than in the constructor because the children exist only
        // after inflation. A missing view throws and aborts inflation.
        mLessButton = findViewById(mLessButtonId);
        if (mLessButton == null) {
            throw new RuntimeException("btn_id_less must be initialized and must refer to a view");
        }

        mPlusButton = findViewById(mPlusButtonId);
        if (mPlusButton == null) {
            throw new RuntimeException("btn_id_plus must be initialized and must refer to a view");
        }
        etLabel=(EditText)findViewById(mLabelId);
        if (etLabel == null) {
            throw new RuntimeException("btn_id_plus must be initialized and must refer to a view");
        }

        // Must run before setPickerValue below, which formats with mDecimalFormat.
        setLabelPattern(mLabelPattern);

        // Only an empty label gets the default, so text given in the layout is kept.
        if (etLabel.getText() == null || etLabel.getText().toString().isEmpty()) {
            setPickerValue(mDefaultValue);
        }
        // Bound last because the handlers read both the format and the label.
        bindClickListeners();
        updateButtonStates();
    }

    /**
     * @param defaltValue New default value
     */
    public void setDefaltValue(float defaltValue) {
        this.mDefaultValue = defaltValue;
    }

    /**
     * @param deltaValue New delta value
     */
    public void setDeltaValue(float deltaValue) {
        this.mDeltaValue = deltaValue;
    }

    /**
     * @param initialPressIntervalDeltaMultiplier New initial press interval
     */
    public void setInitialPressInterval(int initialPressIntervalDeltaMultiplier) {
        // Takes effect only at the next bindClickListeners call.
        this.mInitialPressIntervalDeltaMultiplier = initialPressIntervalDeltaMultiplier;
    }

    /**
     * @param isClickOnly If true, hold click listeners will be replaced by
     *                    regular click listeners
     */
    public void setIsClickOnly(boolean isClickOnly) {
        this.mIsClickOnly = isClickOnly;
        // Rebinds at once, so this needs the buttons and must be called after inflation.
        bindClickListeners();
    }

    /**
     * @param newLabelPattern New label pattern
     */
    public void setLabelPattern(String newLabelPattern) {
        this.mLabelPattern = newLabelPattern;
        // Read with the old format before it is replaced, so the label can be rewritten in the new
        // one. On the first call there is no old format, and the label keeps its inflated text.
        float pickerValue = getPickerValue();
        boolean hadFormat = mDecimalFormat != null;
        mDecimalFormat = new DecimalFormat(mLabelPattern != null ? mLabelPattern : "###,###.###");
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.getDefault());
        // Only the first character of each configured separator string is used.
        decimalFormatSymbols.setDecimalSeparator(mDecimalSeparator != null ? mDecimalSeparator.charAt(0) : ",".charAt(0));
        decimalFormatSymbols.setGroupingSeparator(mGroupingSeparator != null ? mGroupingSeparator.charAt(0) : ".".charAt(0));
        mDecimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
        if (hadFormat) {
            setPickerValue(pickerValue);
        }
    }

    /**
     * @param maxValue New maximum value
     */
    public void setMaxValue(float maxValue) {
        // Neither limit setter clamps the current label or refreshes the buttons. The next step or
        // updateButtonStates call applies them.
        this.mMaxValue = maxValue;
    }

    /**
     * @param minValue New minimum value
     */
    public void setMinValue(float minValue) {
        this.mMinValue = minValue;
    }

    /**
     * @param normalPressInterval New hold repeat normal value
     */
    public void setNormalPressInterval(int normalPressInterval) {
        this.mNormalPressInterval = normalPressInterval;
    }

    /**
     * @param newAmount New amount value
     */
    public void setPickerValue(float newAmount) {
        // The value is formatted as-is: no clamping to min or max, and the pattern may round it.
        etLabel.setText(mDecimalFormat.format(newAmount));
    }

    public PickerContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public PickerContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    /**
     * @param times Increments value times times
     */
    public void incrementBy(int times) {
        // Mirror of decrementBy, clamping at mMaxValue. Example: max 10, delta 3, value 8, times 2
        // gives 10 and then stays 10, and the plus button is disabled afterwards.
        if (getPickerValue() >= mMaxValue)
            return;

        for (int i = 0; i < times; i++) {
            float newValue = getPickerValue();
            if (newValue + mDeltaValue <= mMaxValue)
                newValue += mDeltaValue;
            else
                newValue = mMaxValue;
            setPickerValue(newValue);
        }

        updateButtonStates();
    }

}
