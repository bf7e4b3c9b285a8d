package io.telvilix.inputcomponents.validator.decorator.condition

import android.util.Patterns

import io.telvilix.inputcomponents.WrappedEditText
import io.telvilix.inputcomponents.validator.decorator.condition.interfaces.ICondition

/**
 * This condition is used check if the input value is a valid phone number.
 */
class PhoneCondition(private val mInputView: WrappedEditText) : ICondition {

    /**
     * matches() requires the entire text to fit the pattern, so any surrounding characters make it
     * fail.
     */
    override fun getStatus(): String = if (Patterns.PHONE.matcher(mInputView.text).matches()) "is_valid" else "not_valid_phone_condition"
}
