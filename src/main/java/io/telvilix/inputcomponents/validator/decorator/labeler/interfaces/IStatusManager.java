package io.telvilix.inputcomponents.validator.decorator.labeler.interfaces;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.telvilix.inputcomponents.validator.decorator.AValidator;
import io.telvilix.inputcomponents.validator.interfaces.IOnFocusObservable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Renders a validator's status through a renderer as the focus of an input changes.
 * DefaultImpls is an empty nested holder class.
 */
public interface IStatusManager {
     @NotNull
     Disposable apply(@NotNull IOnFocusObservable focusObservable, @NotNull AValidator validatorDecorator,
                      @NotNull IStatusRenderer statusBridge, @Nullable PublishSubject<Boolean> subject);

     final class DefaultImpls {}
}
