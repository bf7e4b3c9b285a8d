package io.telvilix.inputcomponents.validator.decorator.condition

import io.telvilix.inputcomponents.WrappedEditText

/**
 * This condition is used at an input field, that is marked as a mandatory field. This just means that the minimum
 * length of the input field must have the length of 1+. The value of the input field is never checked.
 */
class MandatoryCondition(inputView: WrappedEditText) : InputMinLengthCondition(inputView, 1)
