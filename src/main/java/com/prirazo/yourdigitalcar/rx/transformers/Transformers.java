/*
 * Static factories for the two transformers in this package, letting callers create them while the
 * element type is inferred. Each call builds a new transformer from the given arguments without
 * further processing.
 */
package com.prirazo.yourdigitalcar.rx.transformers;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public final class Transformers {
    /**
     * Private so the class serves only as a holder of static methods.
     */
    private Transformers() {
    }

    public static <T> ErrorRetryTransformer<T> errorRetry(Consumer<? super Throwable> onError, Action onComplete, Observable<Integer> inclementer, ErrorRetryTransformer.RetryConditionBinder binder) {
        return new ErrorRetryTransformer<>(onError, onComplete, inclementer, binder);
    }

    public static<T> ErrorAuthTransformer<T> errorAuth(Consumer<Throwable> onAuthError) {
        return new ErrorAuthTransformer<>(onAuthError);
    }
}
