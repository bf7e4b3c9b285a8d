/*
 * Base for validators built from conditions: the composite's status serves as the error message,
 * StatusUtils judges validity from it, and clear() emits -1 on clearSubject so subclasses and
 * status managers can react to a reset.
 */
package io.telvilix.inputcomponents.validator.decorator

import io.telvilix.inputcomponents.validator.decorator.condition.ConditionComposite
import io.telvilix.inputcomponents.validator.decorator.condition.interfaces.ICondition
import io.telvilix.inputcomponents.validator.decorator.utils.StatusUtils
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

abstract class AValidator(vararg conditions: ICondition) {

    private val conditions =
        ConditionComposite(*conditions)

    val errorMessage
        get() = conditions.status

    abstract val statusObservable: Observable<Boolean>

    fun isValid() = StatusUtils.isAllValid(errorMessage)

    internal val clearSubject = PublishSubject.create<Int>()

    fun clear() {
        clearSubject.onNext(-1)
    }
}
