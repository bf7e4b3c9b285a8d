/*
 * Retry condition that blocks retrying for errors carrying HTTP 401 and allows every other error,
 * using the status list kept by the base class.
 */
package com.prirazo.yourdigitalcar.rx.transformers.retrycondition;

import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.abstracts.AErrorRetryCondition;

import java.net.HttpURLConnection;

public class ErrorRetryConditionAuth extends AErrorRetryCondition {
    public ErrorRetryConditionAuth() {
        super(HttpURLConnection.HTTP_UNAUTHORIZED);
    }
}
