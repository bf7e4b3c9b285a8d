/*
 * Runs a four-step information-request flow for one selected protection item. start() puts the
 * item into the Intent, and onCreate sets up the toolbar and loading helpers. On a fresh launch,
 * onCreate also builds a MoparGenericBundle at step 1 and shows the step-1 fragment. Later
 * fragments report back through handleUserData, which moves a shared step counter from 2 to 3
 * (dealer selection) and from 3 to 4 (final screen). onDealerSelected attaches the chosen dealer
 * and calls back into handleUserData. The counter is saved across recreation and lowered by one on
 * each back press.
 */
package com.prirazo.yourdigitalcar.view.mopar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.local.generic.GenericTrackingInfo;
import com.prirazo.yourdigitalcar.model.local.generic.GenericUserDataBundle;
import com.prirazo.yourdigitalcar.model.local.generic.dealerselection.DealerSelectionBundle;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerDataResponseDto;
import com.prirazo.yourdigitalcar.presenter.converter.getdealer.GetDealerConverter;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.generic.dealerselection.DealerSelectionStepFragment;
import com.prirazo.yourdigitalcar.view.generic.dealerselection.IDealerSelectionStepBinder;
import com.prirazo.yourdigitalcar.view.interfaces.IFlowHandler;
import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerPoiModelView;
import com.prirazo.yourdigitalcar.view.modelview.mopar.MoparProtectionItemDetailModelView;
import com.prirazo.yourdigitalcar.view.mopar.model.MoparGenericBundle;
import com.prirazo.yourdigitalcar.view.mopar.userdata.MoparUserDataAskInfoFinalFragment;
import com.prirazo.yourdigitalcar.view.mopar.userdata.MoparUserDataStep1Fragment;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.interfaces.LoadingFacade;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.constants.ToolbarStyles;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.interfaces.ToolbarFacade;
import com.prirazo.yourdigitalcar.view.utils.LocaleManager;

public class MoparAskInfoActivity extends AMoparUserDataActivity implements ToolbarHelper.IToolbarController, LoadingHelper.ILoadingController, IFlowHandler, IDealerSelectionStepBinder {

    private ToolbarHelper toolbarHelper;
    private LoadingHelper loadingHelper;
    private String toolbarTitle;
    private MoparGenericBundle moparBundle;

    /**
     * The extra key must match the one startAskInfoFlow reads; the item must not be null, because
     * its name is formatted into the toolbar title.
     */
    public static final void start(Context context, MoparProtectionItemDetailModelView moparItem) {
        Intent moparUserData = new Intent(context, MoparAskInfoActivity.class);
        moparUserData.putExtra("mopar_item", moparItem);
        context.startActivity(moparUserData);
    }

    @Override
    public ToolbarFacade getToolbarFacade() {
        return toolbarHelper;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.localizeContext(newBase));
    }

    @Override
    public void onBackPressed() {
        // While the flow is not done, the counter goes down one step together with the fragment
        // pop, so the two stay in line. Once done, back closes the whole activity instead of
        // returning to earlier steps.
        if (!isDone()) {
            moparBundle.decrementCurrentStep();
            super.onBackPressed();
        } else {
            this.finish();
        }
    }

    // LifeCycle

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mopar_user_data);
        toolbarHelper = new ToolbarHelper(this, ToolbarStyles.defaultStyle);
        toolbarHelper.restoreState(savedInstanceState);
        toolbarHelper.bindView(findViewById(R.id.toolbar_custom));
        loadingHelper = new LoadingHelper(findViewById(R.id.view_progress_custom));
        // On recreation the fragment manager restores the fragments by itself, so only a fresh
        // bundle holding the saved step is made. Its item, title and tracking fields stay unset
        // here.
        if (savedInstanceState == null) {
            startAskInfoFlow();
        } else {
            moparBundle = new MoparGenericBundle();
            moparBundle.setCurrentStep(savedInstanceState.getInt("mopar_current_step", 1));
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
        // moparBundle is assigned in both branches of onCreate, so it is not null by the time this
        // runs.
        outState.putInt("mopar_current_step", moparBundle.getCurrentStep());
    }

    // Fragment

    private void replaceFragment(String fragmentTag, Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment, fragmentTag);

        // Step 1 is shown without a back-stack entry, so back from step 1 finishes the activity.
        if (addToBackStack) {
            transaction.addToBackStack(fragmentTag);
        }
        transaction.commit();
    }

    private void startAskInfoFlow() {
        MoparProtectionItemDetailModelView itemSelected = getIntent().getParcelableExtra("mopar_item");
        toolbarTitle = String.format(getString(R.string.mopar_user_data_toolbar_title_ask_info), itemSelected.getName());
        moparBundle = new MoparGenericBundle();
        moparBundle.setMoparItem(itemSelected);
        moparBundle.setType("ask_info");
        moparBundle.setCurrentStep(1);
        moparBundle.setToolbarTitle(toolbarTitle);
        // The total of 4 and the title set here are copied later into the dealer-selection step
        // for its position indicator and title.
        moparBundle.setTotalIndicator(4);
        moparBundle.setCompleteMessageTitle(getString(R.string.mopar_user_data_ask_info_title));
        moparBundle.setCompleteMessageText(getString(R.string.mopar_user_data_ask_info_complete_subtitle));
        // The tracking info starts at step 1; createDealerSelectionFragment later overwrites its
        // step name with the current step.
        GenericTrackingInfo trackingInfo = new GenericTrackingInfo();
        trackingInfo.setPageSection(TrackingSections.formatWithMarket("fiat:%s:contact:information-request"));
        trackingInfo.setAction("lead:information-request");
        trackingInfo.setFormName("information-request");
        trackingInfo.setStepName(1);
        trackingInfo.setEventName("ydc.tools.leadStart");
        moparBundle.setTrackingInfo(trackingInfo);
        replaceFragment(MoparUserDataStep1Fragment.TAG, MoparUserDataStep1Fragment.newInstance(moparBundle), false);
    }

    // LoadingHelper.ILoadingController

    @Override
    public LoadingFacade getLoadingFacade() {
        return loadingHelper;
    }

    // IFlowHandler

    @Override
    public void handleUserData(GenericUserDataBundle userDataBundle) {
        // Only steps 2 and 3 advance the flow; any other value falls through and does nothing. The
        // passed bundle and the activity's own counter are set to the same new value so they
        // agree. Example: submitting at step 2 sets both to 3 and puts the dealer step on the back
        // stack at position 3 of 4; back then lowers the counter to 2 and pops it.
        switch (moparBundle.getCurrentStep()) {
            case 2:
                userDataBundle.setCurrentStep(3);
                moparBundle.setCurrentStep(3);
                // The cast requires the step-2 fragment to pass a MoparGenericBundle.
                replaceFragment(DealerSelectionStepFragment.TAG, createDealerSelectionFragment((MoparGenericBundle) userDataBundle), true);
                break;
            case 3:
                userDataBundle.setCurrentStep(4);
                moparBundle.setCurrentStep(4);
                replaceFragment(MoparUserDataAskInfoFinalFragment.TAG, MoparUserDataAskInfoFinalFragment.newInstance(userDataBundle), true);
                break;
        }
    }

    /**
     * Builds the dealer-step arguments from the flow bundle. The bundle itself rides along as
     * data, so onDealerSelected can get it back. The tracking step name is set to the current
     * step, 3 when reached from handleUserData, before the shared tracking info is handed over.
     */
    public DealerSelectionStepFragment createDealerSelectionFragment(MoparGenericBundle userDataBundle) {
        DealerSelectionBundle bundle = new DealerSelectionBundle();
        bundle.setStepId("section_id_dealer_selection");
        bundle.setTitle(userDataBundle.getToolbarTitle());
        bundle.setStepTotCount(userDataBundle.getTotalIndicator());
        bundle.setStepCurrentPosition(userDataBundle.getCurrentStep());
        bundle.setBusinessArea("3");
        bundle.setData(userDataBundle);
        userDataBundle.getTrackingInfo().setStepName(userDataBundle.getCurrentStep());
        bundle.setTrackingInfo(userDataBundle.getTrackingInfo());
        return DealerSelectionStepFragment.newInstance(bundle);
    }

    @Override
    public void onDealerSelected(DealerSelectionBundle dealerSelectionBundle, GetDealerDataResponseDto dto) {
        // Turns the response into a dealer model, stores it on the carried flow bundle, and
        // re-enters handleUserData. Because the counter is 3 at this point, that call moves the
        // flow to 4 and shows the final fragment.
        DealerPoiModelView dealer = GetDealerConverter.toDealerPoi(dto);
        MoparGenericBundle userDataBundle = (MoparGenericBundle) dealerSelectionBundle.getData();
        userDataBundle.setDealerPoiModelView(dealer);
        handleUserData(userDataBundle);
    }
}
