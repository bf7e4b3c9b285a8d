package io.telvilix.inputcomponents.validator.decorator.condition

import io.telvilix.inputcomponents.WrappedEditText
import io.telvilix.inputcomponents.validator.decorator.condition.interfaces.ICondition

/**
 * This condition makes sure, that all given fields have the same value.
 */
class FieldMatchCondition(private vararg val fields: WrappedEditText) : ICondition {
    override fun getStatus(): String {
        // Zero or one field can never give more than one distinct value, so the status is
        // always is_valid.
        val results = fields.map { it.text }.distinct()
        return if (results.size > 1) "not_valid_field_match" else "is_valid"
    }
}
