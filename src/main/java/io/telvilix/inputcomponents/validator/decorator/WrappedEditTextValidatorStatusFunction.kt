/*
 * RxJava Function that ignores its input and returns the wrapped validator's current error
 * message.
 */
package io.telvilix.inputcomponents.validator.decorator

import io.reactivex.functions.Function

internal class WrappedEditTextValidatorStatusFunction(private val validator: WrappedEditTextValidator)
    : Function<Any, String> {

    override fun apply(value: Any) = validator.errorMessage
}
