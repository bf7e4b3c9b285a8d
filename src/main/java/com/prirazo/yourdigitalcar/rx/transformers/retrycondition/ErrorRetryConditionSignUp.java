/*
 * Retry condition that retries every error except an HTTP 402 response carrying one of the listed
 * error codes.
 */
package com.prirazo.yourdigitalcar.rx.transformers.retrycondition;

import com.prirazo.yourdigitalcar.model.utils.NetworkErrorUtils;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.abstracts.AErrorRetryCondition;

import java.net.HttpURLConnection;

public class ErrorRetryConditionSignUp extends AErrorRetryCondition {
    /**
     * Consulted only for 402 responses; a match with any entry blocks the retry.
     */
    private static final String[] ignoredErrorCodes = new String[] { "-5011", "-5025", "-5027" };

    public ErrorRetryConditionSignUp() {
        // Passes no status codes, so the base list is empty; `shouldRetry` below does not call the
        // base check anyway.
        super();
    }

    @Override
    public boolean shouldRetry(Throwable e) {
        // Errors without status 402 are retried at once, whatever error code they carry.
        if (!NetworkErrorUtils.hasStatusCode(e, HttpURLConnection.HTTP_PAYMENT_REQUIRED)) {
            return true;
        }
        for (String code : ignoredErrorCodes) {
            if (NetworkErrorUtils.hasErrorCode(e, code)) {
                return false;
            }
        }
        return true;
    }
}
