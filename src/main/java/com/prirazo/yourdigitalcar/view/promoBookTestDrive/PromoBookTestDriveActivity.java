/*
 * Runs the promo test drive or information request as a chain of step actions fed one bundle.
 * onCreate builds the action list: car model selection comes first only when a promo car list was
 * passed, followed by user data, dealer selection, the third step and completion. It then sets the
 * bundle to step 0 and delivers it. Each callback (proceedWithModel, onDealerSelected) and each
 * step through deliverBundle fills fields of the bundle and hands it back to deliverBundle.
 * deliverBundle advances the step and runs the action whose index is the new step minus one.
 * toolbarHelper and loadingHelper are exposed through the controller interfaces for the hosted
 * steps.
 */
package com.prirazo.yourdigitalcar.view.promoBookTestDrive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.local.booktestdrive.BookTestDriveBundle;
import com.prirazo.yourdigitalcar.model.local.generic.GenericTrackingInfo;
import com.prirazo.yourdigitalcar.model.local.generic.carmodelselection.CarModelSelectionBundle;
import com.prirazo.yourdigitalcar.model.local.generic.dealerselection.DealerSelectionBundle;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerDataResponseDto;
import com.prirazo.yourdigitalcar.presenter.converter.getdealer.GetDealerConverter;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.ObjectUtils;
import com.prirazo.yourdigitalcar.view.booktestdrive.IBookTestDriveBinder;
import com.prirazo.yourdigitalcar.view.booktestdrive.nextstep.TestDriveCarSelectionNextStepAction;
import com.prirazo.yourdigitalcar.view.booktestdrive.nextstep.TestDriveCompleteNextStepAction;
import com.prirazo.yourdigitalcar.view.booktestdrive.nextstep.TestDriveDealerSelectionNextStepAction;
import com.prirazo.yourdigitalcar.view.booktestdrive.nextstep.TestDriveStep1NextStepAction;
import com.prirazo.yourdigitalcar.view.booktestdrive.nextstep.TestDriveStep3NextStepAction;
import com.prirazo.yourdigitalcar.view.generic.carmodelselection.ICarModelSelectionStepBinder;
import com.prirazo.yourdigitalcar.view.generic.dealerselection.IDealerSelectionStepBinder;
import com.prirazo.yourdigitalcar.view.generic.interfaces.INextStepAction;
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

/**
 * Hosts the test drive (or information) request of a promotion as an ordered list of the
 * TestDrive*NextStepAction steps, as PromoGetQuoteActivity does for the quote. With a promo car list
 * the flow starts at car model selection; otherwise it starts at the user data step.
 */
public class PromoBookTestDriveActivity extends AppCompatActivity implements ToolbarHelper.IToolbarController,
        LoadingHelper.ILoadingController,
        ICarModelSelectionStepBinder,
        IDealerSelectionStepBinder,
        IBookTestDriveBinder {

    /**
     * Step count shown by the indicators; the completion action is not counted.
     */
    private int totalSteps;

    /**
     * Restored from and saved to the instance state, so the toolbar keeps its state across
     * recreation.
     */
    private ToolbarHelper toolbarHelper;
    private LoadingHelper loadingHelper;
    private BookTestDriveBundle dataBundle;
    /**
     * Null or empty when started without cars; in that case there is no car selection step.
     */
    private ArrayList<PromoCarModelView> promoCarList;

    /**
     * Index i runs when the bundle's current step becomes i + 1.
     */
    private List<INextStepAction<BookTestDriveBundle>> nextStepActions = new ArrayList<>();

    public static void start(Activity activity, BookTestDriveBundle bundle) {
        Intent intent = new Intent(activity, PromoBookTestDriveActivity.class);
        // Read back in onCreate under the same key, tag_data.
        intent.putExtra("tag_data", bundle);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, BookTestDriveBundle bundle, List<PromoCarModelView> promoCarList) {
        Intent intent = new Intent(activity, PromoBookTestDriveActivity.class);
        intent.putExtra("tag_data", bundle);
        // Wrapped in an ArrayList so the extra has a concrete list type; a null list throws
        // NullPointerException here.
        intent.putExtra("key_promo_car_list", new ArrayList<>(promoCarList));
        activity.startActivity(intent);
    }

    /**
     * Keeps the order of the promo list and yields one avatar per car, which is the list the car
     * selection step offers.
     */
    private List<CarAvatarModelView> toCarAvatars(ArrayList<PromoCarModelView> promoCarList) {
        ArrayList<CarAvatarModelView> carListToReturn = new ArrayList<>();
        for (PromoCarModelView promoCar : promoCarList) {
            carListToReturn.add(promoCar.getCarAvatar());
        }
        return carListToReturn;
    }

    @Override
    public ToolbarFacade getToolbarFacade() {
        return this.toolbarHelper;
    }

    @Override
    public LoadingFacade getLoadingFacade() {
        return this.loadingHelper;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleManager.localizeContext(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the quote screen's layout, which supplies the toolbar_custom and
        // view_progress_custom views bound below.
        setContentView(R.layout.activity_promo_get_quote);

        // dataBundle stays null if the intent has no tag_data extra, and then no step is ever
        // delivered.
        dataBundle = ObjectUtils.copyParcelable((BookTestDriveBundle) getIntent().getParcelableExtra("tag_data"), BookTestDriveBundle.CREATOR);
        promoCarList = getIntent().getParcelableArrayListExtra("key_promo_car_list");

        toolbarHelper = new ToolbarHelper(this, ToolbarStyles.defaultStyle);
        toolbarHelper.restoreState(savedInstanceState);
        toolbarHelper.bindView(findViewById(R.id.toolbar_custom));

        loadingHelper = new LoadingHelper(findViewById(R.id.view_progress_custom));

        // Without cars there are 4 actions and totalSteps is 3; with cars there are 5 actions and
        // totalSteps is 4. In both cases the count is the number of actions minus completion.
        if (CollectionUtils.isEmpty(promoCarList)) {
            totalSteps = 3;
            // The user data action gets true only when it is the first action of the flow.
            nextStepActions.add(new TestDriveStep1NextStepAction(true));
        } else {
            totalSteps = 4;
            nextStepActions.add(new TestDriveCarSelectionNextStepAction(toCarAvatars(promoCarList)));
            nextStepActions.add(new TestDriveStep1NextStepAction(false));
        }
        // The dealer step is given the total so that its indicator matches the flow in use.
        nextStepActions.add(new TestDriveDealerSelectionNextStepAction(totalSteps));
        nextStepActions.add(new TestDriveStep3NextStepAction());
        nextStepActions.add(new TestDriveCompleteNextStepAction());

        // On recreation the fragment manager restores the current step by itself.
        if (savedInstanceState == null && dataBundle != null) {
            dataBundle.setStepCount(totalSteps);
            // Starting at 0 means that after deliverBundle advances the step, the action at index
            // 0 runs first.
            dataBundle.setCurrentStep(0);
            // The tracking info is built for step 0 and carries the form, lead and page names that
            // belong to the ask-info or test-drive branch.
            dataBundle.setTrackingInfo(buildTrackingInfo(dataBundle.getCurrentStep()));
            deliverBundle(ObjectUtils.copyParcelable(dataBundle, BookTestDriveBundle.CREATOR));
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

    private GenericTrackingInfo buildTrackingInfo(int step) {
        boolean askInfo = dataBundle.isAskInfo();
        GenericTrackingInfo info = new GenericTrackingInfo();
        // isAskInfo picks every name in this method, so one flag switches the whole record between
        // information request and test drive.
        info.setFormName(askInfo ? "lead:information-request" : "lead:test-drive-request");
        info.setLeadName(askInfo ? "information-request" : "test-drive-request");
        info.setStepName(step);
        info.setTrackingName("ydc.tools.leadStart");
        // The market is filled into the page name pattern at its %s placeholder.
        info.setTrackingPageName(TrackingSections.formatWithMarket(askInfo ? "northwind:%s:contact:information-request" : "northwind:%s:contact:test-drive-request"));
        info.setVehicleName(dataBundle.getVehicleName());
        return info;
    }

    @Override
    public void proceedWithModel(CarModelSelectionBundle bundle, CarAvatarModelView car) {
        // The promo car with the chosen avatar gives the model code; the avatar id otherwise.
        String modelCode = car.getId();
        for (PromoCarModelView promoCar : promoCarList) {
            if (car.getId().equals(promoCar.getCarAvatar().getId())) {
                // Stops at the first match, so with duplicate avatar ids the earlier promo car
                // wins.
                modelCode = promoCar.getVehicleModelCodeRaw();
                break;
            }
        }
        BookTestDriveBundle bookTestDriveBundle = (BookTestDriveBundle) bundle.getData();
        bookTestDriveBundle.setVehicleName(car.getVehicleModel());
        bookTestDriveBundle.setModelCode(modelCode);
        // The same code is stored as both the model code and the commercial model code.
        bookTestDriveBundle.setModelCommercialCode(modelCode);
        deliverBundle(ObjectUtils.copyParcelable(bookTestDriveBundle, BookTestDriveBundle.CREATOR));
    }

    @Override
    public void onDealerSelected(DealerSelectionBundle bundle, GetDealerDataResponseDto data) {
        BookTestDriveBundle bookTestDriveBundle = (BookTestDriveBundle) bundle.getData();
        // Stores the dealer as a dealer POI converted from the response, then moves on to the next
        // action.
        bookTestDriveBundle.setDealerPoiInfo(GetDealerConverter.toDealerPoi(data));
        deliverBundle(ObjectUtils.copyParcelable(bookTestDriveBundle, BookTestDriveBundle.CREATOR));
    }

    @Override
    public void deliverBundle(BookTestDriveBundle bundle) {
        // Advancing comes before the lookup, so every delivery, including the first one from
        // onCreate, runs the action after the current one.
        bundle.advanceStep();
        // For example, with cars in the list, current step 3 gives index 2, which is
        // TestDriveDealerSelectionNextStepAction.
        int stepIdx = bundle.getCurrentStep() - 1;
        if (stepIdx >= 0 && stepIdx < nextStepActions.size()) {
            nextStepActions.get(stepIdx).execute(this, bundle);
        } else {
            // A step outside the list only logs this message and runs no action, so the flow stops
            // where it is.
            Logger.d("Something went wrong: current step index exceed step count");
        }
    }
}
