/*
 * Watches an Observable's errors and reacts only to those `NetworkErrorUtils.isUnauthorized`
 * accepts, passing them to the supplied callback and then disposing the source if it is itself a
 * `Disposable`. Because `doOnError` only taps the stream, the error still travels on to downstream
 * subscribers afterwards.
 */
package com.prirazo.yourdigitalcar.rx.transformers;

import com.prirazo.yourdigitalcar.model.utils.NetworkErrorUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ErrorAuthTransformer<T> implements ObservableTransformer<T,T> {

    private final Consumer<Throwable> onAuthError;

    public ErrorAuthTransformer(Consumer<Throwable> onAuthError) {
        this.onAuthError = onAuthError;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> observable) {
        return observable.doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                // Any error not judged unauthorized passes through with no callback and no
                // disposal.
                if (!NetworkErrorUtils.isUnauthorized(e)) {
                    return;
                }
                onAuthError.accept(e);
                // The callback runs first, so it sees the error while the source is still
                // undisposed.
                disposeIfDisposable(observable);
            }
        });
    }

    private void disposeIfDisposable(Observable<T> observable) {
        if (observable instanceof Disposable) {
            Disposable disposable = (Disposable) observable;
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }
}
