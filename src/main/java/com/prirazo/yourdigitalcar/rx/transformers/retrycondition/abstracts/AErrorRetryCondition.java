/*
 * Base retry condition holding HTTP status codes that block a retry. `shouldRetry` returns false
 * when the error has any listed code and true otherwise, so an empty list allows every error.
 */
package com.prirazo.yourdigitalcar.rx.transformers.retrycondition.abstracts;

import com.prirazo.yourdigitalcar.model.utils.NetworkErrorUtils;
import com.prirazo.yourdigitalcar.rx.transformers.ErrorRetryTransformer;

public abstract class AErrorRetryCondition implements ErrorRetryTransformer.RetryConditionBinder {
    private int[] statusCodes = new int[]{};

    public AErrorRetryCondition(int... statusCodes) {
        // A varargs call with no arguments yields an empty array, replacing the field initializer
        // with another empty list.
        this.statusCodes = statusCodes;
    }

    @Override
    public boolean shouldRetry(Throwable e) {
        for (int statusCode : statusCodes) {
            if (NetworkErrorUtils.hasStatusCode(e, statusCode)) {
                return false;
            }
        }
        return true;
    }
}
