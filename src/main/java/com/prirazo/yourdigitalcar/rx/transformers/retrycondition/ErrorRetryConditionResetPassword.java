/*
 * Retry condition that refuses HTTP 401 errors through the base class and also refuses
 * payment-timeout errors as judged by `NetworkErrorUtils`; everything else is retried.
 */
package com.prirazo.yourdigitalcar.rx.transformers.retrycondition;

import com.prirazo.yourdigitalcar.model.utils.NetworkErrorUtils;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.abstracts.AErrorRetryCondition;

import java.net.HttpURLConnection;

public class ErrorRetryConditionResetPassword extends AErrorRetryCondition {
    public ErrorRetryConditionResetPassword() {
        super(HttpURLConnection.HTTP_UNAUTHORIZED);
    }

    @Override
    public boolean shouldRetry(Throwable e) {
        // The 401 check runs first, so a 401 is refused without looking at the payment-timeout
        // test.
        if (!super.shouldRetry(e)) {
            return false;
        }
        return !NetworkErrorUtils.isPaymentTimeoutError(e);
    }
}
