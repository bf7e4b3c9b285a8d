/*
 * Runs the same lead form as a four-step flow that begins by choosing a car, so no vehicle details
 * are needed at launch. deliverBundle advances the bundle's step and picks the screen: car choice,
 * first form, dealer selection, third form, then completion. The car-choice fragment writes the
 * chosen vehicle into the bundle before handing it back, and dealer selection returns through
 * onDealerSelected. Fragments reach the toolbar and loading helpers through the controller
 * interfaces, and opening and closing use the ActivityUtils animations.
 */
package com.prirazo.yourdigitalcar.view.booktestdrive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.local.booktestdrive.BookTestDriveBundle;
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
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.interfaces.LoadingFacade;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.constants.ToolbarStyles;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.interfaces.ToolbarFacade;
import com.prirazo.yourdigitalcar.view.utils.ActivityUtils;
import com.prirazo.yourdigitalcar.view.utils.LocaleManager;

import org.apache.commons.lang3.StringUtils;

public class BookTestDriveChoseCarActivity extends AppCompatActivity implements ToolbarHelper.IToolbarController, LoadingHelper.ILoadingController, IDealerSelectionStepBinder,IBookTestDriveBinder  {
    /**
     * Read by initBundleFromIntent and buildTrackingInfo; launch sets none of them, so after
     * launch the ask-info flag is false and the tracking vehicle fields are null.
     */
    private static  final String KEY_TRACKING_VEHICLE_NAME = "tracking_vehicle_name";
    private static  final String KEY_TRACKING_VEHICLE_MVS = "tracking_vehicle_mvs";
    private static final String KEY_IS_ASK_INFO = "is_ask_info_section";
    private ToolbarHelper toolbarHelper;
    private LoadingHelper loadingHelper;

    public BookTestDriveChoseCarActivity(){
        super();
    }

    /**
     * No vehicle name or model code is read here; they stay unset until the car-choice screen
     * fills them. Step count is 4, one more than the vehicle-specific flow for that screen.
     */
    private void initBundleFromIntent(){
        BookTestDriveBundle dataBundle = new BookTestDriveBundle();
        dataBundle.setAskInfo(getIntent().getBooleanExtra(KEY_IS_ASK_INFO,false));//ask info o test drive

        dataBundle.setStepCount(4);
        dataBundle.setCurrentStep(0);// iniziamo con 0

        // Built while the step is 0, so the tracking step name is 0; it is passed along unchanged.
        dataBundle.setTrackingInfo(buildTrackingInfo(dataBundle.getCurrentStep(),dataBundle.isAskInfo()));
        deliverBundle(dataBundle);
    }

    @Override
    public ToolbarFacade getToolbarFacade() {
        return this.toolbarHelper;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.localizeContext(newBase));
    }

    @Override
    public void finish() {
        super.finish();
        ActivityUtils.animateFinish(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_test_drive);

        this.toolbarHelper = new ToolbarHelper(this, ToolbarStyles.defaultStyle);
        this.toolbarHelper.restoreState(savedInstanceState);
        this.toolbarHelper.bindView(findViewById(R.id.toolbar_custom));

        this.loadingHelper = new LoadingHelper(findViewById(R.id.view_progress_custom));




        // Only a first creation starts the flow; after recreation the restored fragments and back
        // stack carry it on.
        if(savedInstanceState==null){
            initBundleFromIntent();
        }

        // Runs on every onCreate, recreations included, always with the test-drive page name
        // whatever askInfo holds.
        TrackingUtils.trackPage(TrackingSections.formatWithMarket("northwind:%s:contact:test-drive-request"));


    }


    /**
     * Starts with no extras, since the car is picked inside the flow; the start animation is
     * applied to the calling activity right after startActivity.
     */
    public static void launch(Activity activity){


        Intent intent = new Intent(activity,BookTestDriveChoseCarActivity.class);
        activity.startActivity(intent);
        ActivityUtils.animateStart(activity);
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
        this.toolbarHelper.saveState(outState);
    }

    @Override
    public LoadingFacade getLoadingFacade() {
        return loadingHelper;
    }

    @Override
    public void onDealerSelected(DealerSelectionBundle bundle, GetDealerDataResponseDto dealer) {
        DealerPoiModelView dealerPoi = GetDealerConverter.toDealerPoi(dealer);

        BookTestDriveBundle dataBundle = (BookTestDriveBundle) bundle.getData();
        dataBundle.setDealerPoiInfo(dealerPoi);
        deliverBundle(ObjectUtils.copyParcelable(dataBundle,BookTestDriveBundle.CREATOR));
    }

    @Override
    public void deliverBundle(BookTestDriveBundle dataBundle) {
        dataBundle.advanceStep();

        switch (dataBundle.getCurrentStep()){

            case 1:
                // Car choice is the root screen, kept off the back stack so back from it closes
                // the activity.
                replaceFragment(BookTestDriveChoseCarFragment.TAG, BookTestDriveChoseCarFragment.newInstance(ObjectUtils.copyParcelable(dataBundle,BookTestDriveBundle.CREATOR)),false);
                break;
            case 2:
                // Stacked here, unlike the vehicle-specific flow where this form is the root, so
                // back returns to car choice.
                replaceFragment(BookTestDriveStep1Fragment.TAG,BookTestDriveStep1Fragment.newInstance(dataBundle),true);

                break;
            case 3:
                DealerSelectionBundle dealerSelectionBundle = new DealerSelectionBundle();
                // The vehicle name is the one the car-choice fragment set; defaultString keeps a
                // null name from printing as null.
                dealerSelectionBundle.setTitle(String.format(dataBundle.isAskInfo() ? getString(R.string.section_title_ask_info_button_text):getString(R.string.section_title_book_test_drive),StringUtils.defaultString(dataBundle.getVehicleName())));
                // Must match the step count of 4 set in initBundleFromIntent.
                dealerSelectionBundle.setStepTotCount(4);
                dealerSelectionBundle.setStepCurrentPosition(dataBundle.getCurrentStep());
                dealerSelectionBundle.setTrackingInfo(dataBundle.getTrackingInfo());
                dealerSelectionBundle.setData(ObjectUtils.copyParcelable(dataBundle,BookTestDriveBundle.CREATOR));
                dealerSelectionBundle.setBusinessArea("1");
                replaceFragment(DealerSelectionStepFragment.TAG, DealerSelectionStepFragment.newInstance(dealerSelectionBundle),true);

                break;
            case 4:
                replaceFragment(BookTestDriveStep3Fragment.TAG,BookTestDriveStep3Fragment.newInstance(dataBundle),true);
                break;
            case 5:
                // Clearing first, and not stacking the completion screen, means back from it
                // leaves the activity rather than reopening the form.
                clearBackStack();
                replaceFragment(BookTestDriveCompletedFragment.TAG,BookTestDriveCompletedFragment.newInstance(dataBundle),false);
                break;

        }



    }

    private void clearBackStack() {
        getSupportFragmentManager().popBackStack(null,FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    private GenericTrackingInfo buildTrackingInfo(int step, boolean askInfo) {
        GenericTrackingInfo info = new GenericTrackingInfo();
        info.setFormName(askInfo ? "lead:information-request" : "lead:test-drive-request");
        info.setLeadName(askInfo ? "information-request" : "test-drive-request");
        info.setStepName(step);
        info.setTrackingName("ydc.tools.leadStart");
        info.setTrackingPageName(TrackingSections.formatWithMarket(askInfo ? "northwind:%s:contact:information-request" : "northwind:%s:contact:test-drive-request"));
        info.setVehicleMvs(getIntent().getStringExtra(KEY_TRACKING_VEHICLE_MVS));
        info.setVehicleName(getIntent().getStringExtra(KEY_TRACKING_VEHICLE_NAME));
        return info;
    }



    /**
     * Stacked entries are named by tag, so each back press reverses one replace.
     */
    private void replaceFragment(String tag ,Fragment fragment,boolean addToBackStack){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(R.id.container,fragment,tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }
}
