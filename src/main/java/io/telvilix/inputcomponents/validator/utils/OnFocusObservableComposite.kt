/*
 * Merges the Boolean focus streams of every registered element into one, so the group acts as a
 * single focus source.
 */
package io.telvilix.inputcomponents.validator.utils

import io.telvilix.inputcomponents.validator.interfaces.IOnFocusObservable
import io.reactivex.Observable

class OnFocusObservableComposite : IOnFocusObservable {

    private val elements = mutableListOf<IOnFocusObservable>()

    fun addElement(element: IOnFocusObservable) {
        elements.add(element)
    }

    fun removeElement(element: IOnFocusObservable) {
        elements.remove(element)
    }

    /**
     * The list is read at call time, so elements added or removed later don't change an already
     * returned stream.
     */
    override fun getFocusObservable(): Observable<Boolean> = Observable.merge(elements.map { it.getFocusObservable() })
}
