/*
 * Runs a lead form, either a test-drive booking or an information request, as three steps followed
 * by a completion screen, all in one fragment container. The launch intent's extras seed a
 * BookTestDriveBundle. Each screen hands its filled-in bundle back through deliverBundle, which
 * advances the step and swaps in the fragment for it; the dealer screen reports back through
 * onDealerSelected instead. The bundle is the only state passed between screens, while the
 * activity keeps the toolbar and loading helpers that fragments reach through the controller
 * interfaces.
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
import com.prirazo.yourdigitalcar.view.utils.LocaleManager;

import org.apache.commons.lang3.StringUtils;

@Deprecated
public class BookTestDriveActivity extends AppCompatActivity implements ToolbarHelper.IToolbarController, LoadingHelper.ILoadingController, IDealerSelectionStepBinder,IBookTestDriveBinder  {
    private ToolbarHelper toolbarHelper;
    private LoadingHelper loadingHelper;


    /**
     * Builds the starting bundle from the extras written by launch. A missing ask-info extra
     * defaults to false, giving the test-drive variant. Step count is fixed at 3 for the
     * indicators, and the current step starts at 0 because deliverBundle advances the step before
     * choosing a screen.
     */
    private void initBundleFromIntent(){
        BookTestDriveBundle dataBundle = new BookTestDriveBundle();
        dataBundle.setVehicleName(getIntent().getStringExtra(KEY_VEHICLE_NAME));
        dataBundle.setAskInfo(getIntent().getBooleanExtra(KEY_IS_ASK_INFO,false));//ask info o test drive
        dataBundle.setOwnedCarModelDescription(getIntent().getStringExtra(KEY_OWNED_CAR_MODEL_DESCR));
        dataBundle.setModelCode(getIntent().getStringExtra(KEY_MODEL_COMMERCIAL_CODE));
        dataBundle.setStepCount(3);// 3 step
        dataBundle.setCurrentStep(0);// iniziamo con 0

        // Built while the step is still 0, so the stored step name is 0; deliverBundle passes this
        // object along unchanged.
        dataBundle.setTrackingInfo(buildTrackingInfo(dataBundle.getCurrentStep(),dataBundle.isAskInfo()));
        deliverBundle(dataBundle);
    }
    /**
     * Extra keys shared by launch and by the reads in initBundleFromIntent and buildTrackingInfo;
     * both sides must use the same constants.
     */
    private static final String KEY_MODEL_COMMERCIAL_CODE = "model_commercial_code";
    private static final String KEY_VEHICLE_NAME = "vehicle_name";
    private static final String KEY_MODEL_CODE = "model_code";
    private static  final String KEY_OWNED_CAR_MODEL_DESCR = "key_owned_car_model_description";
    private static  final String KEY_TRACKING_VEHICLE_NAME = "tracking_vehicle_name";
    private static  final String KEY_TRACKING_VEHICLE_MVS = "tracking_vehicle_mvs";
    private static final String KEY_IS_ASK_INFO = "is_ask_info_section";
    @Override
    public ToolbarFacade getToolbarFacade() {
        return this.toolbarHelper;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the context before it is attached makes resources and getString in this
        // activity resolve with the locale LocaleManager returns.
        super.attachBaseContext(LocaleManager.localizeContext(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_test_drive);

        this.toolbarHelper = new ToolbarHelper(this, ToolbarStyles.defaultStyle);
        // Restoring before binding brings the toolbar back with the state written in
        // onSaveInstanceState.
        this.toolbarHelper.restoreState(savedInstanceState);
        this.toolbarHelper.bindView(findViewById(R.id.toolbar_custom));

        this.loadingHelper = new LoadingHelper(findViewById(R.id.view_progress_custom));




        // After recreation the fragment manager restores the shown fragment and its back stack, so
        // the flow starts only on a first creation; starting it again would put a fresh first step
        // over the restored one.
        if(savedInstanceState==null){
            initBundleFromIntent();
        }

    }


    /**
     * The vehicle name titles the dealer screen, while the two tracking values only feed
     * buildTrackingInfo.
     */
    public static final void launch(Activity activity,
                                    String vehicleName,
                                    String trackingVehicleName,
                                    String trackingVehicleMvs,
                                    boolean isAskInfoSection,
                                    String keyOwnedCarModelDesc,
                                    String keyModelCode,
                                    String modelCommercialCode){

        Intent intent = new Intent(activity,BookTestDriveActivity.class);
        intent.putExtra(KEY_VEHICLE_NAME,vehicleName);
        intent.putExtra(KEY_TRACKING_VEHICLE_NAME,trackingVehicleName);
        intent.putExtra(KEY_TRACKING_VEHICLE_MVS,trackingVehicleMvs);
        intent.putExtra(KEY_IS_ASK_INFO,isAskInfoSection);
        intent.putExtra(KEY_OWNED_CAR_MODEL_DESCR,keyOwnedCarModelDesc);
        intent.putExtra(KEY_MODEL_CODE,keyModelCode);
        intent.putExtra(KEY_MODEL_COMMERCIAL_CODE,modelCommercialCode);
        activity.startActivity(intent);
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
                // The first screen is kept off the back stack, so back from it closes the activity
                // instead of leaving an empty container.
                replaceFragment(BookTestDriveStep1Fragment.TAG,BookTestDriveStep1Fragment.newInstance(dataBundle),false);

                break;
            case 2:
                DealerSelectionBundle dealerSelectionBundle = new DealerSelectionBundle();
                // The chosen string is a format template filled with the vehicle name;
                // defaultString turns a null name into an empty string so the title never reads
                // null.
                dealerSelectionBundle.setTitle(String.format(dataBundle.isAskInfo() ? getString(R.string.section_title_ask_info_button_text):getString(R.string.section_title_book_test_drive),StringUtils.defaultString(dataBundle.getVehicleName())));
                dealerSelectionBundle.setStepTotCount(3);
                dealerSelectionBundle.setStepCurrentPosition(dataBundle.getCurrentStep());
                dealerSelectionBundle.setTrackingInfo(dataBundle.getTrackingInfo());
                // The dealer screen holds the form bundle as opaque data and returns it in
                // onDealerSelected, where it is cast back.
                dealerSelectionBundle.setData(ObjectUtils.copyParcelable(dataBundle,BookTestDriveBundle.CREATOR));
                dealerSelectionBundle.setBusinessArea("1");
                replaceFragment(DealerSelectionStepFragment.TAG, DealerSelectionStepFragment.newInstance(dealerSelectionBundle),true);

                break;
            case 3:
                replaceFragment(BookTestDriveStep3Fragment.TAG,BookTestDriveStep3Fragment.newInstance(dataBundle),true);
                break;
            case 4:
                // Emptying the back stack, and not stacking the completion screen, means back from
                // it cannot reopen the submitted form.
                clearBackStack();
                replaceFragment(BookTestDriveCompletedFragment.TAG,BookTestDriveCompletedFragment.newInstance(dataBundle),false);
                break;

        }



    }

    private void clearBackStack() {
        getSupportFragmentManager().popBackStack(null,FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Form, lead and page names switch on askInfo between the information-request and test-drive
     * variants. The vehicle fields come from the tracking extras, so they are null when launch got
     * null.
     */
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
     * With addToBackStack the tag also names the stack entry, so back undoes exactly this replace
     * and reshows the previous step.
     */
    private void replaceFragment(String tag ,Fragment fragment,boolean addToBackStack){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(R.id.container,fragment,tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

}
