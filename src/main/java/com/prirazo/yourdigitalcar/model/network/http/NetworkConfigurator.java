/*
 * Lazily builds and holds one shared OkHttpClient. On the first call, getInstance creates the
 * singleton and runs initClient before returning it, so getClient returns the built client from
 * then on. The client gets a disk cache, 60-second timeouts, a header interceptor, extra setup
 * from OkHttpUtils, and a cookie jar that accepts all cookies.
 */
package com.prirazo.yourdigitalcar.model.network.http;

import com.prirazo.yourdigitalcar.model.network.http.interceptor.HeaderInterceptor;
import com.prirazo.yourdigitalcar.model.network.http.utils.NetworkUtils;
import com.prirazo.yourdigitalcar.model.network.http.utils.OkHttpUtils;

import java.io.File;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;

public class NetworkConfigurator {

    private static NetworkConfigurator instance;

    private OkHttpClient client;

    private NetworkConfigurator() {

    }

    private void configureCache(OkHttpClient.Builder builder) {
        // The cache directory and its size limit both come from NetworkUtils constants.
        File httpCacheDirectory = new File(NetworkUtils.HTTP_CACHE_DIR);
        builder.cache(new Cache(httpCacheDirectory, NetworkUtils.HTTP_CACHE_SIZE));
    }

    public static NetworkConfigurator getInstance() {
        if (instance == null) {
            instance = new NetworkConfigurator();
            // initClient runs before the instance is handed out, so callers of getClient never see
            // a null client through this path.
            instance.initClient();
        }
        return instance;
    }

    private void initClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        configureCache(builder);
        // The connect, read and write timeouts are each 60 seconds, and each is measured
        // separately.
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);

        builder.addInterceptor(new HeaderInterceptor());

        OkHttpUtils.configure(builder);

        // A CookieManager built without a store keeps cookies in memory, so they last only as long
        // as this client does.
        CookieManager manager = new CookieManager();
        manager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        builder.cookieJar(new JavaNetCookieJar(manager));

        client = builder.build();
    }

    public OkHttpClient getClient() {
        return client;
    }

}
