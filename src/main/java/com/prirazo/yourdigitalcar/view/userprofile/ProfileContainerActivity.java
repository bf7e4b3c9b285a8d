/*
 * Hosts UserProfileNewFragment in a locale-adjusted container and hands its outcome back to the
 * starting activity through result extras. A back press returns the refresh flag, and the finish
 * methods return a config id, a parsed route or a logout flag, each with RESULT_OK. Static readers
 * pull these values out of the result intent. The refresh flag survives recreation through the
 * saved instance state.
 */
package com.prirazo.yourdigitalcar.view.userprofile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.prirazo.yourdigitalcar.view.generic.AGenericContainerActivity;
import com.prirazo.yourdigitalcar.view.routing.RouteInternal;
import com.prirazo.yourdigitalcar.view.routing.RoutingManager;
import com.prirazo.yourdigitalcar.view.utils.LocaleManager;

public class ProfileContainerActivity extends AGenericContainerActivity {
    /**
     * Set through setRefreshRequired, kept across recreation by onSaveInstanceState and onCreate,
     * and returned only on a back press.
     */
    private boolean refreshRequired;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.localizeContext(newBase));
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed so it is already in place when the activity
        // finishes.
        final Intent resultIntent = new Intent();
        resultIntent.putExtra("result_is_refres_required", refreshRequired);
        setResult(RESULT_OK, resultIntent);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            refreshRequired = savedInstanceState.getBoolean("persistence_is_refresh_required");
        }
    }

    public static void start(final Activity activity) {
        // Started for result, so the caller's onActivityResult receives the extras set here under
        // this request code.
        activity.startActivityForResult(new Intent(activity, ProfileContainerActivity.class), 236);
    }

    @Override
    protected void setupContent() {
        showFragment(UserProfileNewFragment.newInstance(), UserProfileNewFragment.TAG);
    }

    public static boolean isRefreshRequired(final Intent intent) {
        // Returns false when the extra is absent, which is the case for results from the finish
        // methods.
        return intent.getBooleanExtra("result_is_refres_required", false);
    }

    public static RouteInternal getOpenRouteUri(final Intent intent) {
        return intent.getParcelableExtra("result_open_route_uri");
    }

    public static String getConfigIdResult(final Intent intent) {
        return intent.getStringExtra("result_config_id");
    }

    /**
     * Each finish method puts only its own extra, so the readers for the other extras return their
     * defaults, null or false.
     */
    public void finishWithConfigId(final String id) {
        final Intent resultIntent = new Intent();
        resultIntent.putExtra("result_config_id", id);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    public void finishWithRouteUri(final String uri) {
        final Intent resultIntent = new Intent();
        // Parsed into a RouteInternal here, which getOpenRouteUri reads back as a Parcelable.
        resultIntent.putExtra("result_open_route_uri", RoutingManager.parseRoute(Uri.parse(uri)));
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    public void finishWithLogout() {
        final Intent resultIntent = new Intent();
        resultIntent.putExtra("result_is_logout_performed", true);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("persistence_is_refresh_required", refreshRequired);
    }

    @Override
    protected void closeActivity() {
    }

    public static boolean isLogoutPerformed(final Intent intent) {
        return intent.getBooleanExtra("result_is_logout_performed", false);
    }

    public void setRefreshRequired(final boolean required) {
        refreshRequired = required;
    }
}
