/*
 * Shows a pair of radio buttons, accept and refuse, with an optional description and an error
 * line, and tracks which answer was chosen. init reads the XML attributes, binds the children,
 * applies colour tints through styleButton and attaches a checked-change listener to each button.
 * Those listeners update accepted and pass the new answer to the registered callback. validate
 * checks that a mandatory question has a checked button and shows or hides the error line through
 * setErrorState.
 */
package com.prirazo.yourdigitalcar.view.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.prirazo.yourdigitalcar.R;
import com.fennelia.android.ui.widget.customfont.CustomFontRadioButton;
import com.fennelia.android.ui.widget.customfont.CustomFontTextView;

public class ValidatedRadioButtonsDescriptionView extends RelativeLayout {

    private View rootView;
    private Context context;

    private CustomFontRadioButton acceptButton, refuseButton;
    private CustomFontTextView errorText, descriptionText;

    private boolean mandatory = false;
    /**
     * False both before any choice and after a refusal; validate tells these apart through the
     * buttons' checked state, not this flag.
     */
    private boolean accepted = false;
    private int buttonColor;
    private boolean hasButtonColor;
    private IValidatedRadioButtonsDescriptionCallback callback;

    public ValidatedRadioButtonsDescriptionView(Context context) {
        super(context);
        init(context, null);
    }

    public ValidatedRadioButtonsDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ValidatedRadioButtonsDescriptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    protected void init(final Context context, AttributeSet attrs) {
        rootView = inflate(context, R.layout.view_validated_radiobuttons, this);
        this.context = context;
        {
            // Indices follow the attribute order of
            // R.styleable.ValidatedRadioButtonsDescriptionView.
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ValidatedRadioButtonsDescriptionView, 0, 0);
            try {

                final String acceptButtonText = typedArray.getString(3);
                final String refuseButtonText = typedArray.getString(4);
                String description = typedArray.getString(1);
                String error = typedArray.getString(2);
                // XML ids replace the buttons' layout ids; -1 keeps the ids from the layout.
                final int acceptId = typedArray.getResourceId(0, -1);
                final int refuseId = typedArray.getResourceId(6, -1);

                // Without an XML colour, styleButton falls back to black, or to berry
                // for errors.
                buttonColor = typedArray.getColor(5, -1);
                hasButtonColor = typedArray.hasValue(5);


                if (!isInEditMode()) {
                    acceptButton = (CustomFontRadioButton) rootView.findViewById(R.id.policy_accept_rb);
                    refuseButton = (CustomFontRadioButton) rootView.findViewById(R.id.policy_refuse_rb);
                    descriptionText = (CustomFontTextView) rootView.findViewById(R.id.policy_description);
                    errorText = (CustomFontTextView) rootView.findViewById(R.id.vvr_error);

                    if (acceptId > -1) {
                        acceptButton.setId((acceptId));
                    }
                    if (refuseId > -1) {
                        refuseButton.setId((refuseId));
                    }
                    acceptButton.setText(acceptButtonText);
                    refuseButton.setText(refuseButtonText);
                    // An empty or missing error attribute leaves the layout's own error text in
                    // place.
                    if (!TextUtils.isEmpty(error)) {
                        errorText.setText(error);
                    }

                    // The description line is shown only when the attribute holds at least one
                    // character; null or empty hides it.
                    if (description != null && description.length() != 0) {
                        descriptionText.setVisibility(VISIBLE);
                        descriptionText.setText(description);
                    } else {
                        descriptionText.setVisibility(GONE);
                    }
                    // Both buttons start with the non-error styling.
                    styleButton(acceptButton, false);
                    styleButton(refuseButton, false);

                    // Calls with isChecked false are ignored, so a button that unchecks neither
                    // changes accepted nor triggers the callback; only the newly checked button
                    // reports.
                    acceptButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                accepted = true;
                            }
                            if (callback != null && isChecked) {
                                callback.onAnswerChanged(accepted);
                            }
                        }
                    });

                    refuseButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                accepted = false;
                            }
                            if (callback != null && isChecked) {
                                callback.onAnswerChanged(accepted);
                            }
                        }
                    });

                }

            } finally {
                typedArray.recycle();
            }
        }
    }


    /**
     * setChecked fires the button's listener, so a registered callback hears the default answer as
     * well.
     */
    public void setDefaultAnswer(boolean accepted) {
        if (accepted) {
            acceptButton.setChecked(true);
        } else {
            refuseButton.setChecked(true);
        }
    }

    /**
     * The error line is shown in input_error when true and hidden when false; the colour still
     * changes in both cases.
     */
    public void setErrorState(boolean isErrorState) {
        int visibility = isErrorState ? VISIBLE : GONE;
        errorText.setVisibility(visibility);
        int textColor = isErrorState ? ContextCompat.getColor(context, R.color.input_error) : ContextCompat.getColor(context, R.color.textColorNormal);
        errorText.setTextColor(textColor);
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public void setValidatedRadioButtonsCallback(IValidatedRadioButtonsDescriptionCallback callback) {
        this.callback = callback;
    }

    public boolean validate() {
        // With mandatory true and neither button checked, the result is false and the error line
        // appears. Non-mandatory questions always pass and hide the error line.
        boolean validated = !mandatory || (acceptButton.isChecked() || refuseButton.isChecked());
        setErrorState(!validated);
        return validated;
    }

    /**
     * With an XML colour, only the checked tint uses it, and the unchecked tint and both text
     * colours are black. Without one, all four colours are black, or berry when error is true.
     */
    private void styleButton(CustomFontRadioButton button, boolean error) {
        int backgroundColor = buttonColor;
        int stroke = buttonColor;
        int text = buttonColor;
        int textDisabled = buttonColor;

        if (!hasButtonColor) {
            if (!error) {
                backgroundColor = ContextCompat.getColor(context, R.color.black);
                stroke = ContextCompat.getColor(context, R.color.black);
                text = ContextCompat.getColor(context, R.color.black);
                textDisabled = ContextCompat.getColor(context, R.color.black);

            } else {
                backgroundColor = ContextCompat.getColor(context, R.color.berry);
                stroke = ContextCompat.getColor(context, R.color.berry);
                text = ContextCompat.getColor(context, R.color.berry);
                textDisabled = ContextCompat.getColor(context, R.color.berry);
            }
        } else {
            stroke = ContextCompat.getColor(context, R.color.black);
            text = ContextCompat.getColor(context, R.color.black);
            textDisabled = ContextCompat.getColor(context, R.color.black);

        }

        // Each button is either checked or not, so exactly one of the two states matches:
        // unchecked takes stroke and checked takes backgroundColor.
        ColorStateList buttonStates = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked},
                        new int[]{android.R.attr.state_checked}
                },
                new int[]{

                        stroke,
                        backgroundColor
                }
        );
        // The text follows the same two states: unchecked takes textDisabled and checked takes
        // text.
        ColorStateList textStates = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked},
                        new int[]{android.R.attr.state_checked}
                },
                new int[]{

                        textDisabled,
                        text
                }
        );

        CompoundButtonCompat.setButtonTintList(button, buttonStates);
        button.setTextColor(textStates);
    }


    public interface IValidatedRadioButtonsDescriptionCallback {
        void onAnswerChanged(boolean accepted);
    }

    public boolean isAccepted() {
        return accepted;
    }
}
