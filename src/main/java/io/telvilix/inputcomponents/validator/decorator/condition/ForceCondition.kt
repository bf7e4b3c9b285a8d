package io.telvilix.inputcomponents.validator.decorator.condition

import io.telvilix.inputcomponents.WrappedEditText
import io.telvilix.inputcomponents.validator.decorator.condition.abstract_.AWrappedEditTextCondition

/**
 * A force condition is used to force the "is_valid" status or the given [failureConditionValue] to the input view.
 * Its [status] changes, if you have called [setValid].
 */
class ForceCondition(inputView: WrappedEditText, private val failureConditionValue: String) :
    AWrappedEditTextCondition(inputView) {
    /**
     * Starts valid, so the status never fails until setValid(false) is called. The flag stays set
     * regardless of the input text.
     */
    private var valid = true

    fun setValid(valid: Boolean) {
        this.valid = valid
    }

    override fun getStatus(): String =
        if (valid) {
            "is_valid"
        } else {
            failureConditionValue
        }
}
