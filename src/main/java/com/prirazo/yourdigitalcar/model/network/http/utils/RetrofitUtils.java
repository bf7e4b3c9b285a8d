/*
 * Builds one Retrofit instance on the first call and caches it in a static field, so every later
 * caller shares the same base URL, converters, call adapters and client. The OkHttpClient passed
 * on that first call decides the client, and arguments to later calls are ignored.
 */
package com.prirazo.yourdigitalcar.model.network.http.utils;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirazo.yourdigitalcar.model.network.http.adapters.ApiErrorAdapter;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class RetrofitUtils {

    private static Retrofit retrofit;

    public static Retrofit getRetrofit(OkHttpClient okHttpClient) {
        if (retrofit == null) {
            ObjectMapper objectMapper = new ObjectMapper();
            // Unknown JSON fields are ignored instead of failing deserialization, and null fields
            // are left out when request bodies are written.
            objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);

            // Retrofit asks call adapter factories in the order they were added, so
            // ApiErrorAdapter sees each return type before the RxJava2 factory, whose calls
            // subscribe on the io scheduler. The callback executor runs enqueue callbacks on
            // pooled background threads, not on the Android main thread.
            Retrofit.Builder builder = new Retrofit.Builder()
                    .addCallAdapterFactory(new ApiErrorAdapter())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    // The system property backend.url points the app at another server, e.g. the
                    // stand-in of stubs/backend on this machine.
                    .baseUrl(System.getProperty("backend.url", "https://api.service.example/"))
                    .addConverterFactory(JacksonConverterFactory.create(objectMapper))
                    .callbackExecutor(Executors.newCachedThreadPool());

            // The given client is applied when present; otherwise Retrofit uses its own
            // default client.
            if (okHttpClient != null) {
                builder.client(okHttpClient);
            }

            // The built instance is kept, so changing the property or the client after this point
            // has no effect until the process restarts.
            retrofit = builder
                    .build();
        }

        return retrofit;
    }

}
