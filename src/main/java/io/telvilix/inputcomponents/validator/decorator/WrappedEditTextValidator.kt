/*
 * Validates a WrappedEditText: each text change or clear event is mapped to a fresh isValid()
 * check.
 */
package io.telvilix.inputcomponents.validator.decorator

import io.telvilix.inputcomponents.WrappedEditText
import io.telvilix.inputcomponents.validator.decorator.condition.interfaces.ICondition
import io.reactivex.Observable

class WrappedEditTextValidator(
    private val inputView: WrappedEditText,
    vararg conditions: ICondition
) : AValidator(*conditions) {

    /**
     * The getter builds a new merged Observable on every access, so each subscriber gets its own
     * chain.
     */
    override val statusObservable: Observable<Boolean>
        get() = Observable.merge(
            inputView.textChangeObservable,
            clearSubject
        ).map { isValid() }
}
