/*
 * Entry screen that acts as the view for SplashPresenter, bound through the MVPPresenterBinder
 * annotation, so the presenter decides when to call the navigation, loading and error methods
 * here. onCreate inflates the layout, tints the progress bar, configures analytics and builds a
 * RoutingActivityHelper. That helper's state is restored from the saved bundle, written back in
 * onSaveInstanceState and given each new intent. A retry error is shown inside
 * R.id.fragment_container, and its retry button calls the presenter's retryNetworkCall.
 * onSplashDone shows a single-button error dialog with request code 90, and pressing its button
 * finishes the activity.
 */
package com.prirazo.yourdigitalcar.view.splash;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.presenter.interfaces.ISplashPresenter;
import com.prirazo.yourdigitalcar.presenter.splash.SplashPresenter;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.dialog.generic.GenericErrorDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.generic.GenericSingleBtnDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.firstaccess.FirstAccessActivity;
import com.prirazo.yourdigitalcar.view.interfaces.ISplashView;
import com.prirazo.yourdigitalcar.view.main.MainActivity;
import com.prirazo.yourdigitalcar.view.modelview.settings.SettingsCountrySelectionModeView;
import com.prirazo.yourdigitalcar.view.routing.RoutingActivityHelper;
import com.prirazo.yourdigitalcar.view.tutorial.TutorialNewActivity;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.utils.LocaleManager;
import com.prirazo.yourdigitalcar.view.viewmodel.SplashViewModel;
import com.google.android.gms.common.GoogleApiAvailability;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.activity.AMVPPresenterActivity;

import java.util.ArrayList;

/**
 * Splash activity
 */
@MVPPresenterBinder(lifecycle = 0, presenter = SplashPresenter.class)
public class SplashActivity extends AMVPPresenterActivity<SplashViewModel, ISplashPresenter>
        implements ISplashView, ErrorRetrySingleButtonListener,
        GenericSingleBtnDialogFragment.GenericSingleBtnDialogListener {

    /**
     * Bound in onCreate, so showSplashLoading only works once onCreate has run.
     */
    private ProgressBar progressBar;

    /**
     * Routing helper
     */
    private RoutingActivityHelper routingHelper;

    @Override
    public void navigateToHome() {
        // start passes a first-access flag of true, so when the tutorial ends it opens the main
        // screen instead of only closing.
        TutorialNewActivity.start(SplashActivity.this);
    }

    @Override
    public void navigateToMain() {
        MainActivity.start(this);
    }

    @Override
    public void showSplashLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFailure(String code, Throwable message) {
        ErrorRetryUtils.showRetryError(this, R.id.fragment_container, code, message);
    }

    @Override
    public void showMessage(String message) {
        ErrorRetryUtils.showMessage(this, message);
    }

    @Override
    public void showNetworkError(String code, Throwable message) {
        // Only hides the loading overlay; no message or retry option is shown here.
        LoadingHelper.getFacade(this).hide();
    }

    @Override
    public void showPlayServicesError(GoogleApiAvailability googleApiAvailability,
                                      int resultCode, int requestCode) {
        // Builds the Play Services dialog for the given resultCode and passes requestCode on
        // unchanged.
        Dialog errorDialog = googleApiAvailability.getErrorDialog(SplashActivity.this,
                resultCode, requestCode);
        errorDialog.show();
    }

    @Override
    public void showCountryOptions(ArrayList<SettingsCountrySelectionModeView> viewModels) {
        FirstAccessActivity.start(this, viewModels);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is wrapped before super, so every resource lookup in this activity goes
        // through the localized context from LocaleManager.
        super.attachBaseContext(LocaleManager.localizeContext(base));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        // The bar must be found before the tint below. SRC_ATOP applies the colour only to the
        // drawable's visible pixels, so the spinner keeps its shape.
        progressBar = (ProgressBar) findViewById(R.id.splash_progress_bar);
        //Color loading widget
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(
                this, R.color.berry), PorterDuff.Mode.SRC_ATOP);

        //Configure analytics
        TrackingUtils.configureAnalytics(this.getApplicationContext());

        // The helper must exist before restoreState is called. On a fresh launch
        // savedInstanceState is null and is passed through as is.
        routingHelper = new RoutingActivityHelper(this);

        routingHelper.restoreState(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents delivered to this running instance go to the routing helper, because onCreate
        // and its restoreState call do not run again.
        routingHelper.handleNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing calls startAnalytics, while onResume reconfigures analytics with this activity.
        // TutorialNewActivity pairs the two calls the same way.
        TrackingUtils.startAnalytics();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TrackingUtils.configureAnalytics(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        routingHelper.saveState(outState);
    }

    @Override
    public void onErrorRetryButtonClick(String errorClickTag, int errorRequestId) {
        // The click tag and request id are not used; every retry goes back to the presenter's
        // network call.
        getPresenter().retryNetworkCall();
    }

    @Override
    public void onSplashDone() {

        // 90 is the request code of the Play Services error dialog
        GenericSingleBtnDialogFragment dialog =
                GenericSingleBtnDialogFragment.newInstance(
                        getString(R.string.generic_error),
                        getString(R.string.playservices_dialog_error_content),
                        getString(R.string.settings_toolbar_close), 90, null
                );

        // Shown under GenericErrorDialogFragment.TAG; its button press comes back through
        // onButtonClick.
        dialog.show(getSupportFragmentManager(),
                GenericErrorDialogFragment.TAG);
    }


    @Override
    public void onButtonClick(int requestCode) {
        // Matches the request code given in onSplashDone, so closing that dialog ends the
        // activity; other request codes are ignored.
        if (requestCode == 90) {
            finish();
        }
    }
}
