/*
 * Shows a "mandatory field" error whenever the field's text is empty, without looking at the
 * status string it is given. A custom message replaces the default resource text; passing null
 * keeps the default.
 */
package com.prirazo.yourdigitalcar.view.ui.inputrenderer;

import androidx.annotation.NonNull;

import com.prirazo.yourdigitalcar.R;

import io.telvilix.inputcomponents.WrappedEditText;
import io.telvilix.inputcomponents.validator.decorator.labeler.abstracts.AWrappedEditTextErrorStatusRenderer;

public class MandatoryStatusRenderer
        extends AWrappedEditTextErrorStatusRenderer {
    
    private final String message;
    
    public MandatoryStatusRenderer(final WrappedEditText inputView) {
        this(inputView, null);
    }
    
    public MandatoryStatusRenderer(final WrappedEditText inputView, String message) {
        super(inputView, R.drawable.shape_edittext_rounded_error, R.color.input_error);
        this.message = message;
    }
    
    @Override
    protected void applyStatus(@NonNull String inputStatus) {
        // Only the current text decides: with an empty field, a status such as
        // "not_valid_max_length" still leads to this error being shown.
        if (getInputView().getText().isEmpty()) {
            String m = message != null ? message :
                    getInputView().getContext().getString(R.string.err_mandatory_field);
            showError(m);
        }
    }
}
