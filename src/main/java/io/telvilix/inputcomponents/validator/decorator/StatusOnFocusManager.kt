/*
 * Renders a validator's status as its input's focus changes. Focus changes after the first, clear
 * events (mapped to false, like losing focus) and an optional extra Boolean subject are merged;
 * true renders "is_valid" while false renders the validator's current error message.
 */
package io.telvilix.inputcomponents.validator.decorator

import io.telvilix.inputcomponents.validator.decorator.labeler.interfaces.IStatusManager
import io.telvilix.inputcomponents.validator.decorator.labeler.interfaces.IStatusRenderer
import io.telvilix.inputcomponents.validator.interfaces.IOnFocusObservable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

internal object StatusOnFocusManager :
    IStatusManager {

    /**
     * Returns the subscription, which the caller must dispose to stop rendering; with a null
     * subject a new, never-emitting PublishSubject is merged instead.
     */
    override fun apply(
        focusObservable: IOnFocusObservable,
        validatorDecorator: AValidator,
        statusBridge: IStatusRenderer,
        subject: PublishSubject<Boolean>?
    ): Disposable =
        Observable.merge(
            focusObservable.focusObservable.skip(1), // skip initial value
            validatorDecorator.clearSubject.map { false },
            subject ?: PublishSubject.create()
        )
            .subscribe { isFocused ->
                statusBridge.renderStatus(
                    if (isFocused) "is_valid" else validatorDecorator.errorMessage
                )
            }
}
