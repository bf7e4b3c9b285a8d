/*
 * Validates an email field by joining three conditions in a ConditionComposite: a maximum length
 * of 50, a format check, and a mandatory check. The format check reads the field's current text
 * each time it runs and reports the most specific failure key it can.
 */
package com.prirazo.yourdigitalcar.view.ui.inputcondition;

import android.util.Patterns;

import io.telvilix.inputcomponents.WrappedEditText;
import io.telvilix.inputcomponents.validator.decorator.condition.ConditionComposite;
import io.telvilix.inputcomponents.validator.decorator.condition.InputMaxLengthCondition;
import io.telvilix.inputcomponents.validator.decorator.condition.MandatoryCondition;
import io.telvilix.inputcomponents.validator.decorator.condition.interfaces.ICondition;

import java.util.ArrayList;
import java.util.List;

public class EmailComplexCondition extends ConditionComposite {
    public EmailComplexCondition(WrappedEditText text) {
        super(buildConditions(text));
    }

    private static ICondition[] buildConditions(WrappedEditText text) {
        List<ICondition> conditions = new ArrayList<>();
        conditions.add(new InputMaxLengthCondition(text, 50));
        // When the platform email pattern fails, this checks for a missing @ first and then for a
        // dot after the last @. For example, "a.b@c" has its last dot at 1 and its last @ at 2, so
        // it gets the dot failure.
        conditions.add(() -> {
            if (Patterns.EMAIL_ADDRESS.matcher(text.getText()).matches()) {
                return "is_valid";
            }

            if (!text.getText().contains("@"))
                return "condition_failure_email_must_contains_at";

            if (text.getText().lastIndexOf(".") <= text.getText().lastIndexOf("@"))
                return "condition_failure_email_must_contains_dot";

            // Reached when an @ and a later dot exist but the pattern still fails, as with "a@b.".
            return "not_valid_generic";
        });
        conditions.add(new MandatoryCondition(text));
        return conditions.toArray(new ICondition[0]);
    }
}
