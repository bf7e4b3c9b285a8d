/*
 * Retry condition that allows a retry only when two checks pass: the base status list rejects HTTP
 * 401, and `NetworkErrorUtils` must then report a request timeout.
 */
package com.prirazo.yourdigitalcar.rx.transformers.retrycondition;

import com.prirazo.yourdigitalcar.model.utils.NetworkErrorUtils;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.abstracts.AErrorRetryCondition;

import java.net.HttpURLConnection;

public class ErrorRetryConditionOwnedVehicle extends AErrorRetryCondition {
    public ErrorRetryConditionOwnedVehicle() {
        super(HttpURLConnection.HTTP_UNAUTHORIZED);
    }

    @Override
    public boolean shouldRetry(Throwable e) {
        if (!super.shouldRetry(e)) {
            return false;
        }
        // Any other non-401 error, a non-timeout server response for instance, is not retried.
        return NetworkErrorUtils.isRequestTimeout(e);
    }
}
