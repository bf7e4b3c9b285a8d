/*
 * Shows an "email already added" error on an input field when its status string contains that
 * condition key, with part of the message made tappable so a listener is notified. The renderer
 * holds the field and an optional listener; applyStatus checks the status through StatusUtils,
 * builds the clickable text from two string resources through LinkUtils, and passes it to
 * showError, calling nothing for any other status.
 */
package com.prirazo.yourdigitalcar.view.ui.inputrenderer;

import androidx.annotation.NonNull;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.utils.LinkUtils;

import io.telvilix.inputcomponents.WrappedEditText;
import io.telvilix.inputcomponents.validator.decorator.labeler.abstracts.AWrappedEditTextErrorStatusRenderer;
import io.telvilix.inputcomponents.validator.decorator.utils.StatusUtils;

public class EmailAlreadyAddedStatusRenderer extends AWrappedEditTextErrorStatusRenderer {
    
    /**
     * Optional; may be null, in which case a tap on the link has no effect.
     */
    private final ISuggestionListener suggestionListener;
    
    public EmailAlreadyAddedStatusRenderer(final WrappedEditText inputView,
                                           final ISuggestionListener suggestionListener) {
        super(inputView, R.drawable.shape_edittext_rounded_error, R.color.input_error);
        this.suggestionListener = suggestionListener;
    }
    
    @Override
    protected void applyStatus(@NonNull String inputStatus) {
        // Matches by containment, so a status that carries this key alongside other keys still
        // shows this error.
        if (StatusUtils.INSTANCE.containsStatus(inputStatus, "condition_failure_email_already_present")) {
            showError(LinkUtils.buildClickableSpannable(
                    getInputView().getContext().getString(R.string.err_email_already_added),
                    getInputView().getContext().getString(R.string.err_email_already_added_link),
                    null, true, () -> {
                        // Checked at tap time rather than at construction, so a null listener
                        // turns the link into a no-op instead of failing.
                        if (suggestionListener != null) {
                            suggestionListener.onSuggestionClicked();
                        }
                    })
            );
        }
    }
    
    
    /*
        Public API
     */
    public interface ISuggestionListener {
        void onSuggestionClicked();
    }
    
    
}
