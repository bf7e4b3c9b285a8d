/*
 * Reports each failure of a source Observable to `onError`, then decides through `retryWhen`
 * whether to resubscribe. Custom server errors are always rethrown, and so is any error the binder
 * rejects, ending the stream. Other errors wait for the next `inclementer` value, and that value
 * triggers the retry. On normal completion the source is disposed if it is a `Disposable`, then
 * `onComplete` runs.
 */
package com.prirazo.yourdigitalcar.rx.transformers;

import com.prirazo.yourdigitalcar.model.utils.NetworkErrorUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class ErrorRetryTransformer<T> implements ObservableTransformer<T, T> {

    private Consumer<? super Throwable> onError;
    private Action onComplete;
    /**
     * Built once in the constructor and handed to `retryWhen`; each value it emits causes one
     * resubscription, and an error it emits terminates the stream with that error.
     */
    private Function<? super Observable<Throwable>, ? extends ObservableSource<?>> retryHandler;

    public interface RetryConditionBinder {
        boolean shouldRetry(Throwable error);
    }

    public ErrorRetryTransformer(Consumer<? super Throwable> onError, Action onComplete, final Observable<Integer> inclementer, final RetryConditionBinder binder) {
        this.onError = onError;
        this.onComplete = onComplete;
        this.retryHandler = new Function<Observable<Throwable>, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(final Observable<Throwable> observable) {
                return observable.flatMap(new Function<Throwable, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Throwable e) {
                        // Custom server errors are checked before the binder, so no binder can
                        // make them retry.
                        if (NetworkErrorUtils.isCustomServerError(e)) {
                            return Observable.error(e);
                        }
                        // For example, with `ErrorRetryConditionAuth` an HTTP 401 stops here,
                        // while a timeout goes on to wait for `inclementer`.
                        if (!binder.shouldRetry(e)) {
                            return Observable.error(e);
                        }
                        // The retry signal comes from this error zipped with an inclementer value.
                        // Once inclementer completes, the zip completes too.
                        return Observable.just(e).zipWith(inclementer, RetryErrorCombiner.instance);
                    }
                });
            }
        };

    }

    private void disposeIfDisposable(Observable<T> observable) {
        if (observable instanceof Disposable) {
            Disposable disposable = (Disposable) observable;
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    @Override
    public ObservableSource<T> apply(Observable<T> observable) {
        // `doOnError` sits upstream of `retryWhen`, so `onError` fires for every failed attempt,
        // including those that are then retried, not only the final one.
        return observable
                .doOnError(onError)
                .doOnComplete(() -> {
                    // Runs only when an attempt completes normally; an error that is rethrown by
                    // the handler never reaches this block.
                    disposeIfDisposable(observable);
                    onComplete.run();
                })
                .retryWhen(retryHandler);
    }
}
