/*
 * Hosts a quote-request form as a sequence of fragments in one container, driven by a
 * GetQuoteBundle that each step hands back through setQuoteBundle. setQuoteBundle advances the
 * bundle, maps its progress to a step index and shows the matching fragment. The form has four
 * steps with sub-models and three without. The dealer choice returns through onDealerSelected. The
 * launch extras feed both the first bundle and the tracking info, and the toolbar and loading
 * helpers reach the fragments through the controller interfaces.
 */
package com.prirazo.yourdigitalcar.view.getquote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.local.generic.GenericTrackingInfo;
import com.prirazo.yourdigitalcar.model.local.generic.dealerselection.DealerSelectionBundle;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerDataResponseDto;
import com.prirazo.yourdigitalcar.presenter.converter.getdealer.GetDealerConverter;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.ObjectUtils;
import com.prirazo.yourdigitalcar.view.generic.dealerselection.DealerSelectionStepFragment;
import com.prirazo.yourdigitalcar.view.generic.dealerselection.IDealerSelectionStepBinder;
import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerPoiModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.SubmodelsModelView;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.interfaces.LoadingFacade;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.constants.ToolbarStyles;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.interfaces.ToolbarFacade;
import com.prirazo.yourdigitalcar.view.utils.LocaleManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class GetQuoteActivity extends AppCompatActivity implements ToolbarHelper.IToolbarController, LoadingHelper.ILoadingController, IDealerSelectionStepBinder, IGetQuoteBinder {

    private ToolbarHelper toolbarHelper;
    private LoadingHelper loadingHelper;

    /**
     * A null name with the inclusive flag pops every back stack entry, so the completion screen
     * cannot return to earlier steps.
     */
    private void popBackStackToRoot() {
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    private void startQuoteFlow() {
        // Builds the first bundle from the launch extras, with current step and progress at 0;
        // setQuoteBundle then advances it before choosing a fragment.
        GetQuoteBundle bundle = new GetQuoteBundle();
        bundle.setSubmodelsModelViews(getIntent().getParcelableArrayListExtra("model_view"));
        bundle.setVehicleName(getIntent().getStringExtra("vehicle_name"));
        bundle.setModelCode(getIntent().getStringExtra("model_code"));
        bundle.setModelCommercialCode(getIntent().getStringExtra("model_commercial_code"));
        bundle.setSubModels(getIntent().getBooleanExtra("check_sub_models", false));
        bundle.setStepCount(bundle.isSubModels() ? 4 : 3);

        bundle.setRootModel(bundle.getVehicleName());
        bundle.setCurrentStep(0);
        bundle.setStepProgress(0);

        bundle.setTrackingInfo(buildTrackingInfo(bundle.getCurrentStep()));
        setQuoteBundle(bundle);
    }

    /**
     * The extra keys here must match those read in startQuoteFlow and buildTrackingInfo. The
     * sub-model list is wrapped in an ArrayList because putParcelableArrayListExtra needs one.
     */
    public static void launch(Activity activity, boolean checkSubModels, List<SubmodelsModelView> submodelsModelViews, String vehicleName, String trackingVehicleName, String trackingVehicleMvs, String modelCode, String commercialCode) {
        Intent intent = new Intent(activity, GetQuoteActivity.class);
        intent.putExtra("check_sub_models", checkSubModels);
        intent.putParcelableArrayListExtra("model_view", new ArrayList<>(submodelsModelViews));
        intent.putExtra("vehicle_name", vehicleName);
        intent.putExtra("model_code", modelCode);
        intent.putExtra("model_commercial_code", commercialCode);
        intent.putExtra("tracking_vehicle_name", trackingVehicleName);
        intent.putExtra("tracking_vehicle_mvs", trackingVehicleMvs);
        activity.startActivity(intent);
    }

    // Without sub-models the flow starts one step further
    private int resolveStepIndex(GetQuoteBundle quoteBundle) {
        // Example: a progress of 2 gives step 2 with sub-models, and step 3, the dealer selection,
        // without them.
        return quoteBundle.getStepProgress() + (quoteBundle.isSubModels() ? 0 : 1);
    }

    @Override
    public ToolbarFacade getToolbarFacade() {
        return toolbarHelper;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context so resources resolve in the app's chosen locale.
        super.attachBaseContext(LocaleManager.localizeContext(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_quote);

        toolbarHelper = new ToolbarHelper(this, ToolbarStyles.defaultStyle);
        // Toolbar state is restored before its view is bound.
        toolbarHelper.restoreState(savedInstanceState);
        toolbarHelper.bindView(findViewById(R.id.toolbar_custom));

        loadingHelper = new LoadingHelper(findViewById(R.id.view_progress_custom));

        // On recreation the fragment manager restores the current step, so the flow starts only on
        // a first launch.
        if (savedInstanceState == null) {
            startQuoteFlow();
        }

        TrackingUtils.trackPage(TrackingSections.formatWithMarket("acme:%s:contact:quote-request"));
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
        // Saves the toolbar state that restoreState reads back in onCreate.
        toolbarHelper.saveState(outState);
    }

    private GenericTrackingInfo buildTrackingInfo(int stepName) {
        GenericTrackingInfo trackingInfo = new GenericTrackingInfo();
        trackingInfo.setFormName("lead:quote-request");
        trackingInfo.setLeadName("quote-request");
        trackingInfo.setStepName(stepName);
        trackingInfo.setTrackingName("ydc.tools.leadStart");
        trackingInfo.setTrackingPageName(TrackingSections.formatWithMarket("acme:%s:contact:quote-request"));
        // The vehicle values come from the launch extras rather than from the bundle.
        trackingInfo.setVehicleMvs(getIntent().getStringExtra("tracking_vehicle_mvs"));
        trackingInfo.setVehicleName(getIntent().getStringExtra("tracking_vehicle_name"));
        return trackingInfo;
    }

    @Override
    public void setQuoteBundle(GetQuoteBundle bundle) {
        // advanceStep runs before the index is resolved, so the switch sees the advanced bundle.
        bundle.advanceStep();
        // An index outside 1 to 5 shows nothing.
        switch (resolveStepIndex(bundle)) {
            case 1:
                showFragment(GetQuoteStep1Fragment.fragmentTag, GetQuoteStep1Fragment.newInstance(bundle), false);
                break;
            case 2:
                // This replace is recorded on the back stack only when the bundle has sub-models.
                showFragment(
                        GetQuoteStep2Fragment.fragmentTag,
                        GetQuoteStep2Fragment.newInstance(bundle),
                        bundle.isSubModels()
                );
                break;
            case 3:
                final DealerSelectionBundle dealerBundle = new DealerSelectionBundle();
                final String sectionTitle = getString(R.string.section_title_get_quote);
                // A null vehicle name is formatted into the section title as an empty string.
                dealerBundle.setTitle(String.format(sectionTitle, StringUtils.defaultString(bundle.getVehicleName())));
                dealerBundle.setStepTotCount(bundle.getStepCount());
                dealerBundle.setStepCurrentPosition(bundle.getCurrentStep());
                dealerBundle.setTrackingInfo(bundle.getTrackingInfo());
                // The quote bundle travels as parcelable data; onDealerSelected casts it back to
                // GetQuoteBundle.
                dealerBundle.setData((Parcelable) ObjectUtils.copyParcelable(bundle, GetQuoteBundle.CREATOR));
                dealerBundle.setBusinessArea("1");
                showFragment(
                        DealerSelectionStepFragment.TAG,
                        DealerSelectionStepFragment.newInstance(dealerBundle),
                        true
                );
                break;
            case 4:
                showFragment(GetQuoteStep4Fragment.TAG, GetQuoteStep4Fragment.newInstance(bundle), true);
                break;
            case 5:
                // The back stack is cleared before the completion fragment replaces the container,
                // and the completion fragment is not added to it.
                popBackStackToRoot();
                showFragment(
                        GetQuoteCompletedFragment.FRAGMENT_TAG,
                        GetQuoteCompletedFragment.newInstance(bundle),
                        false
                );
                break;
        }
    }

    @Override
    public LoadingFacade getLoadingFacade() {
        return loadingHelper;
    }

    @Override
    public void onDealerSelected(DealerSelectionBundle bundle, GetDealerDataResponseDto dealer) {
        // Converts the dealer, attaches it to the quote bundle carried in the dealer bundle, and
        // passes the result of copyParcelable on to the next step.
        DealerPoiModelView dealerPoiModelView = GetDealerConverter.toDealerPoi(dealer);
        GetQuoteBundle quoteBundle = (GetQuoteBundle) bundle.getData();
        quoteBundle.setDealerPoiInfo(dealerPoiModelView);
        setQuoteBundle(ObjectUtils.copyParcelable(quoteBundle, GetQuoteBundle.CREATOR));
    }

    private void showFragment(String fragmentTag, Fragment fragment, boolean addToBackStack) {
        // Replaces whatever fills the container. The tag names both the fragment and, when it is
        // added, its back stack entry.
        FragmentTransaction transaction =
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.get_quote_container, fragment, fragmentTag);
        if (addToBackStack) {
            transaction.addToBackStack(fragmentTag);
        }
        transaction.commit();
    }
}
