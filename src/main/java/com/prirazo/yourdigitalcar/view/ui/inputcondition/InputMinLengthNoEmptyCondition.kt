/*
 * Flags an input as too short only when it holds some text shorter than minLength, so empty input
 * passes.
 */
package com.prirazo.yourdigitalcar.view.ui.inputcondition

import io.telvilix.inputcomponents.WrappedEditText
import io.telvilix.inputcomponents.validator.decorator.condition.abstract_.AWrappedEditTextCondition

open class InputMinLengthNoEmptyCondition(inputView: WrappedEditText, private val minLength: Int)
    : AWrappedEditTextCondition(inputView) {

    override fun getStatus(): String {
        val hasLength = inputView.getText().isNotEmpty()

        // With minLength 3, "ab" gives not_valid_min_length, while "" and "abc" give is_valid.
        return if (hasLength && inputView.getText().length < minLength) {
            "not_valid_min_length"
        } else {
            "is_valid"
        }
    }
}
