package com.prirazo.yourdigitalcar.model.network.http.utils;

import com.orhanobut.logger.Logger;
import com.prirazo.yourdigitalcar.BuildConfig;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {

    private OkHttpUtils() {
    }

    /**
     * With logging on, each call's method, URL and answer code go to the app's logger.
     */
    public static void configure(OkHttpClient.Builder builder) {
        if (BuildConfig.LOGGING) {
            builder.addInterceptor(chain -> {
                Request request = chain.request();
                Response response = chain.proceed(request);
                Logger.d("%s %s -> %s", request.method(), request.url(), response.code());
                return response;
            });
        }
    }
}
