/*
 * Hosts the financial plan screens: start() packs the car name, price and version code into intent
 * extras, and onCreate builds the toolbar and loading helpers and, on a fresh start only, puts a
 * FinancialPlanMainFragment built from those extras into the container. Fragments reach the
 * toolbar and the loading overlay through the getters of IToolbarController and
 * ILoadingController. The base context is localized through LocaleManager before the activity
 * attaches to it.
 */
package com.prirazo.yourdigitalcar.view.financialdata;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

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

public class FinancialPlanActivity extends AppCompatActivity implements ToolbarHelper.IToolbarController, LoadingHelper.ILoadingController {
    private ToolbarHelper toolbarHelper;
    private LoadingHelper loadingHelper;

    /**
     * These extra keys are read back by showMainFragment, which passes them to the fragment in a
     * different parameter order.
     */
    public static final void start(Context context, String carName, String carPrice, String versionCode) {
        Intent intent = new Intent(context, FinancialPlanActivity.class);
        intent.putExtra("VERSION_CODE", versionCode);
        intent.putExtra("CAR_NAME", carName);
        intent.putExtra("CAR_PRICE", carPrice);
        context.startActivity(intent);
    }

    @Override
    public ToolbarFacade getToolbarFacade() {
        return toolbarHelper;
    }

    public void showMainFragment() {
        FinancialPlanMainFragment fragment = FinancialPlanMainFragment.newInstance(getIntent().getStringExtra("CAR_NAME"), getIntent().getStringExtra("CAR_PRICE"), getIntent().getStringExtra("VERSION_CODE"));
        replaceFragment(FinancialPlanMainFragment.TAG, fragment, false);
    }

    @Override
    protected void attachBaseContext(Context base) {
        Context context = LocaleManager.localizeContext(base);
        super.attachBaseContext(context);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financial_plan);
        toolbarHelper = new ToolbarHelper(this, ToolbarStyles.defaultStyle);
        // Toolbar state saved in onSaveInstanceState is restored here before the toolbar view is
        // bound.
        toolbarHelper.restoreState(savedInstanceState);
        toolbarHelper.bindView(findViewById(R.id.toolbar_custom));
        loadingHelper = new LoadingHelper(findViewById(R.id.view_progress_custom));
        // After recreation the fragment manager restores the existing fragment itself, so adding
        // it again here would create a second copy.
        if (savedInstanceState == null) {
            showMainFragment();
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

    /**
     * Replaces whatever is in the container and tags the fragment for lookup; showMainFragment
     * passes false, so the main fragment is not put on the back stack.
     */
    private void replaceFragment(String tag, Fragment fragment, boolean addToBackStack) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, tag);
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(tag);
        }
        fragmentTransaction.commit();
    }

    @Override
    public LoadingFacade getLoadingFacade() {
        return loadingHelper;
    }
}
