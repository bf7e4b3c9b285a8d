/*
 * Shows an error when the field's status contains the only-digit-and-number failure key, using a
 * caller-given message or, if that is null, a default string resource.
 */
package com.prirazo.yourdigitalcar.view.ui.inputrenderer;

import androidx.annotation.NonNull;

import com.prirazo.yourdigitalcar.R;

import io.telvilix.inputcomponents.WrappedEditText;
import io.telvilix.inputcomponents.validator.decorator.labeler.abstracts.AWrappedEditTextErrorStatusRenderer;
import io.telvilix.inputcomponents.validator.decorator.utils.StatusUtils;

public class OnlyDigitAndNumberStatusRenderer extends AWrappedEditTextErrorStatusRenderer {

    /**
     * May be null; the fallback resource is then read at display time from the field's context.
     */
    private final String message;

    public OnlyDigitAndNumberStatusRenderer(WrappedEditText inputView, String message) {
        super(inputView, R.drawable.shape_edittext_rounded_error, R.color.input_error);
        this.message = message ;
    }

    @Override
    protected void applyStatus(@NonNull String inputStatus) {
        if (StatusUtils.INSTANCE.containsStatus(inputStatus, "condition_failure_only_digit_and_number")) {
            // Resolved on each matching call rather than in the constructor, so a null message
            // always picks up the resource text for the current context.
            String m = message != null ? message : getInputView().getContext().getString(R.string.err_only_digit_and_number_field);
            showError(m);
        }
    }
}
