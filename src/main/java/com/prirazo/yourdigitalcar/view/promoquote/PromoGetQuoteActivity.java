/*
 * Runs a multi-step get-a-quote flow, optionally starting from a list of promo cars passed in the
 * launching intent. onCreate copies the GetQuoteBundle from the intent and builds an ordered list
 * of step actions. On first launch, resetQuoteFlow rewinds the bundle and hands it to
 * setQuoteBundle, which advances the step and executes the matching action. Step screens call back
 * through proceedWithModel and onDealerSelected, which update the bundle, copy it and feed it back
 * into setQuoteBundle, so each callback moves the flow one step forward. The toolbar and loading
 * helpers are exposed to the steps through the controller interfaces.
 */
package com.prirazo.yourdigitalcar.view.promoquote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.local.generic.GenericTrackingInfo;
import com.prirazo.yourdigitalcar.model.local.generic.carmodelselection.CarModelSelectionBundle;
import com.prirazo.yourdigitalcar.model.local.generic.dealerselection.DealerSelectionBundle;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerDataResponseDto;
import com.prirazo.yourdigitalcar.presenter.converter.getdealer.GetDealerConverter;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.ObjectUtils;
import com.prirazo.yourdigitalcar.view.generic.carmodelselection.ICarModelSelectionStepBinder;
import com.prirazo.yourdigitalcar.view.generic.dealerselection.IDealerSelectionStepBinder;
import com.prirazo.yourdigitalcar.view.generic.interfaces.INextStepAction;
import com.prirazo.yourdigitalcar.view.getquote.GetQuoteBundle;
import com.prirazo.yourdigitalcar.view.getquote.IGetQuoteBinder;
import com.prirazo.yourdigitalcar.view.getquote.nextstep.GetAQuoteCarSelectionNextStepAction;
import com.prirazo.yourdigitalcar.view.getquote.nextstep.GetAQuoteCompleteNextStepAction;
import com.prirazo.yourdigitalcar.view.getquote.nextstep.GetAQuoteDealerSelectionNextStepAction;
import com.prirazo.yourdigitalcar.view.getquote.nextstep.GetAQuoteStep1NextStepAction;
import com.prirazo.yourdigitalcar.view.getquote.nextstep.GetAQuoteStep2NextStepAction;
import com.prirazo.yourdigitalcar.view.getquote.nextstep.GetAQuoteStep4NextStepAction;
import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerPoiModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;
import com.prirazo.yourdigitalcar.view.modelview.promo.PromoPreSaleItemModelView.PromoCarModelView;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.interfaces.LoadingFacade;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.constants.ToolbarStyles;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.interfaces.ToolbarFacade;
import com.prirazo.yourdigitalcar.view.utils.LocaleManager;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class PromoGetQuoteActivity extends AppCompatActivity implements  ToolbarHelper.IToolbarController,
                                                                                LoadingHelper.ILoadingController,
                                                                            ICarModelSelectionStepBinder,
                                                                        IDealerSelectionStepBinder,
                                                                            IGetQuoteBinder {
    /**
     * Step count written into the bundle by resetQuoteFlow: 4 with sub-models or promo cars, 3
     * otherwise. In every branch of onCreate, nextStepActions ends up one entry longer than this,
     * and that extra entry is the completion action.
     */
    private int totalSteps;

    private ToolbarHelper toolbarHelper;
    private LoadingHelper loadingHelper;
    private GetQuoteBundle quoteBundle;
    private ArrayList<PromoCarModelView> promoCarList;

    /**
     * Ordered actions, one per step, which setQuoteBundle picks by currentStep - 1. It is filled
     * in onCreate from the intent data, so it is rebuilt on every recreation instead of being
     * saved.
     */
    private List<INextStepAction<GetQuoteBundle>> nextStepActions = new ArrayList<>();


    /**
     * Launches the flow without a promo car list, so onCreate takes the sub-model branch or the
     * three-step branch. The extra key must match the one read in onCreate.
     */
    public static void start(Activity activity, GetQuoteBundle bundle){
        Intent intent = new Intent(activity, PromoGetQuoteActivity.class);
        intent.putExtra("tag_data", bundle);
        activity.startActivity(intent);
    }

    /**
     * The list is copied into an ArrayList, the type that getParcelableArrayListExtra reads back
     * in onCreate. A non-empty list switches onCreate to the car-selection branch.
     */
    public static void start (Activity activity, GetQuoteBundle bundle, List<PromoCarModelView> promoCarList) {
        Intent intent = new Intent(activity, PromoGetQuoteActivity.class);
        intent.putExtra("tag_data", bundle);
        intent.putExtra("key_promo_car_list", new ArrayList<>(promoCarList));
        activity.startActivity(intent);
    }

    /**
     * Rewinds the bundle to step 0 with tracking info for that step, then passes a copy to
     * setQuoteBundle, which advances it and runs the first action. nextStepActions must already be
     * filled; if it is empty, the index check fails and only a log line is written.
     */
    private void resetQuoteFlow (){
        quoteBundle.setStepCount(totalSteps);
        quoteBundle.setCurrentStep(0);
        GenericTrackingInfo trackingInfo = buildTrackingInfo(quoteBundle.getCurrentStep());
        quoteBundle.setTrackingInfo(trackingInfo);
        GetQuoteBundle copiedBundle = ObjectUtils.copyParcelable(this.quoteBundle, GetQuoteBundle.CREATOR);
        setQuoteBundle( copiedBundle );
    }

    /**
     * Keeps only the avatar of each promo car, in list order, for the car-selection step.
     * proceedWithModel later maps a chosen avatar back to its promo car by id.
     */
    private List<CarAvatarModelView> toCarAvatars ( ArrayList<PromoCarModelView> promoCarList) {
        ArrayList<CarAvatarModelView> carListToReturn = new ArrayList<>();
        for (PromoCarModelView promoCar : promoCarList) {
            carListToReturn.add(promoCar.getCarAvatar());
        }
        return carListToReturn;
    }

    /**
     * Returns the toolbar facade
     *
     * @return the toolbar facade
     */
    @Override
    public ToolbarFacade getToolbarFacade() { return this.toolbarHelper; }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is replaced by the one LocaleManager.localizeContext returns before
        // super runs, so the activity's resources come from that context.
        Context newContext = LocaleManager.localizeContext(base);
        super.attachBaseContext(newContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //setContentView
        setContentView(R.layout.activity_promo_get_quote);

        // This is read on every onCreate, recreation included. resetQuoteFlow runs only on first
        // launch, so a recreated activity does not restart the steps from here.
        quoteBundle = ObjectUtils.copyParcelable((GetQuoteBundle)getIntent().getParcelableExtra("tag_data"), GetQuoteBundle.CREATOR);
        // This is null when the activity is launched through the two-argument start.
        // CollectionUtils.isEmpty below treats null and empty the same way.
        promoCarList = getIntent().getParcelableArrayListExtra("key_promo_car_list");

        //toolbar
        toolbarHelper = new ToolbarHelper(this, ToolbarStyles.defaultStyle);
        // Restores what onSaveInstanceState stored; on first launch savedInstanceState is null.
        toolbarHelper.restoreState(savedInstanceState);
        toolbarHelper.bindView(findViewById(R.id.toolbar_custom));

        //loading
        loadingHelper = new LoadingHelper(findViewById(R.id.view_progress_custom));

        //managing quote flow
        if ( CollectionUtils.isEmpty(promoCarList) ) {
            //no promo car model list
            if (quoteBundle.isSubModels()) {
                // 4 steps
                totalSteps = 4;
                //your car step
                nextStepActions.add(new GetAQuoteStep1NextStepAction());
                //sub model selection action
                nextStepActions.add(new GetAQuoteStep2NextStepAction(false));
            } else {
                // 3 steps
                totalSteps = 3;
                nextStepActions.add(new GetAQuoteStep2NextStepAction(true));
                //skipping sub-model step
            }
            //common part
            //choose your dealer
            nextStepActions.add(new GetAQuoteDealerSelectionNextStepAction());
            //check your message
            nextStepActions.add(new GetAQuoteStep4NextStepAction());
            //completion
            nextStepActions.add(new GetAQuoteCompleteNextStepAction());
        } else {
            //promo car list
            totalSteps = 4;
            //car model selection
            nextStepActions.add(new GetAQuoteCarSelectionNextStepAction(toCarAvatars(promoCarList)));
            //sub model selection
            nextStepActions.add(new GetAQuoteStep2NextStepAction(false));
            //choose your dealer
            nextStepActions.add(new GetAQuoteDealerSelectionNextStepAction());
            //check your message
            nextStepActions.add(new GetAQuoteStep4NextStepAction());
            //completion
            nextStepActions.add(new GetAQuoteCompleteNextStepAction());
        }

        // A non-null state means the activity was recreated. In that case the flow is not reset,
        // so no step action is executed from onCreate.
        if ( savedInstanceState == null ) {
            //first launch of the activity, must reset the flow and start
            if ( quoteBundle != null ) {
                resetQuoteFlow();
            }
        }

        // The page view is tracked on every onCreate, including after recreation.
        TrackingUtils.trackPage(TrackingSections.formatWithMarket("examplemotors:%s:contact:quote-request"));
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
        // Pairs with restoreState in onCreate. Only the toolbar state is saved here; the current
        // quote step is not.
        super.onSaveInstanceState(outState);
        //save toolbar state in case of destroy&recreate
        toolbarHelper.saveState(outState);
    }

    /**
     * Returns the loading facade
     *
     * @return the loading facade
     */
    @Override
    public LoadingFacade getLoadingFacade() {
        return this.loadingHelper;
    }

    /**
     * Tracking data for the given step. The vehicle name comes from the quoteBundle field, so that
     * field must be set before this is called, as onCreate does before resetQuoteFlow.
     */
    private GenericTrackingInfo buildTrackingInfo (int step) {
        GenericTrackingInfo generic = new GenericTrackingInfo();
        generic.setFormName("lead:quote-request");
        generic.setLeadName("quote-request");
        generic.setStepName(step);
        generic.setTrackingName("ydc.tools.leadStart");
        generic.setTrackingPageName(TrackingSections.formatWithMarket("examplemotors:%s:contact:quote-request"));
        generic.setVehicleName(quoteBundle.getVehicleName());
        return  generic;
    }

    @Override
    public void proceedWithModel(CarModelSelectionBundle bundle, CarAvatarModelView car) {
        // Defaults to the avatar id. If a promo car has an avatar with the same id, its raw
        // vehicle model code replaces it, and the first match wins.
        String modelCode = car.getId();
        //looking for the real model code (for the selected model)
        for (PromoCarModelView promoCar : promoCarList) {
            if (car.getId().equals(promoCar.getCarAvatar().getId())) {
                modelCode = promoCar.getVehicleModelCodeRaw();
                break;
            }
        }
        // The bundle carried by the selection step is cast back to GetQuoteBundle and updated in
        // place before it is copied.
        GetQuoteBundle getQuoteBundle = (GetQuoteBundle) bundle.getData();
        //pick up the selected avatar info
        getQuoteBundle.setVehicleName(car.getVehicleModel());
        // The same code is stored as both model code and commercial code, and the vehicle model as
        // both vehicle name and root model.
        getQuoteBundle.setModelCode(modelCode);
        getQuoteBundle.setModelCommercialCode(modelCode);
        getQuoteBundle.setRootModel(car.getVehicleModel());
        GetQuoteBundle copiedBundle = ObjectUtils.copyParcelable(getQuoteBundle, GetQuoteBundle.CREATOR);
        setQuoteBundle( copiedBundle );
    }

    @Override
    public void onDealerSelected(DealerSelectionBundle bundle, GetDealerDataResponseDto data) {
        // The dealer response is converted to a POI view model and stored in the bundle;
        // setQuoteBundle then advances past the dealer step.
        DealerPoiModelView dealerPoiInfo = GetDealerConverter.toDealerPoi(data);
        GetQuoteBundle getQuoteBundle = (GetQuoteBundle) bundle.getData();
        getQuoteBundle.setDealerPoiInfo(dealerPoiInfo);
        GetQuoteBundle copiedBundle = ObjectUtils.copyParcelable(getQuoteBundle, GetQuoteBundle.CREATOR);
        setQuoteBundle( copiedBundle );
    }

    @Override
    public void setQuoteBundle(GetQuoteBundle quoteBundle) {
        // The parameter shadows the field, which is not reassigned here. The field keeps the
        // bundle from onCreate, while the advanced bundle goes only to the step action.
        quoteBundle.advanceStep();
        // The index is the step after advanceStep, minus one, so a current step of 1 selects the
        // first action. Example for the three-step branch: current steps 1 to 4 run Step2, dealer
        // selection, Step4 and completion.
        int stepIdx = quoteBundle.getCurrentStep() - 1;
        if  (stepIdx >= 0 && stepIdx < nextStepActions.size()) {
            nextStepActions.get(stepIdx).execute(this,quoteBundle);
        } else {
            // A current step below 1, or past the last action, executes nothing and only logs.
            Logger.d("Something went wrong: current step index exceed step count");
        }
    }
}
