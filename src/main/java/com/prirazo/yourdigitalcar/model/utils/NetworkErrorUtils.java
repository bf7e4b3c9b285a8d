/*
 * Classifies a Throwable from a network call by the HTTP status code and internal code carried by
 * ApiErrorException. Any other Throwable answers false to every check.
 */
package com.prirazo.yourdigitalcar.model.utils;

import com.prirazo.yourdigitalcar.model.network.http.exceptions.ApiErrorException;

public final class NetworkErrorUtils {

    /**
     * Internal codes that, together with status 402, mark a payment timeout; they are compared
     * ignoring case.
     */
    private static final String[] timeoutErrorCodes = {"-1001"};

    private NetworkErrorUtils() {
    }

    public static boolean isUnauthorized(Throwable throwable) {
        return hasStatusCode(throwable, 401);
    }

    public static boolean isCustomServerError(Throwable throwable) {
        if (!(throwable instanceof ApiErrorException)) {
            return false;
        }
        final ApiErrorException error = ApiErrorException.class.cast(throwable);

        // Both bounds are inclusive, so codes 800 and 900 both count.
        return error.getCode() >= 800 && error.getCode() <= 900;
    }

    /**
     * Only a 402 status is examined further. The error then counts as a timeout if its internal
     * code equals any entry of timeoutErrorCodes.
     */
    public static boolean isPaymentTimeoutError(Throwable throwable) {
        if (!hasStatusCode(throwable, 402)) {
            return false;
        }

        boolean isTimeoutError = false;
        for (String errorCode : timeoutErrorCodes) {
            if (hasErrorCode(throwable, errorCode)) {
                isTimeoutError = true;
                break;
            }
        }

        return isTimeoutError;
    }

    public static boolean isRequestTimeout(Throwable throwable) {
        return hasStatusCode(throwable, 408);
    }

    public static boolean hasStatusCode(Throwable throwable, int statusCode) {
        if (!(throwable instanceof ApiErrorException)) {
            return false;
        }
        final ApiErrorException error = ApiErrorException.class.cast(throwable);
        return error.getCode() == statusCode;
    }

    /**
     * Matches the error's internal code against errorCode regardless of case.
     */
    public static boolean hasErrorCode(Throwable throwable, String errorCode) {
        if (!(throwable instanceof ApiErrorException)) {
            return false;
        }
        final ApiErrorException error = ApiErrorException.class.cast(throwable);
        return error.getInternalCode().equalsIgnoreCase(errorCode);
    }
}
