/*
 * Shows a caller-supplied message in the error style when the field's status contains the
 * field-match failure key; any other status leads to no call at all.
 */
package com.prirazo.yourdigitalcar.view.ui.inputrenderer;

import androidx.annotation.NonNull;

import com.prirazo.yourdigitalcar.R;

import io.telvilix.inputcomponents.WrappedEditText;
import io.telvilix.inputcomponents.validator.decorator.labeler.abstracts.AWrappedEditTextErrorStatusRenderer;
import io.telvilix.inputcomponents.validator.decorator.utils.StatusUtils;

public class FieldMatchStatusRenderer extends AWrappedEditTextErrorStatusRenderer {

    /**
     * Displayed as given; unlike the other renderers here there is no resource fallback, so the
     * caller must supply the text.
     */
    private final String message;

    public FieldMatchStatusRenderer(WrappedEditText inputView, String message) {
        super(inputView, R.drawable.shape_edittext_rounded_error, R.color.input_error);
        this.message = message;
    }

    @Override
    protected void applyStatus(@NonNull String inputStatus) {
        if (StatusUtils.INSTANCE.containsStatus(inputStatus, "not_valid_field_match")){
            showError(message);
        }
    }
}
