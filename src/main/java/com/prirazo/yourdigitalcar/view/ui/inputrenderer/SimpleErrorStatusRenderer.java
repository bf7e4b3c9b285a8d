/*
 * Fixes the error drawable and error colour for the library's single-status error renderer, so
 * callers in this package give only the field, the status key and the message.
 */
package com.prirazo.yourdigitalcar.view.ui.inputrenderer;

import com.prirazo.yourdigitalcar.R;

import io.telvilix.inputcomponents.WrappedEditText;
import io.telvilix.inputcomponents.validator.decorator.labeler.SimpleWrappedEditTextErrorStatusRenderer;

import org.jetbrains.annotations.NotNull;

public class SimpleErrorStatusRenderer
        extends SimpleWrappedEditTextErrorStatusRenderer {
    
    public SimpleErrorStatusRenderer(@NotNull WrappedEditText inputView, @NotNull String statusValue, @NotNull String message) {
        super(inputView, statusValue, message, R.drawable.shape_edittext_rounded_error, R.color.input_error);
    }
}
