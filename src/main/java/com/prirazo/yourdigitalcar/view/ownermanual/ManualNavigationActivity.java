/*
 * Hosts owner-manual browsing in a single container. launch packs the folder path, codes, title
 * and tracking name into the intent, and onCreate builds the navigation fragment from them on
 * first creation only. openLeaf swaps in a leaf fragment on the back stack. Back presses go first
 * to the fragment in the container through IManualNavigationFragment, and reach normal handling
 * only if it declines. The activity also supplies the toolbar and loading helpers its fragments
 * look up, and saves toolbar state across recreation.
 */
package com.prirazo.yourdigitalcar.view.ownermanual;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.interfaces.LoadingFacade;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.constants.ToolbarStyles;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.interfaces.ToolbarFacade;
import com.prirazo.yourdigitalcar.view.utils.LocaleManager;

public class ManualNavigationActivity extends AppCompatActivity implements ToolbarHelper.IToolbarController, LoadingHelper.ILoadingController {

    public static final String TAG = ManualNavigationActivity.class.getSimpleName();
    /**
     * Extra keys are prefixed with the class simple name, so they don't clash with other
     * activities' extras.
     */
    public static final String EXTRA_FOLDER_PATH = TAG + "_FOLDER_PATH";
    public static final String EXTRA_TITLE = TAG + "_TITLE";
    private static final String EXTRA_GENERIC_CODE = TAG + "_GENERIC_CODE";
    public static String EXTRA_MODEL_CODE = TAG + "_MODEL_CODE";
    public static String EXTRA_TRACKING_MODEL_NAME = TAG + "_TRACKING_MODEL_NAME";
    private ToolbarHelper toolbarHelper;
    private LoadingHelper loadingHelper;

    /**
     * replace drops whatever the container held. With addToBackStack, the previous fragment comes
     * back on a back press.
     */
    private void showFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment);
        if (addToBackStack) {
            transaction.addToBackStack((String) null);
        }
        transaction.commit();

    }

    @Override
    public ToolbarFacade getToolbarFacade() {
        return toolbarHelper;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with LocaleManager, so resources in this activity resolve with
        // the locale it provides.
        super.attachBaseContext(LocaleManager.localizeContext(newBase));
    }

    public void openLeaf(String folderPath, String selectedHref, String title) {
        // Every leaf opened from here gets false as its last flag.
        ManualNavigationLeafFragment fragment = ManualNavigationLeafFragment.newInstance(
                folderPath,
                selectedHref,
                title,
                false);
        showFragment(fragment, true);
    }


    @Override
    public void onBackPressed() {
        final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment != null) {
            // Every fragment put in the container must implement IManualNavigationFragment, or
            // this cast throws. With an empty container, back is ignored.
            IManualNavigationFragment castedFragment = IManualNavigationFragment.class.cast(fragment);
            // A true result means the fragment handled back itself, for example by moving up one
            // chapter level.
            if (!castedFragment.isBackConsumed()) {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_navigation);

        toolbarHelper = new ToolbarHelper(this, ToolbarStyles.defaultStyle);
        // State is restored before bindView, so the saved toolbar state is already in place when
        // the view is bound.
        toolbarHelper.restoreState(savedInstanceState);
        toolbarHelper.bindView(findViewById(R.id.toolbar_custom));

        loadingHelper = new LoadingHelper(findViewById(R.id.view_progress_custom));

        // On recreation the fragment manager restores the existing fragment, so adding a new one
        // here would put a duplicate in the container.
        if (savedInstanceState == null) {
            final String folderPath = getIntent().getStringExtra(EXTRA_FOLDER_PATH);
            Fragment fragment = ManualNavigationFragment.newInstance(
                    folderPath,
                    getIntent().getStringExtra(EXTRA_MODEL_CODE),
                    getIntent().getStringExtra(EXTRA_GENERIC_CODE),
                    getIntent().getStringExtra(EXTRA_TITLE),
                    getIntent().getStringExtra(EXTRA_TRACKING_MODEL_NAME)
            );

            showFragment(fragment, false);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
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
        toolbarHelper.saveState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Does the same toolbar save for the persistable variant, so either save path keeps the
        // toolbar state.
        toolbarHelper.saveState(outState);
    }

    @Override
    public LoadingFacade getLoadingFacade() {
        return loadingHelper;
    }

    /**
     * The result comes back to the parent fragment with requestCode.
     * ManualNavigationFragment.onButtonClick returns RESULT_OK with the model code and folder
     * path.
     */
    public static void launch(Fragment parent, String folderPath, String modelCode, String title, String genericCode, int requestCode, String trackingModelName) {
        Intent intent = new Intent(parent.getContext(), ManualNavigationActivity.class);
        intent.putExtra(EXTRA_FOLDER_PATH, folderPath);
        intent.putExtra(EXTRA_MODEL_CODE, modelCode);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_GENERIC_CODE, genericCode);
        intent.putExtra(EXTRA_TRACKING_MODEL_NAME, trackingModelName);
        parent.startActivityForResult(intent, requestCode);
    }

}
