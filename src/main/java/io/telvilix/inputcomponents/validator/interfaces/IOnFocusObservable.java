/*
 * Supplies an RxJava Observable of Boolean values that callers subscribe to.
 */
package io.telvilix.inputcomponents.validator.interfaces;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

public interface IOnFocusObservable {
     @NotNull
     Observable<Boolean> getFocusObservable();


}
