/*
 * Runs the four-step Mopar get-a-quote flow as fragments in one container. startGetQuoteFlow shows
 * the first step. Later steps reach handleUserData directly or through onDealerSelected, which
 * moves from step 2 to dealer selection and from step 3 to the final fragment. The flowBundle
 * field holds the current step that selects each move, and back presses decrement it as fragments
 * are popped. Across recreation, only that step number is saved and restored.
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
import com.prirazo.yourdigitalcar.view.mopar.userdata.MoparUserDataGetQuoteFinalFragment;
import com.prirazo.yourdigitalcar.view.mopar.userdata.MoparUserDataStep1Fragment;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.interfaces.LoadingFacade;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.constants.ToolbarStyles;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.interfaces.ToolbarFacade;
import com.prirazo.yourdigitalcar.view.utils.LocaleManager;

public class MoparGetQuoteActivity extends AMoparUserDataActivity implements ToolbarHelper.IToolbarController, LoadingHelper.ILoadingController, IFlowHandler,
        IDealerSelectionStepBinder {

    /**
     * Holds the step counter for handleUserData and onBackPressed. After recreation it is a new
     * MoparGenericBundle with only the step set, so it carries none of the item, title or tracking
     * info set in startGetQuoteFlow.
     */
    private MoparGenericBundle flowBundle;
    private ToolbarHelper toolbarHelper;
    private LoadingHelper loadingHelper;
    private String toolbarTitle;

    /**
     * Requires the "mopar_item" extra that launch puts on the intent, since the toolbar title is
     * formatted with the item's name. The flow starts at step 1 of 4 with quote-request tracking
     * info at step name 1 and the lead-start event.
     */
    private void startGetQuoteFlow() {
        MoparProtectionItemDetailModelView item = getIntent().getParcelableExtra("mopar_item");
        toolbarTitle = String.format(getString(R.string.mopar_user_data_toolbar_title_get_a_quote), item.getName());

        flowBundle = new MoparGenericBundle();
        flowBundle.setMoparItem(item);

        flowBundle.setType("get_quote");
        flowBundle.setCurrentStep(1);
        flowBundle.setToolbarTitle(toolbarTitle);
        flowBundle.setTotalIndicator(4);
        flowBundle.setCompleteMessageTitle(getString(R.string.mopar_user_data_get_a_quote_complete_title));
        flowBundle.setCompleteMessageText(getString(R.string.mopar_user_data_get_a_quote_complete_subtitle));

        GenericTrackingInfo genericTrackingInfo = new GenericTrackingInfo();
        genericTrackingInfo.setTrackingPageName(TrackingSections.formatWithMarket("brand:%s:contact:quote-request"));
        genericTrackingInfo.setLeadCategory("lead:quote-request");
        genericTrackingInfo.setLeadType("quote-request");
        genericTrackingInfo.setStepName(1);
        genericTrackingInfo.setEventName("ydc.tools.leadStart");
        flowBundle.setTrackingInfo(genericTrackingInfo);

        // The first step is shown without a back stack entry, so back from it has nothing to pop
        // and the default handling closes the activity.
        showFragment(MoparUserDataStep1Fragment.TAG, MoparUserDataStep1Fragment.newInstance(flowBundle), false);
    }

    public static void launch(Context context, MoparProtectionItemDetailModelView callback) {
        Intent intent = new Intent(context, MoparGetQuoteActivity.class);
        intent.putExtra("mopar_item", callback);
        context.startActivity(intent);
    }

    @Override
    public ToolbarFacade getToolbarFacade() {
        return toolbarHelper;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleManager.localizeContext(base));
    }

    /**
     * Builds the dealer-selection step with business area "1", taking title, position out of the
     * total (for example 3 of 4) and tracking info from the data bundle. The bundle is stored as
     * data so onDealerSelected can read it back. It is cast there to MoparGenericBundle, so it
     * must be one.
     */
    public DealerSelectionStepFragment createDealerSelectionStep(GenericUserDataBundle dataBundle) {
        DealerSelectionBundle dealerSelectionBundle = new DealerSelectionBundle();
        dealerSelectionBundle.setStepId("section_id_dealer_selection");
        dealerSelectionBundle.setTitle(dataBundle.getToolbarTitle());
        dealerSelectionBundle.setStepTotCount(dataBundle.getTotalIndicator());
        dealerSelectionBundle.setStepCurrentPosition(dataBundle.getCurrentStep());
        dealerSelectionBundle.setBusinessArea("1");
        dealerSelectionBundle.setData(dataBundle);
        dataBundle.getTrackingInfo().setStepName(dataBundle.getCurrentStep());
        dealerSelectionBundle.setTrackingInfo(dataBundle.getTrackingInfo());
        return DealerSelectionStepFragment.newInstance(dealerSelectionBundle);
    }


    @Override
    public void onBackPressed() {
        // The step counter drops by one with each popped fragment so handleUserData stays aligned
        // with the visible step; for example, backing out of dealer selection turns 3 into 2.
        // After isDone() reports true, the activity finishes instead.
        if (!isDone()) {
            flowBundle.decrementCurrentStep();
            super.onBackPressed();
        } else finish();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mopar_user_data);

        toolbarHelper = new ToolbarHelper(this, ToolbarStyles.defaultStyle);
        toolbarHelper.restoreState(savedInstanceState);
        toolbarHelper.bindView(findViewById(R.id.toolbar_custom));

        loadingHelper = new LoadingHelper(findViewById(R.id.view_progress_custom));
        // A fresh start builds the whole flow. On recreation the fragment manager restores the
        // fragments, and only the step number is read back, defaulting to 1 if the key is absent.
        if (null == savedInstanceState) startGetQuoteFlow();
        else {
            flowBundle = new MoparGenericBundle();
            flowBundle.setCurrentStep(savedInstanceState.getInt("current_step", 1));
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
        // Only the current step is saved, and onCreate rebuilds flowBundle around it.
        outState.putInt("current_step", flowBundle.getCurrentStep());
    }

    /**
     * Replaces the container's fragment under the tag and records a back stack entry only when
     * asked, which is what onBackPressed relies on to return a step.
     */
    private void showFragment(String tag, Fragment fragment, boolean addToBackstack) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, tag);
        if (addToBackstack)
            ft.addToBackStack(tag);
        ft.commit();
    }

    @Override
    public LoadingFacade getLoadingFacade() {
        return loadingHelper;
    }

    @Override
    public void handleUserData(GenericUserDataBundle bundle) {
        // Switches on flowBundle's step: 2 shows dealer selection as step 3, and 3 shows the final
        // fragment as step 4, both added to the back stack. Any other step matches no case and the
        // call does nothing.
        switch (flowBundle.getCurrentStep()) {
            case 2:
                bundle.setCurrentStep(3);
                flowBundle.setCurrentStep(3);
                DealerSelectionStepFragment fragment = createDealerSelectionStep(bundle);
                showFragment(DealerSelectionStepFragment.TAG, fragment, true);
                break;

            case 3:
                bundle.setCurrentStep(4);
                flowBundle.setCurrentStep(4);
                // The final fragment receives the flow bundle directly, with the dealer already
                // attached by onDealerSelected.
                Fragment finalFragment = MoparUserDataGetQuoteFinalFragment.newInstance(bundle);
                showFragment(MoparUserDataGetQuoteFinalFragment.TAG, finalFragment, true);
                break;
        }
    }

    @Override
    public void onDealerSelected(DealerSelectionBundle dealerSelectionBundle, GetDealerDataResponseDto response) {
        // Converts the dealer response to the view model and attaches it to the bundle stored as
        // data in createDealerSelectionStep, then advances from step 3 to the final fragment.
        DealerPoiModelView dealerPoiModelView = GetDealerConverter.toDealerPoi(response);

        GenericUserDataBundle bundle = (MoparGenericBundle) dealerSelectionBundle.getData();
        bundle.setDealerPoiModelView(dealerPoiModelView);

        handleUserData(bundle);
    }
}
