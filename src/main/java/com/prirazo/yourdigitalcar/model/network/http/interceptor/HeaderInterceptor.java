/*
 * OkHttp interceptor that copies each request with its Accept header set and passes the copy down
 * the chain.
 */
package com.prirazo.yourdigitalcar.model.network.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Asks every backend call for a JSON answer.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any Accept value already present instead of adding a second one.
        return chain.proceed(chain.request().newBuilder()
                .header("Accept", "application/json")
                .build());
    }
}
