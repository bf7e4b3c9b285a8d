/*
 * Applies shared WebView setup. When enableCache is set, it enables the app cache in the app's
 * cache directory with the default cache mode. It also turns on JavaScript, including automatic
 * window opening, installs a plain WebChromeClient, and passes downloads on through an ACTION_VIEW
 * intent.
 */
package com.prirazo.yourdigitalcar.view.ui.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewHelper {
    public static void configure(WebView webView, boolean enableCache) {
        if (enableCache) {
            webView.getSettings().setAppCacheEnabled(true);
            webView.getSettings().setAppCachePath(webView.getContext().getCacheDir().getPath());
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());

        // Downloads are not handled inside the app; the URL is handed to whichever app resolves
        // ACTION_VIEW for it.
        webView.setDownloadListener((url, useragent, contentDisposition, mimetype, contentLength) -> {
            Context context = webView.getContext();
            Intent defaultBrowserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(defaultBrowserIntent);
        });
    }
}
