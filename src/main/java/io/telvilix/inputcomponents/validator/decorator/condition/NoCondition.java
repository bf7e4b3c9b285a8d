/*
 * Condition that always reports "is_valid", reading no input and keeping no state.
 */
package io.telvilix.inputcomponents.validator.decorator.condition;

import io.telvilix.inputcomponents.validator.decorator.condition.interfaces.ICondition;

import org.jetbrains.annotations.NotNull;

public final class NoCondition implements ICondition {

    @Override
    @NotNull
    public String getStatus() {
        return "is_valid";
    }
}
