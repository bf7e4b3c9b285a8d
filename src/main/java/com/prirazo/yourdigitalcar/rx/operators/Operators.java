/*
 * Non-instantiable holder of static factories for custom Rx operators; apiErrorOperator wraps a
 * request into a new ApiErrorOperator.
 */
package com.prirazo.yourdigitalcar.rx.operators;

import androidx.annotation.NonNull;

import okhttp3.Request;

public final class Operators {

    private Operators(){

    }

    @NonNull
    public static <T> ApiErrorOperator<T> apiErrorOperator(Request request){
        return new ApiErrorOperator<>(request);
    }

}
