/*
 * Tracks whether every validator in a changing set passes, publishing the answer through a
 * BehaviorSubject that starts as false. Each add, replace or remove recomputes the result at once,
 * then resubscribes to the combined status streams so later changes keep it current.
 */
package io.telvilix.inputcomponents.validator

import io.telvilix.inputcomponents.validator.decorator.AValidator
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject

class ValidatorHelper {
    private var subscription: Disposable? = null

    private val validators = arrayListOf<AValidator>()

    private val isValidSubject = BehaviorSubject.createDefault(false)

    fun addValidators(vararg validators: AValidator) {
        this.validators.addAll(validators)

        updateValidity()
    }

    fun replaceValidators(vararg validators: AValidator) {
        this.validators.addAll(validators)
        // Adding and then retaining leaves only validators from the passed set in the list.
        this.validators.retainAll(validators)

        updateValidity()
    }

    fun removeValidators(vararg validators: AValidator) {
        this.validators.removeAll(validators)

        updateValidity()
    }

    fun isValid() = isValidSubject.value!!

    private fun updateValidity() {
        // Dropping the old subscription stops the previous validator set from overwriting the new
        // result.
        subscription?.dispose()

        // True only when no validator reports invalid; an empty list gives true.
        val isAnyInvalid = validators.firstOrNull { !it.isValid() } == null

        isValidSubject.onNext(isAnyInvalid)

        // combineLatest emits only after every status observable has emitted at least once; until
        // then the value set just above stands.
        subscription = Observable.combineLatest(
            validators.map { it.statusObservable },
            Function<Array<Any?>, Boolean> {
                it.firstOrNull { f -> !(f as Boolean) } == null
            })
            .subscribe {
                isValidSubject.onNext(it)
            }
    }
}
