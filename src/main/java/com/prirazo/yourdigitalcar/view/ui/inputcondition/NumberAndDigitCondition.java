/*
 * Accepts a field only when its whole text is made of ASCII letters and digits.
 */
package com.prirazo.yourdigitalcar.view.ui.inputcondition;

import io.telvilix.inputcomponents.WrappedEditText;
import io.telvilix.inputcomponents.validator.decorator.condition.interfaces.ICondition;

import org.jetbrains.annotations.NotNull;

public class NumberAndDigitCondition implements ICondition {

    private final WrappedEditText text;

    public NumberAndDigitCondition(WrappedEditText text) {
        this.text = text;
    }

    @NotNull
    @Override
    public String getStatus() {
        // An empty string matches the pattern and is valid. Spaces, punctuation and accented
        // letters fail.
        if(text.getText().matches("[0-9a-zA-Z]*"))
            return "is_valid";
        return "condition_failure_only_digit_and_number";
    }
}
