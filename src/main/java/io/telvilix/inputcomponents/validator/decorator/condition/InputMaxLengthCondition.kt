package io.telvilix.inputcomponents.validator.decorator.condition

import io.telvilix.inputcomponents.WrappedEditText
import io.telvilix.inputcomponents.validator.decorator.condition.abstract_.AWrappedEditTextCondition

/**
 * This condition is used to ensure that an input field has a maximum length. If the maximum length is exceeded, the
 * [not_valid_max_length] status is returned.
 */
open class InputMaxLengthCondition(inputView: WrappedEditText, private val maxLength: Int) :
    AWrappedEditTextCondition(inputView) {
    /**
     * The bound is inclusive: with maxLength 10, ten characters pass and eleven fail. A negative
     * maxLength fails every input.
     */
    override fun getStatus(): String = if (inputView.text.length <= maxLength) "is_valid" else "not_valid_max_length"
}
