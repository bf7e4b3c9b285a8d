/*
 * Rejects a name that contains any ASCII digit or any character from a fixed symbol set, and reads
 * the field's text each time the status is asked for.
 */
package com.prirazo.yourdigitalcar.view.ui.inputcondition;

import io.telvilix.inputcomponents.WrappedEditText;
import io.telvilix.inputcomponents.validator.decorator.condition.interfaces.ICondition;

import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

public class NameSurnameOnlyTextCondition implements ICondition {
    private final WrappedEditText text;
    private Pattern digitPattern = Pattern.compile("[0-9]");
    /**
     * Characters outside this class, such as apostrophe, hyphen, period and comma, are allowed.
     */
    private Pattern symbolPattern = Pattern.compile("[!@#$%&*()_+=|<>?{}\\[\\]~]");

    public NameSurnameOnlyTextCondition(WrappedEditText text) {
        this.text = text;
    }

    @NotNull
    @Override
    public String getStatus() {
        // find() succeeds on a single match anywhere in the text. Empty text has no match, so it
        // is valid.
        boolean digit = digitPattern.matcher(text.getText()).find();
        boolean symbol = symbolPattern.matcher(text.getText()).find();
        if(digit || symbol){
            return "condition_failure_name_surname_only_text";
        }

        return "is_valid";
    }
}
