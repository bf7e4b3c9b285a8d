/*
 * Eager singleton with no values, whose one instance is created in a static initializer.
 */
package io.telvilix.inputcomponents.validator.decorator.constants;

public final class ConditionValues {
    public static final ConditionValues instance;


    private ConditionValues() {}

    static {
        ConditionValues conditionValues = new ConditionValues();
        instance = conditionValues;
    }
}
