/*
 * Base observer that disposes itself on completion and by default only logs errors at debug level,
 * leaving subclasses to implement onNext.
 */
package com.prirazo.yourdigitalcar.rx.observables;

import com.orhanobut.logger.Logger;

import io.reactivex.observers.DisposableObserver;

public abstract class SimpleDisposableObserver<T> extends DisposableObserver<T> {
    @Override
    public void onComplete(){
        dispose();
    }

    @Override
    public void onError(Throwable e) {
        Logger.d(e);
    }
}
