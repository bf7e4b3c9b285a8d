package io.telvilix.inputcomponents.validator.decorator.condition

import io.telvilix.inputcomponents.validator.decorator.condition.interfaces.ICondition

/**
 * Condition Composite combines all [ICondition] in one big Condition. Conditions are divided with the pipeline char
 * '|'.
 */
open class ConditionComposite(private vararg val conditions: ICondition) : ICondition {
    override fun getStatus(): String {
        // Entries keep the constructor argument order, and a nested composite just adds more
        // pipe-separated entries.
        return conditions.joinToString(separator = "|") { it.status }
    }
}
