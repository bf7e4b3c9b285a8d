/*
 * Hosts the car-selection screen: it localizes the base context, builds a toolbar helper and a
 * loading helper that child fragments reach through the two controller interfaces, and puts
 * CarSelectionFragment into R.id.container on first creation. A caller launches it with start and
 * reads the returned intent with isOptionChangedResult. The fragment ends the screen through
 * finishWithOptionChanged, which sets RESULT_OK with a boolean extra. Toolbar state is written in
 * both onSaveInstanceState overloads and read back in onCreate.
 */
package com.prirazo.yourdigitalcar.view.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.interfaces.LoadingFacade;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.constants.ToolbarStyles;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.interfaces.ToolbarFacade;
import com.prirazo.yourdigitalcar.view.utils.ActivityUtils;
import com.prirazo.yourdigitalcar.view.utils.LocaleManager;

public class CarSelectionActivity extends AppCompatActivity implements ToolbarHelper.IToolbarController, LoadingHelper.ILoadingController, IViewOptionActivityResultListener {

    private ToolbarHelper toolbar;
    private LoadingHelper loadingHelper;

    /**
     * The result goes to the passed fragment's onActivityResult under request code 232, so the
     * caller must match that code. The fragment must be attached, since getActivity supplies both
     * the launch context and the animation target.
     */
    public static void start(Fragment fragment){
        Intent i = new Intent(fragment.getActivity(), CarSelectionActivity.class);
        fragment.startActivityForResult(i, 232);
        ActivityUtils.animateStart(fragment.getActivity());
    }

    @Override
    public ToolbarFacade getToolbarFacade() {
        return toolbar;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.localizeContext(newBase));
    }

    @Override
    public LoadingFacade getLoadingFacade() {
        return loadingHelper;
    }

    @Override
    public void finishWithOptionChanged(boolean hasChanged) {
        // The extra key here must match the one read by isOptionChangedResult.
        Intent i = new Intent();
        i.putExtra("result_main_content_option_changed", hasChanged);
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    public void finish() {
        // Every finish, including the one in finishWithOptionChanged, runs the exit animation
        // after super.finish.
        super.finish();
        ActivityUtils.animateFinish(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_navigation);
        toolbar = new ToolbarHelper(this, ToolbarStyles.defaultStyle);
        // Toolbar state is restored before the view is bound; savedInstanceState is null on first
        // creation and is passed through as is.
        toolbar.restoreState(savedInstanceState);
        toolbar.bindView(findViewById(R.id.toolbar_custom));
        loadingHelper = new LoadingHelper(findViewById(R.id.view_progress_custom));

        // On recreation the FragmentManager restores the existing fragment itself, so adding it
        // again here would stack a second copy.
        if (savedInstanceState == null) {
            replaceFragment(CarSelectionFragment.newInstance(), false);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        toolbar.saveState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        toolbar.saveState(outState);
    }

    public static boolean isOptionChangedResult(Intent intent){
        // A missing extra reads as false; intent must be non-null.
        boolean hasChanged = intent.getBooleanExtra("result_main_content_option_changed", false);
        return hasChanged;
    }

    private void replaceFragment(Fragment fragment, boolean addToBackStackParam) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction().replace(R.id.container, fragment);
        if (addToBackStackParam){
            ft.addToBackStack((String) null);
        }
        ft.commit();
    }

}
