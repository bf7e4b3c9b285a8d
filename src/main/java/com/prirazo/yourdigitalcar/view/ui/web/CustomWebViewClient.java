/*
 * Drives a WebView's progress and error views from its page lifecycle callbacks and routes clicked
 * links. onPageStarted resets the resource counter and shows progress, and it hides the WebView
 * only until a page has been shown once. onReceivedError marks the load as failed only when at
 * most one resource has loaded, and onPageFinished then shows either the page or the error view
 * and clears the flags. shouldOverrideUrlLoading sends tel: and store links to other apps. It
 * sends web links to this WebView or to an external viewer, depending on loadInWebView.
 */
package com.prirazo.yourdigitalcar.view.ui.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

public class CustomWebViewClient extends WebViewClient {
    public final String tag = CustomWebViewClient.class.getSimpleName();

    private final Fragment fragment;

    private final View progressView;

    private final View errorView;

    private final boolean loadInWebView;

    /**
     * Counts resources loaded since the last onPageStarted, so onReceivedError can tell a failed
     * page from a failed sub-resource.
     */
    private int resourceCount;

    private boolean pageLoading = false;

    /**
     * Becomes true once a page finishes without error; while it is true, later loads keep the
     * previous page visible under the progress view.
     */
    private boolean pageShown = false;
    /**
     * Set by onReceivedError and cleared by onPageFinished, so it only covers the load in
     * progress.
     */
    private boolean loadError = false;

    public CustomWebViewClient(Fragment fragment, View progressView, View errorView, boolean loadInWebView) {
        super();
        this.fragment = fragment;
        this.progressView = progressView;
        this.errorView = errorView;
        this.loadInWebView = loadInWebView;
    }

    public void setErrorVisible(boolean visible) {
        // A null view is allowed and the toggle is then skipped.
        if (errorView == null) return;
        errorView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setProgressVisible(boolean visible) {
        if (progressView == null) return;
        progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void onPhoneLinkOpened(String url) {
    }

    /**
     * Hook for subclasses; returning true makes shouldOverrideUrlLoading consume the URL before
     * any built-in handling.
     */
    public boolean shouldInterceptUrl(WebView view, String url) {
        return false;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        resourceCount++;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // Once the fragment is detached, no views are touched.
        if (fragment != null && !fragment.isAdded()) {
            return;
        }

        if (!loadError) {
            setProgressVisible(false);
            setErrorVisible(false);
            view.setVisibility(View.VISIBLE);
            pageShown = true;
        } else {
            showErrorPage(view);
            pageShown = false;
        }

        // Both flags are cleared whatever the outcome, so the next load starts fresh.
        loadError = false;
        pageLoading = false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        resourceCount = 0;
        pageLoading = true;

        setProgressVisible(true);
        // For example, on the first load pageShown is false and the WebView is hidden; after a
        // successful finish, a reload leaves the old content visible.
        if (!pageShown) {
            view.setVisibility(View.INVISIBLE);
        }
        setErrorVisible(false);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Failed favicon requests are ignored so they never produce an error page.
        if (failingUrl.toString().contains("favicon.ico")) {
            return;
        }

        if (fragment != null && !fragment.isAdded()) {
            return;
        }

        // an error counts as a page failure only if almost no resources were loaded yet
        loadError = resourceCount <= 1;
        // For example, an error with resourceCount 0 or 1 shows the error page now, and
        // onPageFinished keeps it. After 5 resources, loadError stays false and the partly loaded
        // page is still shown.
        if (loadError) {
            showErrorPage(view);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true cancels the navigation while the fragment is not attached.
        if (!fragment.isAdded()) {
            return true;
        }

        if (shouldInterceptUrl(view, url)) {
            return true;
        } else if (url.startsWith("tel:")) {
            onPhoneLinkOpened(url);
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            fragment.getActivity().startActivity(intent);
            return true;
        } else if (url.startsWith("http://play.google.com/store/apps/details?id=") || url.startsWith("market://details?id=")) {
            // Store links also go through the onPhoneLinkOpened hook before leaving the app.
            onPhoneLinkOpened(url);
            fragment.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        } else if (url.startsWith("http:") || url.startsWith("https:")) {
            // The URL is loaded explicitly and true is returned, so the WebView does not also
            // start its own load.
            if (loadInWebView) {
                view.loadUrl(url);
            } else {
                fragment.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
            return true;
        }

        // Other schemes return false and are left to the WebView to load itself.
        return false;
    }

    private void showErrorPage(WebView view) {
        setProgressVisible(false);
        view.setVisibility(View.INVISIBLE);
        setErrorVisible(true);
    }

}
