/*
 * Wraps an MVP view so presenters can add network-error handling to their Observable chains. Each
 * helper keeps one PublishSubject, created in the constructor and shared by every retry
 * transformer it builds. Errors are logged with their full stack trace and then reported to the
 * view. A later triggerRetry call pushes a value into that subject.
 */
package com.prirazo.yourdigitalcar.presenter.helper;

import android.util.Log;

import com.prirazo.yourdigitalcar.rx.transformers.ErrorRetryTransformer;
import com.prirazo.yourdigitalcar.rx.transformers.Transformers;
import com.prirazo.yourdigitalcar.view.interfaces.IBaseNetworkMVPView;
import com.orhanobut.logger.Logger;

import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

public class NetworkErrorPresenterHelper {

    private final IBaseNetworkMVPView view;
    /**
     * A single subject per helper, so one triggerRetry reaches every errorRetry chain built by
     * this instance that is subscribed at that moment. A PublishSubject does not replay, so a
     * trigger sent before a subscription is lost.
     */
    private PublishSubject<Integer> retrySubject;


    public NetworkErrorPresenterHelper(IBaseNetworkMVPView view) {
        this.view = view;
        this.retrySubject = PublishSubject.create();
    }

    /**
     * Hands an error consumer to Transformers.errorAuth; the consumer always calls
     * view.showNetworkError with the traceMode tag.
     */
    public <T> ObservableTransformer<T, T> handleNetworkError(String traceMode) {
        return Transformers.errorAuth(e -> {
            Logger.d("onNetworkErrorConsumer Log %s -> ", Log.getStackTraceString(e));
            view.showNetworkError(traceMode, e);
        });
    }

    public <T> ObservableTransformer<T, T> handleNetworkErrorWithRetry(String traceMode, ErrorRetryTransformer.RetryConditionBinder retryConditionBinder) {
        return Transformers.errorRetry(
                e -> {
                    Logger.d("onNetworkErrorConsumer Log %s -> ", Log.getStackTraceString(e));
                    // The same binder both decides retry and gates the failure UI: showFailure
                    // runs only when shouldRetry returns true, so other errors stay silent here.
                    if (retryConditionBinder.shouldRetry(e)) {
                        view.showFailure(traceMode, e);
                    }
                }, () -> view.showMessage(traceMode), retrySubject, retryConditionBinder);
    }

    /**
     * The emitted 0 is only a signal; nothing here reads its value.
     */
    public void triggerRetry() {
        retrySubject.onNext(0);
    }
}
