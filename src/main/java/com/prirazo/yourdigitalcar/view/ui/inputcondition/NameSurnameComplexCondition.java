/*
 * Validates a name or surname field by joining four conditions: at most 50 characters, at least 2,
 * no two spaces in a row, and no digits or listed symbols.
 */
package com.prirazo.yourdigitalcar.view.ui.inputcondition;

import io.telvilix.inputcomponents.WrappedEditText;
import io.telvilix.inputcomponents.validator.decorator.condition.ConditionComposite;
import io.telvilix.inputcomponents.validator.decorator.condition.InputMaxLengthCondition;
import io.telvilix.inputcomponents.validator.decorator.condition.InputMinLengthCondition;
import io.telvilix.inputcomponents.validator.decorator.condition.interfaces.ICondition;

import java.util.ArrayList;
import java.util.List;

public class NameSurnameComplexCondition extends ConditionComposite {
    public NameSurnameComplexCondition(WrappedEditText text) {
        super(buildConditions(text));
    }

    private static ICondition[] buildConditions(WrappedEditText text) {
        List<ICondition> conditions = new ArrayList<>();
        conditions.add(new InputMaxLengthCondition(text, 50));
        conditions.add(new InputMinLengthCondition(text, 2));
        // Rejects only two or more spaces in a row, such as "Ab  Cd". Single spaces, including one
        // at the start or end, pass.
        conditions.add(() -> {
            if (!text.getText().contains("  "))
                return "is_valid";
            return "condition_failure_name_surname_multiple_spaces";
        });
        // Delegates the character check to NameSurnameOnlyTextCondition, which rejects any digit
        // or listed symbol.
        conditions.add(new NameSurnameOnlyTextCondition(text));

        return conditions.toArray(new ICondition[0]);
    }

}
