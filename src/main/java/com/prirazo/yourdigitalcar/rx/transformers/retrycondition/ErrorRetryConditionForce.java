/*
 * Retry condition that approves every error; the transformer still rethrows custom server errors
 * before consulting it.
 */
package com.prirazo.yourdigitalcar.rx.transformers.retrycondition;

import com.prirazo.yourdigitalcar.rx.transformers.ErrorRetryTransformer;

public class ErrorRetryConditionForce implements ErrorRetryTransformer.RetryConditionBinder {
    @Override
    public boolean shouldRetry(Throwable e) {
        return true;
    }
}
