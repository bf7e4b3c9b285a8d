package com.prirazo.yourdigitalcar.view.utils;

import android.content.Context;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.network.http.exceptions.ApiErrorException;
import com.prirazo.yourdigitalcar.view.modelview.generic.ErrorModelView;

import org.apache.commons.lang3.StringUtils;

/**
 * What the user is told about a failed call: the server's message for an API error, the generic
 * service failure text for anything else (no connection, timeouts, parse errors).
 */
public class ErrorLabelUtils {

    private ErrorLabelUtils() {
    }

    public static String getErrorLabel(Context context, Throwable throwable) {
        if (throwable instanceof ApiErrorException && StringUtils.isNotBlank(throwable.getMessage())) {
            return throwable.getMessage();
        }
        return context.getString(R.string.service_failed_message_error);
    }

    /**
     * The label with the HTTP status and the backend's own code, as the error dialogs and screens
     * take it (they also track it).
     */
    public static ErrorModelView getErrorMessage(Context context, Throwable throwable) {
        if (throwable instanceof ApiErrorException) {
            ApiErrorException apiError = (ApiErrorException) throwable;
            return new ErrorModelView(apiError.getCode(), apiError.getInternalCode(), getErrorLabel(context, throwable));
        }
        return new ErrorModelView(getErrorLabel(context, throwable));
    }
}
