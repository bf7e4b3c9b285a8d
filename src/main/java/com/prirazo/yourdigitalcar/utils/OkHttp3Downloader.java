package com.prirazo.yourdigitalcar.utils;

import android.content.Context;
import android.net.Uri;
import android.os.StatFs;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.NetworkPolicy;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * A {@link Downloader} which uses OkHttp to download images.
 */
public final class OkHttp3Downloader implements Downloader {

    private static File getCacheDirectory(Context context) {
        // A "picasso-cache" subfolder of the app cache. The result of mkdirs is ignored.
        File cache = new File(context.getApplicationContext().getCacheDir(), "picasso-cache");
        if (!cache.exists()) {
            cache.mkdirs();
        }
        return cache;
    }

    private final Call.Factory callFactory;
    private final Cache cache;

    /**
     * Create new downloader that uses OkHttp. This will install an image cache into your application
     * cache directory.
     *
     * @param context The context
     */
    public OkHttp3Downloader(Context context) {
        this(getCacheDirectory(context));
    }

    /**
     * Create new downloader that uses OkHttp. This will install an image cache into the given
     * cache directory.
     *
     * @param cacheDirectory The cache directory
     */
    public OkHttp3Downloader(final File cacheDirectory) {
        this(cacheDirectory, calculateCacheSize(cacheDirectory));
    }

    /**
     * Create new downloader that uses OkHttp. This will install an image cache into the given
     * cache directory.
     *
     * @param cacheDir The cache directory
     * @param maxSize  The size limit for the cache.
     */
    public OkHttp3Downloader(final File cacheDir, final long maxSize) {
        this(createClient(cacheDir, maxSize));
    }

    /**
     * Create a new downloader that uses a configured OkHttp3Client, typically instantiated using
     * {@link OkHttpClient.Builder}
     *
     * @param client An instance of {@link OkHttpClient} which you have configured with your own
     *               {@link Call.Factory}
     */
    public OkHttp3Downloader(OkHttpClient client) {
        this.callFactory = client;
        // Null when the given client has no cache.
        cache = client.cache();
    }

    /**
     * Calculate the size of the performance cache based on the available space within the internal
     * cache.
     */
    private static long calculateCacheSize(File dir) {
        long size = 5 * 1024 * 1024;
        try {
            StatFs statFs = new StatFs(dir.getAbsolutePath());
            // Uses the total size of the filesystem, not its free space.
            long available = ((long) statFs.getBlockCount()) * statFs.getBlockSize();
            // Target 2% of the total space.
            size = available / 50;
        } catch (IllegalArgumentException ignored) {
        }
        // Bound inside min/max size for disk cache.
        return Math.max(Math.min(size, 50 * 1024 * 1024), 5 * 1024 * 1024);
    }

    private static OkHttpClient createClient(File cacheDir, long maxSize) {
        return new OkHttpClient.Builder()
                .cache(new Cache(cacheDir, maxSize))
                .build();
    }

    @Override
    public Response load(Uri uri, int networkPolicy) throws IOException {

	    CacheControl cacheControl = null;
        // A policy of 0 adds no cache directives, so normal HTTP caching applies.
        if (networkPolicy != 0) {
            if (NetworkPolicy.isOfflineOnly(networkPolicy)) {
                // FORCE_CACHE answers only from the cache, with a 504 when nothing is cached.
                cacheControl = CacheControl.FORCE_CACHE;
            } else {
	            CacheControl.Builder builder = new CacheControl.Builder();
                if (!NetworkPolicy.shouldReadFromDiskCache(networkPolicy)) {
                    builder.noCache();
                }
                if (!NetworkPolicy.shouldWriteToDiskCache(networkPolicy)) {
                    builder.noStore();
                }
                cacheControl = builder.build();
            }
        }

	    Request.Builder builder = new Request.Builder().url(uri.toString());
        if (cacheControl != null) {
            builder.cacheControl(cacheControl);
        }

	    okhttp3.Response response = FirebasePerfOkHttpClient.execute(callFactory.newCall(builder.build()));
	    int responseCode = response.code();
        if (responseCode >= 300) {
            // The body is closed before throwing so the connection is released. The exception
            // carries the status code.
            response.body().close();
            throw new ResponseException(responseCode + " " + response.message(), networkPolicy,
                    responseCode);
        }

	    // Also true when a cached entry was revalidated with the server.
	    boolean fromCache = response.cacheResponse() != null;

	    ResponseBody responseBody = response.body();
        // contentLength is -1 when unknown. The stream stays open and belongs to the caller.
        return new Response(responseBody.byteStream(), fromCache, responseBody.contentLength());
    }

    @Override
    public void shutdown() {
        if (cache != null) {
            try {
                cache.close();
            } catch (IOException ignored) {
            }
        }
    }
}
