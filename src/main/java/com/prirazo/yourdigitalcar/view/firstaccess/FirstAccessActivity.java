/*
 * Hosts the first-access flow and gives its fragments a toolbar and a loading indicator through
 * the two controller interfaces. The static start method packs routing data and the country list
 * into the intent. onCreate builds the helpers, tracks the welcome page and, on first creation
 * only, places FirstAccessFragment in the container with that list. Toolbar state is written in
 * onSaveInstanceState and read back in the next onCreate. The base context is localized before any
 * resources are loaded.
 */
package com.prirazo.yourdigitalcar.view.firstaccess;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.modelview.settings.SettingsCountrySelectionModeView;
import com.prirazo.yourdigitalcar.view.routing.RoutingManager;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.interfaces.LoadingFacade;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.constants.ToolbarStyles;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.interfaces.ToolbarFacade;
import com.prirazo.yourdigitalcar.view.utils.LocaleManager;

import java.util.ArrayList;

public class FirstAccessActivity extends AppCompatActivity implements ToolbarHelper.IToolbarController, LoadingHelper.ILoadingController
{
    /**
     * Created in onCreate, so both facade getters return null if called before then.
     */
    private ToolbarHelper toolbarHelper;
    private LoadingHelper loadingHelper;

    /**
     * Copies the caller's routing data into the intent first, then adds the country list under
     * "model_view_list", the same key onCreate reads.
     */
    public static void start(Activity currentActivity, ArrayList<SettingsCountrySelectionModeView> modelViewList)
    {
        final Intent intent = new Intent(currentActivity, FirstAccessActivity.class);

        RoutingManager.copyDataToIntent(currentActivity, intent);

        intent.putParcelableArrayListExtra("model_view_list", modelViewList);

        currentActivity.startActivity(intent);
    }

    @Override
    public ToolbarFacade getToolbarFacade()
    {
        return toolbarHelper;
    }

    @Override
    protected void attachBaseContext(Context newBase)
    {
        // Runs before onCreate, so every resource this activity loads resolves through the context
        // returned by LocaleManager.localizeContext.
        super.attachBaseContext(LocaleManager.localizeContext(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_first_access);

        toolbarHelper = new ToolbarHelper(this, ToolbarStyles.defaultStyle);
        // On first launch savedInstanceState is null; after a recreation it carries what
        // onSaveInstanceState stored through toolbarHelper.saveState.
        toolbarHelper.restoreState(savedInstanceState);
        toolbarHelper.bindView(findViewById(R.id.toolbar_custom));

        loadingHelper = new LoadingHelper(this.findViewById(R.id.view_progress_custom));

        // getParcelableArrayListExtra returns null when the extra is missing, for example if the
        // activity was not started through start().
        final ArrayList<SettingsCountrySelectionModeView> modelViewList = getIntent().getParcelableArrayListExtra("model_view_list");

        // The page name holds a %s placeholder that formatWithMarket fills.
        TrackingUtils.trackPage(TrackingSections.formatWithMarket("velora:%s:welcome"));

        // After a recreation the fragment manager restores the existing fragment, so replacing it
        // again would throw away its restored state.
        if (savedInstanceState == null)
        {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, FirstAccessFragment.newInstance(modelViewList), FirstAccessFragment.TAG).commit();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        // startAnalytics is called on every pause.
        TrackingUtils.startAnalytics();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Analytics is configured with this activity on every resume.
        TrackingUtils.configureAnalytics(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        toolbarHelper.saveState(outState);
    }

    @Override
    public LoadingFacade getLoadingFacade()
    {
        return loadingHelper;
    }
}
