/*
 * A composite stepper: inflated plus and minus buttons move a StepPickerSetupData either by a
 * fixed step between min and max or through a fixed array of values. The EditText shows the value
 * with no fraction digits, followed by a suffix. After setEditable the label accepts typing:
 * focusing strips the formatting, each text change restarts a delay timer, and when it fires the
 * typed number is clamped or snapped to the nearest array value and committed. Each committed
 * change rewrites the label and calls the StepChangeListener with this view's id. The button
 * handlers do nothing until setData has supplied data.
 */
package com.prirazo.yourdigitalcar.view.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.utils.KeyboardUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

public class StepPickerView extends LinearLayout implements View.OnClickListener, TextWatcher, View.OnFocusChangeListener {
    private boolean focused = false;


    /**
     * Delay in milliseconds between the last typed change and the commit attempt.
     */
    private long repeatDelay = 1500;
    private long lastChangeTime = 0;
    Handler handler = new Handler();
    private Runnable commitRunnable = new Runnable() {
        public void run() {
            // Commits only if more than repeatDelay-500 ms, 1000 ms by default, have passed since
            // the last change. afterTextChanged removes earlier posts, so usually only one
            // runnable is pending.
            if (System.currentTimeMillis() > lastChangeTime + repeatDelay - 500) {
                commitInput();
                label.clearFocus();
                label.setEnabled(false);
                label.setEnabled(true);
                label.isFocusableInTouchMode();
            }
        }
    };

    public interface StepChangeListener {
        void onStepChanged(int id, float value);
    }

    /**
     * Two modes: continuous, with values null and min, max and step set, or list, with values and
     * valueIndex set. The suffix is stored with a leading space.
     */
    public static class StepPickerSetupData implements Parcelable {
        float   value;
        float   minValue;
        float   maxValue;
        float   step;
        float[] values;
        int     valueIndex;

        String suffix;

        public StepPickerSetupData(final float value,
                                   final float minValue,
                                   final float maxValue,
                                   final float step,
                                   final String suffix) {
            this.value = value;
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.step = step;
            this.suffix = " " + suffix;
        }

        /**
         * In list mode min, max and step stay 0. A maxValue of 0 disables the upper clamp in
         * incrementStep and commitInput, while a min of 0 still lifts negative typed input to 0.
         */
        public StepPickerSetupData(final float[] values, final int valueIndex, final String suffix) {
            this.values = values;
            this.valueIndex = valueIndex;
            this.suffix = " " + suffix;
            // valueIndex must lie within values, or the array access throws.
            this.value = values[valueIndex];
        }

        public float getValue() {
            return value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            // The write order must match the read order in the Parcel constructor exactly. A null
            // values array round-trips as null.
            dest.writeFloat(this.value);
            dest.writeFloat(this.minValue);
            dest.writeFloat(this.maxValue);
            dest.writeFloat(this.step);
            dest.writeFloatArray(this.values);
            dest.writeInt(this.valueIndex);
            dest.writeString(this.suffix);
        }

        protected StepPickerSetupData(final Parcel in) {
            this.value = in.readFloat();
            this.minValue = in.readFloat();
            this.maxValue = in.readFloat();
            this.step = in.readFloat();
            this.values = in.createFloatArray();
            this.valueIndex = in.readInt();
            this.suffix = in.readString();
        }

        public static final Parcelable.Creator<StepPickerSetupData> CREATOR =
                new Parcelable.Creator<StepPickerSetupData>() {
                    @Override
                    public StepPickerSetupData createFromParcel(final Parcel source) {
                        return new StepPickerSetupData(source);
                    }

                    @Override
                    public StepPickerSetupData[] newArray(final int size) {
                        return new StepPickerSetupData[size];
                    }
                };
    }

    private View            rootView;
    private TextView        plusButton;
    private TextView        lessButton;
    private EditText label;
    private StepChangeListener stepChangeListener;
    private StepPickerSetupData data;
    private Activity activity;
    private String pendingText;

    private static NumberFormat numberFormat;

    static {
        // Shared by all instances: '.' groups digits, ',' marks decimals, and no fraction digits
        // are shown, so 1250.7 displays as "1.251".
        DecimalFormatSymbols simbole = new DecimalFormatSymbols();
        simbole.setGroupingSeparator('.');
        simbole.setDecimalSeparator(',');
        numberFormat = new DecimalFormat("###,###.###", simbole);
        numberFormat.setMaximumFractionDigits(0);
    }

    private void updateLabelText()
    {
        // Example: value 1250 with suffix " km" shows "1.250 km".
        label.setText(numberFormat.format(data.value) + data.suffix);
    }
    private void refreshLabel() {
        if (data != null) {
            updateLabelText();
        }
    }

    public StepPickerSetupData getData() {
        return data;
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.step_picker_btn_less:
                decrementStep();
                break;

            case R.id.step_picker_btn_plus:
                incrementStep();
                break;
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        focused = hasFocus;
        if (focused) {
            // Strips the suffix, the euro sign and grouping dots so the user edits a bare number.
            // Example: "1.250 €" becomes "1250".
            String t = label.getText().toString().replace(data.suffix.trim(), "").replaceAll("€", "");
            // Only grouping dots need removing, because the format never emits fraction digits.
            t = t.replaceAll("\\.", "");
            t = t.trim();
            label.setText(t);
        } else {
            // Losing focus before the timer fires drops the pending edit: the runnable is
            // cancelled and the label shows data.value again.
            handler.removeCallbacks(commitRunnable);
            updateLabelText();
        }
    }

    public void setData(@NonNull final StepPickerSetupData data) {
        this.data = data;
        refreshLabel();
    }

    public void setEditable(Activity activity) {

        label.setEnabled(true);
        label.setFocusableInTouchMode(true);
        label.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        // Removing before adding keeps a single TextWatcher registration when this is called more
        // than once. The activity is kept so commitInput can hide the keyboard.
        label.removeTextChangedListener(this);
        label.addTextChangedListener(this);
        label.setOnFocusChangeListener(this);
        this.activity = activity;
    }

    public void setStepChangeListener(final StepChangeListener listener) {
        this.stepChangeListener = listener;
    }

    private void notifyStepChanged() {
        if (this.stepChangeListener == null) {
            return;
        }

        // rootView is the return value of inflate with this view as the root, so the id passed is
        // the picker's own id.
        this.stepChangeListener.onStepChanged(rootView.getId(), data.value);
    }

    private void decrementStep() {
        if (this.data == null) {
            return;
        }

        float value = data.value;

        if (data.values == null) {
            // Clamps at the minimum. Example: min 0, step 5, value 3 gives 0.
            value = (data.value - data.step < data.minValue) ? data.minValue : (data.value - data.step);
        } else {
            // In list mode the index stops at 0.
            if (data.valueIndex > 0) {
                data.valueIndex--;
                value = data.values[data.valueIndex];
            }
        }

        // The listener fires only on a real change, so presses at a bound notify nothing.
        if (value != data.value) {
            data.value = value;
            this.updateLabelText();
            this.notifyStepChanged();
        }
    }

    private void incrementStep() {
        if (this.data == null) {

            return;

        }

        float value = data.value;

        if (data.values == null) {

            // The clamp applies only when maxValue is non-zero.
            if (data.value + data.step > data.maxValue && data.maxValue != 0) {

                value = data.maxValue;
            } else {

                value = data.value + data.step;

            }
        } else {

            if (data.valueIndex < data.values.length - 1) {

                data.valueIndex++;

                value = data.values[data.valueIndex];

            }
        }

        if (value != data.value) {

            data.value = value;

            this.updateLabelText();

            this.notifyStepChanged();

        }

    }

    protected void initViews(final Context context, @Nullable final AttributeSet attrs) {
        rootView = inflate(context, R.layout.custom_step_picker_view, this);

        plusButton = (TextView)rootView.findViewById(R.id.step_picker_btn_plus);
        lessButton = (TextView)rootView.findViewById(R.id.step_picker_btn_less);
        label = (EditText) rootView.findViewById(R.id.step_picker_label);
        // The label starts read-only, and setEditable opens it for typing.
        label.setFocusable(false);
        label.setEnabled(false);
        lessButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);
    }

    public StepPickerView(final Context context) {
        super(context);

        initViews(context, null);
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {

        // Text set by code while unfocused, as in updateLabelText, is ignored, so only edits made
        // while focused schedule a commit.
        if (!focused) return;

        float value = 0;
        if (!TextUtils.isEmpty(s.toString())) {
            value=Float.valueOf( s.toString().replace(data.suffix.trim(), "").replaceAll("€", "").replaceAll("\\.", "").trim());
        }


        // Each differing change pushes the commit back. Typing 1, 2, 5 in quick succession leaves
        // one commit scheduled 1500 ms after the last key.
        if (value != data.value) {
            this.lastChangeTime = System.currentTimeMillis();
            this.pendingText = s.toString();
            handler.removeCallbacks(commitRunnable);
            handler.postDelayed(commitRunnable, repeatDelay);
        }
    }

    private void commitInput() {

        float value = 0;
        if (!TextUtils.isEmpty(pendingText)) {
            value=  Float.valueOf( pendingText);
        }
        // Clamp first, then in list mode snap to the nearest entry. Example: values {10,20,50} and
        // input 34 give 20, since |20-34|=14 beats both 24 and 16. On a tie the earlier index wins
        // because of the strict less-than.
        value = value < data.minValue ? data.minValue : value;
        value = value > data.maxValue && data.maxValue != 0 ? data.maxValue : value;
        if (data.values != null) {
            int nearest = 0;
            for (int i = 1; i < data.values.length; i++) {
                if (Math.abs(data.values[i] - value) < Math.abs(data.values[nearest] - value)) {
                    nearest = i;
                }
            }
            data.valueIndex = nearest;
            value = data.values[nearest];
        }

        if (value != data.value) {
            data.value = value;
            // The keyboard is hidden only when the committed value differs from the current one.
            KeyboardUtils.hideKeyboard(activity);
            this.updateLabelText();
            this.notifyStepChanged();
        }
    }

    public StepPickerView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);

        initViews(context, attrs);
    }

    public StepPickerView(final Context context, @Nullable final AttributeSet attrs,
                          final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context, attrs);
    }


}
