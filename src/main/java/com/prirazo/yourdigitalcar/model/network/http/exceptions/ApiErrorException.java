/*
 * Wraps an API error result in a checked throwable, copying its numeric code, internal code and
 * message so callers can read them separately.
 */
package com.prirazo.yourdigitalcar.model.network.http.exceptions;

import com.prirazo.yourdigitalcar.model.network.http.data.common.ResultResponseDto;

public class ApiErrorException extends Throwable {

    private final int code;
    private final String internalCode;
    private final String message;


    public ApiErrorException(ResultResponseDto apiError) {
        super(apiError.getCode() + " - " + apiError.getMessage());
        this.code = apiError.getCode();
        this.internalCode = apiError.getInternalCode();
        this.message = apiError.getMessage();
    }

    public int getCode() {
        return code;
    }

    public String getInternalCode() {
        return internalCode;
    }

    /**
     * Returns only the stored message. For code 404 and message "Not found" this gives "Not
     * found", not the "404 - Not found" text passed to super.
     */
    @Override
    public String getMessage() {
        return message;
    }
}
