/*
 * Turns WrappedEditText fields into read-only pickers. Each field is disabled, and a click on its
 * parent view opens a single-choice or date-picker dialog. The chosen value goes to the listener
 * first and is then written into the field. Date fields keep their value only as text in the given
 * SimpleDateFormat, so a click parses that text back to preselect the picker.
 */
package com.prirazo.yourdigitalcar.view.ui.wet;

import android.view.View;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.DateUtils;
import com.prirazo.yourdigitalcar.view.utils.WidgetUtils;

import io.telvilix.inputcomponents.WrappedEditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public final class WrappedEditTextUtils {

    private WrappedEditTextUtils() {
    }

    public static void bindTextSelector(WrappedEditText editText,
                                        List<String> textOptions,
                                        String defaultValue,
                                        ITextSelectedListener listener) {
        // Typing is blocked, so the dialog opened from the parent is the only input path; the
        // parent must be a View or the cast throws.
        editText.disable();
        // A null default becomes empty text.
        editText.setText(StringUtils.defaultString(defaultValue));

        View parent = (View) editText.getParent();
        // The current text is passed as the preselected option, and the listener sees the value
        // before the field is updated.
        parent.setOnClickListener(v -> WidgetUtils.showSingleChoiceDialog(editText.getContext(), textOptions, editText.getText(), value -> {
            listener.onTextSelected(value);
            editText.setText(value);
        }));
    }

    public static void bindDateFieldWithFormat(WrappedEditText editText, Long dateMillis, long minDate, SimpleDateFormat dateFormat, IDateSelectedListener listener) {
        editText.disable();
        if (dateMillis == null) {
            // With no date, the field shows a hint; parsing that hint later fails, so the picker
            // receives 0L.
            editText.setText(editText.getContext().getString(R.string.edit_user_select_field_hint));
        } else {
            editText.setText(StringUtils.defaultString(dateFormat.format(dateMillis)));
        }

        View parent = (View) editText.getParent();
        parent.setOnClickListener(v -> {
            // The current text is parsed back with dateFormat to preselect the
            // picker; without a date it opens on today.
            Long valueMillis = parseToMillis(dateFormat, editText.getText());
            WidgetUtils.showDatePickerDialog(valueMillis != null ? valueMillis : 0L, minDate, editText.getContext(), calendar -> {
                // The picked date is written using dateFormat.
                String value = dateFormat.format(calendar.getTime());
                listener.onDateSelected(calendar.getTime());
                editText.setText(value);
            });
        });
    }

    public static void bindDateField(WrappedEditText editText, Long dateMillis, long minDate, IDateSelectedListener listener) {
        // Same binding with the dash date format from DateUtils.
        bindDateFieldWithFormat(editText, dateMillis, minDate, DateUtils.dashDateFormat, listener);
    }

    /**
     * Returns null for null or unparseable text such as the hint; text that matches the format
     * gives epoch milliseconds.
     */
    private static Long parseToMillis(SimpleDateFormat dateFormat, CharSequence text) {
        if (text == null) {
            return null;
        }
        try {
            return dateFormat.parse(text.toString()).getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    public interface ITextSelectedListener {
        void onTextSelected(String value);
    }

    public interface IDateSelectedListener {
        void onDateSelected(Date value);
    }

}
