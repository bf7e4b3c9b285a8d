/*
 * Shows the url extra in a WebView built in code, with the title extra as the activity title.
 * WebView state is saved and restored across recreation, so the page and its history are kept.
 * Back first steps through that history; only when none is left does it set RESULT_OK and close.
 */
package com.prirazo.yourdigitalcar.view.generic;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Shows one page (a survey, a web form) under the given title. Leaving it with back answers
 * RESULT_OK to a caller that asked for a result.
 */
public class WebViewActivity extends AppCompatActivity {

    private WebView webView;

    /**
     * A requestCode below 0 asks for no result.
     */
    public static void launchForResult(Fragment fragment, int requestCode, String url, String title) {
        Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // The result reaches the fragment's onActivityResult under this requestCode.
        fragment.startActivityForResult(intent, requestCode);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        setTitle(getIntent().getStringExtra("title"));
        // After recreation the saved state brings back the page and its history, so the url is
        // loaded only on a fresh start.
        if (savedInstanceState == null) {
            webView.loadUrl(getIntent().getStringExtra("url"));
        } else {
            webView.restoreState(savedInstanceState);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        webView.saveState(outState);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        // The result has to be set before super.onBackPressed finishes the activity; otherwise the
        // caller gets RESULT_CANCELED.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
