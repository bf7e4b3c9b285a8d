/*
 * Activity that hosts the tutorial pager and decides what happens when the user finishes it. A
 * first-access flag travels from startWithFlag as the "is_first_access" extra, is read in onCreate
 * and is passed to TutorialPagerFragment, which later calls back through onTutorialFinished. On
 * first access that callback sets the "tutorial_enabled" preference to false and opens the main
 * screen; either way the activity finishes. Only non-first-access runs get the custom start and
 * finish animations. The activity also owns the toolbar and loading helpers that fragments reach
 * through the controller interfaces, and back presses go to the pager first.
 */
package com.prirazo.yourdigitalcar.view.tutorial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.preferences.KeyValuePrefs;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.main.MainActivity;
import com.prirazo.yourdigitalcar.view.routing.RoutingManager;
import com.prirazo.yourdigitalcar.view.tutorial.interfaces.ITutorialNavigationFragment;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.interfaces.LoadingFacade;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.constants.ToolbarStyles;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.interfaces.ToolbarFacade;
import com.prirazo.yourdigitalcar.view.utils.ActivityUtils;
import com.prirazo.yourdigitalcar.view.utils.LocaleManager;

/**
 * Generic multi page tutorial
 */
public class TutorialNewActivity extends AppCompatActivity
        implements ToolbarHelper.IToolbarController,
        LoadingHelper.ILoadingController, ITutorialActivityResultListener {

    private ToolbarHelper toolbarHelper;
    private LoadingHelper loadingHelper;
    private boolean isFirstAccess;

    public static void start(Activity activity) {
        startWithFlag(activity, true);
    }

    @Override
    public LoadingFacade getLoadingFacade() {
        return loadingHelper;
    }

    @Override
    public ToolbarFacade getToolbarFacade() {
        return toolbarHelper;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleManager.localizeContext(base));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults to true when the extra is missing, so an intent built without startWithFlag
        // behaves like a first access.
        isFirstAccess = getIntent().getBooleanExtra("is_first_access", true);

        //Init helpers
        setContentView(R.layout.activity_tutorial);

        toolbarHelper = new ToolbarHelper(this, ToolbarStyles.defaultStyle);
        // Toolbar state is restored before the view is bound; it is the only helper state kept
        // across recreation, see onSaveInstanceState.
        toolbarHelper.restoreState(savedInstanceState);
        toolbarHelper.bindView(findViewById(R.id.toolbar_custom));

        loadingHelper = new LoadingHelper(findViewById(R.id.view_progress_custom));

        //Add fragment to show
        if (savedInstanceState == null) {
            // Only added on a fresh start. After recreation the fragment manager restores the
            // existing fragment, and replacing it would reset the pager.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, TutorialPagerFragment.newInstance(isFirstAccess))
                    .commit();
        }

        //Track
        TrackingUtils.trackPage(TrackingSections.formatWithMarket(
                "examplebrand:%s:editorial:tutorial"));
    }

    @Override
    public void finish() {
        super.finish();

        if(!isFirstAccess) {
            // First-access runs finish without the custom animation, matching startWithFlag, which
            // only animates the start when the flag is false.
            ActivityUtils.animateFinish(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        TrackingUtils.configureAnalytics(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        TrackingUtils.startAnalytics();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        //Save helpers states
        toolbarHelper.saveState(outState);
    }

    @Override
    public void onTutorialFinished() {
        // If is first access set tutorial as showed and start MainActivity
        if (isFirstAccess) {
            // The preference is written before the main screen starts, so it is already false when
            // MainActivity begins.
            KeyValuePrefs.putBoolean(
                    "tutorial_enabled", false);

            MainActivity.start(this);
        }
        // Runs in both cases; outside first access the activity just closes and the screen that
        // started the tutorial shows again.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back first moves the pager back a page. The default behaviour only runs on page 0 or for
        // other fragments, and when the container holds no fragment the press is ignored.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        if (fragment != null) {
            if (fragment instanceof ITutorialNavigationFragment) {
                ITutorialNavigationFragment navigationFragment
                        = ITutorialNavigationFragment.class.cast(fragment);

                if (!navigationFragment.goToPreviousPage()) {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Start the "Tutorial" Activity, copy the application data and set the is first access flag.
     *
     * @param activity      Calling activity instance
     * @param isFirstAccess Flag.
     */
    public static void startWithFlag(Activity activity, boolean isFirstAccess) {
        //Create intent
        Intent intent = new Intent(activity, TutorialNewActivity.class);
        // Routing data from the calling activity is copied onto the new intent before the flag is
        // added.
        RoutingManager.copyDataToIntent(activity, intent);

        //Pass flag
        intent.putExtra("is_first_access", isFirstAccess);

        //Start activity
        activity.startActivity(intent);

        if(!isFirstAccess) {
            ActivityUtils.animateStart(activity);
        }
    }
}
