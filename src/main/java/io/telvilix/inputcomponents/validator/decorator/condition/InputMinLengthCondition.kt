package io.telvilix.inputcomponents.validator.decorator.condition

import io.telvilix.inputcomponents.WrappedEditText
import io.telvilix.inputcomponents.validator.decorator.condition.abstract_.AWrappedEditTextCondition

/**
 * This condition is used to ensure that an input field has a minimum length. Is the minimum length not reached, the
 * [not_valid_min_length] status is returned.
 */
open class InputMinLengthCondition(inputView: WrappedEditText, private val minLength: Int) :
    AWrappedEditTextCondition(inputView) {

    /**
     * The bound is inclusive: with minLength 3, three characters pass. A minLength of zero or less
     * accepts every input, including empty.
     */
    override fun getStatus(): String = if (inputView.text.length >= minLength) "is_valid" else "not_valid_min_length"
}
