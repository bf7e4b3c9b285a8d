/*
 * Condition that checks a wrapped input's text against Android's email pattern.
 */
package io.telvilix.inputcomponents.validator.decorator.condition;

import android.util.Patterns;

import io.telvilix.inputcomponents.WrappedEditText;
import io.telvilix.inputcomponents.validator.decorator.condition.abstract_.AWrappedEditTextCondition;

import org.jetbrains.annotations.NotNull;

public final class EmailCondition extends AWrappedEditTextCondition {

    @Override
    @NotNull
    public String getStatus() {
        return Patterns.EMAIL_ADDRESS.matcher(this.getInputView().getText()).matches() ? "is_valid" : "not_valid_email";
    }

    public EmailCondition(@NotNull WrappedEditText inputView) {
        super(inputView);
    }

}
