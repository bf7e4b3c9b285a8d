package io.telvilix.inputcomponents.validator.decorator.condition.abstract_

import io.telvilix.inputcomponents.WrappedEditText
import io.telvilix.inputcomponents.validator.decorator.condition.interfaces.ICondition

/**
 * This abstract implementation of an [ICondition] is used to simplify the access to the [inputView].
 */
abstract class AWrappedEditTextCondition(protected val inputView: WrappedEditText) : ICondition
