/*
 * Hosts the flow that mails a financing plan. start packs the calculation request into the Intent
 * under "FCA_BANK_DATA", and onCreate hands it to a ReceivePlanByMailFragment on first creation
 * only. The activity owns the toolbar and loading helpers and exposes them through the controller
 * interfaces, so fragments can reach them via the facades. Toolbar state is saved and restored
 * across recreation, and the locale is applied to the base context before anything is inflated.
 */
package com.prirazo.yourdigitalcar.view.financialdata;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.calculate.PostFCABankCalculateRequestDto;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.interfaces.LoadingFacade;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.constants.ToolbarStyles;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.interfaces.ToolbarFacade;
import com.prirazo.yourdigitalcar.view.utils.LocaleManager;

public class ReceivePlanByMailActivity extends AppCompatActivity
        implements ToolbarHelper.IToolbarController, LoadingHelper.ILoadingController {

    private ToolbarHelper toolbarHelper;
    private LoadingHelper loadingHelper;

    /**
     * The extra key must match the one written in start; a missing extra yields null, which is
     * passed to the fragment unchanged.
     */
    private void showPlanFragment() {
        PostFCABankCalculateRequestDto postFCABankCalculateRequestDto = getIntent().getParcelableExtra("FCA_BANK_DATA");
        ReceivePlanByMailFragment fragment = ReceivePlanByMailFragment.newInstance(postFCABankCalculateRequestDto);
        replaceFragment(ReceivePlanByMailFragment.TAG, fragment,false);
    }

    public static void start(Context context, PostFCABankCalculateRequestDto postFCABankCalculateRequestDto) {
        Intent intent = new Intent(context, ReceivePlanByMailActivity.class);
        intent.putExtra("FCA_BANK_DATA", postFCABankCalculateRequestDto);
        context.startActivity(intent);
    }

    @Override
    public ToolbarFacade getToolbarFacade() {
        return toolbarHelper;
    }

    /**
     * Wrapping the base context here makes resources resolved by this activity use the locale
     * chosen by LocaleManager.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleManager.localizeContext(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_plan_by_mail);

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            showPlanFragment();
        }

        // The fragment transaction above is committed asynchronously, so the helpers created here
        // are in place before the fragment builds its menu and asks for the toolbar facade.
        toolbarHelper = new ToolbarHelper(this, ToolbarStyles.defaultStyle);
        toolbarHelper.restoreState(savedInstanceState);
        toolbarHelper.bindView(findViewById(R.id.toolbar_custom));
        loadingHelper = new LoadingHelper(findViewById(R.id.view_progress_custom));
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
     * Replaces whatever is in fragment_container; with backStackEnabled false the back button
     * leaves the activity instead of returning to a previous fragment.
     */
    private void replaceFragment(String tag, Fragment fragment, boolean backStackEnabled) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container,
                        fragment,
                        tag);
        if (backStackEnabled) {
            fragmentTransaction.addToBackStack(tag);
        }
        fragmentTransaction.commit();
    }

    @Override
    public LoadingFacade getLoadingFacade() {
        return loadingHelper;
    }
}
