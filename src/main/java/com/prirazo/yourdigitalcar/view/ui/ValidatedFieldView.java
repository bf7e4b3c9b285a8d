/*
 * Builds a form field from an inflated layout: a title, an EditText inside a framed layout, an
 * optional action area and an error line. init reads the XML attributes, binds the children and
 * installs text, focus and click listeners. Those listeners and callers drive setState, which sets
 * the fonts, frame, error visibility and, through applyTextColors, the colours. validate runs an
 * interceptor and then combines the mandatory flag, the last seen text and the current state.
 * setDatePicker and setMultiChoice turn the EditText into a tap target that opens a dialog and
 * writes the chosen value back.
 */
package com.prirazo.yourdigitalcar.view.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.DateUtils;
import com.prirazo.yourdigitalcar.view.utils.WidgetUtils;
import com.fennelia.android.ui.widget.customfont.CustomFontEditText;
import com.fennelia.android.ui.widget.customfont.CustomFontTextView;
import com.fennelia.android.ui.widget.customfont.TypefaceHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ValidatedFieldView extends RelativeLayout {

    private View rootView;

    /**
     * Null when the view is built in edit mode; getTextValue checks for that, the other public
     * methods do not.
     */
    CustomFontEditText editText;
    private CustomFontTextView errorText, titleText;
    private RelativeLayout actionLayout;
    private LinearLayout editTextLayout;
    private IActionListener actionListener;
    private IErrorListener errorListener;
    IOnFieldTapListener fieldTapListener;

    Context context;
    /**
     * Set only by a pick in setMultiChoice, and passed back as the preselected item, so it is null
     * until the first pick.
     */
    String textValue;

    private IValidatedFieldTextChangeInterceptor textChangeInterceptor;
    private IValidatedFieldDatePickerListener datePickerListener;
    /**
     * When set, validate runs this instead of textChangeInterceptor; plain text edits never call
     * it.
     */
    private IValidatedFieldTextChangeInterceptor finalInterceptor;

    /**
     * The matching *ColorSet flag tells whether a colour was set in XML. Without one,
     * applyTextColors uses the state colour, or black.
     */
    private int titleColor = -1;
    private int errorColor = -1;
    private int inputTextColor = -1;
    private boolean titleColorSet = false;
    private boolean errorColorSet = false;
    private boolean inputTextColorSet = false;
    /**
     * Applied to errorText in applyTextColors only when it is not -1.
     */
    private int maxErrorLines = -1;


    private boolean hasError = false;
    private boolean mandatory = false;
    /**
     * Updated only by the text watcher, so validate sees the text from the last change, not text
     * read at validation time.
     */
    private boolean hasText = false;
    private boolean errorAlwaysVisible = false;
    /**
     * Zero means no date is known yet; setDatePicker seeds it once and each dialog pick overwrites
     * it.
     */
    private long selectedDateMillis = 0;
    /**
     * This starts as ERROR, but init switches it to DEFAULT when the view is not in edit mode.
     */
    private EnumValidatedFieldViewStates state = EnumValidatedFieldViewStates.ERROR;

    public ValidatedFieldView(Context context) {
        super(context);
        init(context, null);
    }

    public ValidatedFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ValidatedFieldView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Child views are bound unless the view is in edit mode; the public methods below use them
     * directly.
     */
    protected void init(final Context context, AttributeSet attrs) {
        rootView = inflate(context, R.layout.view_validated_field, this);
        this.context = context;
        {
            // The integer indices below follow the attribute order of
            // R.styleable.ValidatedFieldView, so reordering that styleable changes what each index
            // reads.
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ValidatedFieldView, 0, 0);
            try {
                int inputType = typedArray.getInt(0, 0);

                //Per sicurezza forzo il fatto che l'inputType non sia mai 0
                if (inputType <= 0)
                    inputType = InputType.TYPE_CLASS_TEXT;
                String title = typedArray.getString(8);
                String error = typedArray.getString(3);
                String text = typedArray.getString(7);
                boolean actionVisible = typedArray.getBoolean(1, false);
                errorAlwaysVisible = typedArray.getBoolean(4, false);

                // -1 is also opaque white as a colour int, so the hasValue flags on the next
                // lines, not these values, record whether a colour was given.
                titleColor = typedArray.getColor(9, -1);
                errorColor = typedArray.getColor(5, -1);
                inputTextColor = typedArray.getColor(10, -1);
                titleColorSet = typedArray.hasValue(9);
                errorColorSet = typedArray.hasValue(5);
                inputTextColorSet = typedArray.hasValue(10);
                // A resource id from XML replaces the EditText's own id; -1 keeps the layout id.
                final int id = typedArray.getResourceId(2, -1);
                maxErrorLines = typedArray.getColor(6, -1);


                if (!isInEditMode()) {
                    titleText = (CustomFontTextView) rootView.findViewById(R.id.vfv_title);
                    errorText = (CustomFontTextView) rootView.findViewById(R.id.vfv_error);
                    editText = (CustomFontEditText) rootView.findViewById(R.id.vfv_text);
                    editTextLayout = (LinearLayout) rootView.findViewById(R.id.vfv_edit_text_layout);
                    actionLayout = (RelativeLayout) rootView.findViewById(R.id.vfv_action);
                    actionLayout.setVisibility(actionVisible ? VISIBLE : GONE);
                    errorText.setVisibility(!errorAlwaysVisible ? GONE : VISIBLE);
                    if (id > -1) {
                        editText.setId(id);
                    }

                    titleText.setText(title);
                    editText.setText(text);
                    editText.setInputType(inputType);

                    // -1 makes applyTextColors use black wherever no XML colour was set.
                    applyTextColors(-1);
                    errorText.setText(error);
                    // Besides styling, this sets hasError to false and hides the error line unless
                    // errorAlwaysVisible.
                    setState(EnumValidatedFieldViewStates.DEFAULT);


                    editText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // value is never null, because getTextValue falls back to "". With an
                            // interceptor, it decides the state. Without one, any edit clears an
                            // error, back to SELECTED while focused and DEFAULT otherwise.
                            String value = getTextValue();

                            if (value != null && textChangeInterceptor != null) {
                                textChangeInterceptor.intercept(ValidatedFieldView.this, value);
                            }
                            if (textChangeInterceptor == null) {
                                setState(editText.hasFocus() ? EnumValidatedFieldViewStates.SELECTED : EnumValidatedFieldViewStates.DEFAULT);
                            }
                            // Set after the state handling, on every change, including text
                            // written by setTextValue, setDatePicker and setMultiChoice.
                            hasText = !TextUtils.isEmpty(value);

                        }
                    });

                    editText.setOnFocusChangeListener(new OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            // Gaining focus selects the field even while an error shows, which
                            // clears hasError. Losing focus keeps an ERROR state and resets any
                            // other state to DEFAULT.
                            if (hasFocus) {
                                if (fieldTapListener != null) {
                                    fieldTapListener.onFieldTap();
                                }
                                setState(EnumValidatedFieldViewStates.SELECTED);
                            } else {
                                if (!hasError)
                                    setState(EnumValidatedFieldViewStates.DEFAULT);
                            }
                        }
                    });


                    actionLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (actionListener != null) {
                                actionListener.onActionClick();
                            }
                        }
                    });

                    // The error click listener is attached only if errorAlwaysVisible was true at
                    // inflation.
                    if (errorAlwaysVisible) {
                        errorText.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (errorListener != null) {
                                    errorListener.onErrorClick();
                                }
                            }
                        });
                    }
                }

            } finally {
                // Recycled in finally so the TypedArray is released even if a lookup or cast above
                // throws.
                typedArray.recycle();
            }
        }
    }

    /**
     * Returns "" when the EditText is not bound (edit mode) or its text is null.
     */
    public String getTextValue() {
        if (editText != null && editText.getText() != null) {
            return editText.getText().toString();
        }
        return "";
    }

    public void setEditTextEnabled(boolean enabled) {
        editText.setEnabled(enabled);
    }

    public void setErrorText(String text) {
        errorText.setText(text);
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public void setOnFieldTapListener(IOnFieldTapListener listener) {
        this.fieldTapListener = listener;
    }

    public void setActionListener(IActionListener listener) {
        this.actionListener = listener;
    }

    public void setErrorListener(IErrorListener listener) {
        this.errorListener = listener;
    }

    public enum EnumValidatedFieldViewStates {
        DEFAULT, ERROR, SELECTED
    }

    /**
     * Each case sets a colour, a title font, hasError, the frame drawable and the error
     * visibility. ERROR leaves the selected flags as they were, so the selector keeps its last
     * selected look under the error frame. XML colours still win in applyTextColors: in ERROR with
     * errorColorSet, the error line keeps its XML colour while an unset title turns berry.
     */
    public void setState(EnumValidatedFieldViewStates state) {
        this.state = state;
        int textColor = 0;
        int typefaceId = 0;
        switch (state) {
            case DEFAULT:
                textColor = ContextCompat.getColor(context, R.color.black);
                typefaceId = TypefaceUtils.getFontIndex("font/OpenSans-Regular.ttf");
                hasError = false;
                editTextLayout.setBackgroundResource(R.drawable.selector_validated_field_view);
                editTextLayout.setSelected(false);
                editText.setSelected(false);
                errorText.setVisibility(!errorAlwaysVisible ? GONE : VISIBLE);
                break;
            case SELECTED:
                textColor = ContextCompat.getColor(context, R.color.black);
                typefaceId = TypefaceUtils.getFontIndex("font/OpenSans-SemiBold.ttf");
                hasError = false;
                editTextLayout.setBackgroundResource(R.drawable.selector_validated_field_view);
                editTextLayout.setSelected(true);
                editText.setSelected(true);
                errorText.setVisibility(!errorAlwaysVisible ? GONE : VISIBLE);
                break;
            case ERROR:
                textColor = ContextCompat.getColor(context, R.color.berry);
                typefaceId = TypefaceUtils.getFontIndex("font/OpenSans-SemiBold.ttf");
                hasError = true;
                editTextLayout.setBackgroundResource(R.drawable.shape_edittext_rounded_error);
                errorText.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
        applyTextColors(textColor);
        TypefaceHelper.setTypeface(context, typefaceId, titleText);

    }

    /**
     * setText fires the text watcher, so an interceptor or the default state change runs on this
     * value too.
     */
    public void setTextValue(String text) {
        this.editText.setText(text);
    }

    public void setValidatedFieldFinalInterceptor(IValidatedFieldTextChangeInterceptor interceptor) {
        this.finalInterceptor = interceptor;
    }

    public void setValidatedFieldTextChangeInterceptor(IValidatedFieldTextChangeInterceptor interceptor) {
        this.textChangeInterceptor = interceptor;
    }

    /**
     * Runs finalInterceptor if set, otherwise textChangeInterceptor, on the value from
     * StringUtils.defaultString. state is read after the interceptor, so an interceptor that sets ERROR
     * affects the result.
     */
    public boolean validate() {
        String value = "";
        if (editText.getText() != null) {
            value = StringUtils.defaultString(editText.getText().toString());
        }
        if (finalInterceptor != null) {
            finalInterceptor.intercept(this, value);
        } else if (textChangeInterceptor != null) {
            textChangeInterceptor.intercept(this, value);
        }

        // The mandatory part depends on hasText. With mandatory true and the last change leaving
        // the field empty, the result is false. With mandatory false, the result depends only on
        // whether the interceptor or an earlier call left the state at ERROR.
        return (!mandatory || hasText) && state != EnumValidatedFieldViewStates.ERROR;
    }


    /**
     * Called from init with -1 and from setState with the state colour. Each of the three texts
     * takes its XML colour if one was set, otherwise defaultColor.
     */
    private void applyTextColors(int defaultColor) {
        if (defaultColor == -1)
            defaultColor = ContextCompat.getColor(context, R.color.black);
        if (titleColorSet) {
            titleText.setTextColor(titleColor);
        } else {
            titleText.setTextColor(defaultColor);
        }
        if (errorColorSet) {
            errorText.setTextColor(errorColor);
        } else {
            errorText.setTextColor(defaultColor);
        }
        if (maxErrorLines != -1) {
            errorText.setMaxLines(maxErrorLines);
        }
        if (inputTextColorSet) {
            editText.setTextColor(inputTextColor);
        } else {
            editText.setTextColor(defaultColor);
        }


    }

    public boolean isMandatory() {
        return mandatory;
    }



    /**
     * Formats dates with DateUtils.dashDateFormat.
     */
    public void setDatePicker(IValidatedFieldDatePickerListener listener, boolean readOnly, Long currentMillis, long limitMillis) {
        setDatePicker(listener, readOnly, currentMillis, limitMillis, DateUtils.dashDateFormat);
    }


    /**
     * selectedDateMillis is seeded only while it is 0. A first call with null leaves it at 0, and
     * a later call with a value seeds it. Once a date is picked, later calls do not overwrite it,
     * so the dialog opens at the last pick.
     */
    public void setDatePicker(final IValidatedFieldDatePickerListener listener, boolean readOnly, final Long currentMillis, final long limitMillis, final SimpleDateFormat dateFormat) {
        datePickerListener = listener;
        if (selectedDateMillis == 0 && currentMillis != null) {
            selectedDateMillis = currentMillis;
        }
        // Both branches call setText, which runs the text watcher; null clears the field and shows
        // the select hint instead.
        if (currentMillis == null) {
            editText.setText("");
            editText.setHint(R.string.edit_user_select_field_hint);
        } else {
            editText.setText(dateFormat.format(currentMillis));
        }
        if (datePickerListener != null) {
            editText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fieldTapListener != null) {
                        fieldTapListener.onFieldTap();
                    }
                    // The dialog starts at selectedDateMillis and receives limitMillis and a
                    // callback. The callback stores the picked time, writes it in the same format
                    // and then notifies listener, the same object held in datePickerListener.
                    WidgetUtils.showDatePickerDialog(selectedDateMillis, limitMillis, context, new WidgetUtils.IDatePickerDialog() {
                        @Override
                        public void onDateSelected(Calendar calendar) {
                            selectedDateMillis = calendar.getTimeInMillis();
                            editText.setText(dateFormat.format(calendar.getTime()));
                            listener.onDateSet(calendar);
                        }
                    });

                }
            });
        } else {
            // A null listener removes any dialog opener left by an earlier call.
            editText.setOnClickListener(null);
        }
        // Making the EditText non-focusable lets a tap reach the click listener without opening
        // the keyboard. A later call with readOnly false does not restore focusability.
        if (readOnly) {
            editText.setFocusable(false);
            editText.setOnLongClickListener(null);
        }
    }


    /**
     * Opens a single-choice dialog with textValue preselected. A pick updates textValue, then the
     * EditText, then choiceListener.
     */
    public void setMultiChoice(final List<String> choices, final IValidatedFieldMultiChoiceListener choiceListener) {
        // Replaces any click listener set earlier, including a date picker's. The chosen item goes
        // through setText, so the text watcher and any interceptor see it.
        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fieldTapListener != null) {
                    fieldTapListener.onFieldTap();
                }
                WidgetUtils.showSingleChoiceDialog(context, choices, textValue, new WidgetUtils.IMultiChoiceDialog() {
                    @Override
                    public void onItemSelected(String item) {
                        textValue = item;
                        editText.setText( item);
                        choiceListener.onChoiceSelected(item);
                    }
                });
            }
        });
    }

    public interface IActionListener {
        void onActionClick();
    }

    public interface IErrorListener {
        void onErrorClick();
    }

    public interface IOnFieldTapListener {
        void onFieldTap();
    }

    /**
     * Called on each text change and by validate, with the text as a non-null string; it sets the
     * field's state through setState, which validate then reads.
     */
    public interface IValidatedFieldTextChangeInterceptor {
        void intercept(ValidatedFieldView validatedFieldView, String value);
    }


    public interface IValidatedFieldDatePickerListener {
        void onDateSet(Calendar calendar);
    }

    public interface IValidatedFieldMultiChoiceListener {
        void onChoiceSelected(String choice);
    }
}
