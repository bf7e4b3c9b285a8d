/*
 * Runs a four-step appointment booking flow as a series of fragments in one container, driven by
 * the current step stored in a shared GenericUserDataBundle. On a fresh launch,
 * startBookAppointment seeds the bundle at step 0 with a title, counters and tracking info, then
 * shows dealer selection. Each step reports back through onActivityResult, submitSelection or
 * submitFinalStep, and all of them end in handleUserData, which advances the step and replaces the
 * fragment. Back presses lower the step to match the popped fragment. The bundle is saved and
 * restored across recreation, and the toolbar and loading helpers are handed to fragments through
 * the facade getters.
 */
package com.prirazo.yourdigitalcar.view.promos;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.local.generic.GenericTrackingInfo;
import com.prirazo.yourdigitalcar.model.local.generic.GenericUserDataBundle;
import com.prirazo.yourdigitalcar.model.local.generic.dealerselection.DealerSelectionBundle;
import com.prirazo.yourdigitalcar.model.local.generic.dealertimeslotselection.DateAndTimeSlot;
import com.prirazo.yourdigitalcar.model.local.generic.dealertimeslotselection.DealerTimeSlotSelectionBundle;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.ObjectUtils;
import com.prirazo.yourdigitalcar.view.bookappointment.BookAppointmentFinalStepBundle;
import com.prirazo.yourdigitalcar.view.bookappointment.BookAppointmentMoreQuestionFragment;
import com.prirazo.yourdigitalcar.view.bookappointment.IBookAppointmentMoreQuestionBinder;
import com.prirazo.yourdigitalcar.view.generic.dealerselection.DealerSelectionStepFragment;
import com.prirazo.yourdigitalcar.view.generic.dealertimeslotselection.DealerTimeSlotSelectionStepFragment;
import com.prirazo.yourdigitalcar.view.generic.dealertimeslotselection.IDealerTimeSlotSelectionStepBinder;
import com.prirazo.yourdigitalcar.view.interfaces.IFlowHandler;
import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerPoiModelView;
import com.prirazo.yourdigitalcar.view.mopar.userdata.MoparUserDataStep1Fragment;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.interfaces.LoadingFacade;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.constants.ToolbarStyles;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.interfaces.ToolbarFacade;
import com.prirazo.yourdigitalcar.view.utils.LocaleManager;

/**
 * Activity to use to Book an Appointment
 */

@Deprecated
public class PromosBookAppointmentActivity extends AppCompatActivity implements ToolbarHelper.IToolbarController,
        LoadingHelper.ILoadingController, IFlowHandler,
        IBookAppointmentMoreQuestionBinder,
        IDealerTimeSlotSelectionStepBinder {

    /**
     * Created in onCreate, which also restores its state from the saved bundle; child fragments
     * reach it through getToolbarFacade.
     */
    private ToolbarHelper toolbarHelper;
    private LoadingHelper loadingHelper;

    /**
     * Key under which userDataBundle is written in onSaveInstanceState and read back in onCreate.
     */
    private static final String STATE_USER_DATA_BUNDLE = "state_user_data_bundle";

    private String sectionTitle;
    /**
     * Shared flow state; its current step selects the branch taken in handleUserData. It is only
     * assigned in startBookAppointment or when restoring saved state.
     */
    private GenericUserDataBundle userDataBundle;

    /**
     * Starts the flow at step 0 with a step indicator total of 4, then shows the dealer selection
     * step with the same bundle.
     */
    private void startBookAppointment() {
        sectionTitle = getString(R.string.section_title_dealer_adherents);

        userDataBundle = new GenericUserDataBundle();
        userDataBundle.setCurrentStep(0);
        userDataBundle.setToolbarTitle(sectionTitle);
        userDataBundle.setTotalIndicator(4);
        userDataBundle.setCompleteMessageTitle(getString(R.string.mopar_user_data_book_appointment_title));
        userDataBundle.setCompleteMessageText(getString(R.string.mopar_user_data_book_appointment_complete_subtitle));

        // Prepare tracking info
        GenericTrackingInfo genericTrackingInfo = new GenericTrackingInfo();
        // The %s placeholder is filled with the market by TrackingSections.formatWithMarket.
        genericTrackingInfo.setPageSection(
                TrackingSections.formatWithMarket("examplebrand:%s:contact:appointment"));

        genericTrackingInfo.setPageCategory("");
        genericTrackingInfo.setPageSubCategory("");

        genericTrackingInfo.setLeadType("lead:appointment");
        genericTrackingInfo.setFormName("appointment");
        genericTrackingInfo.setStepName(4);
        genericTrackingInfo.setEventName("ydc.tools.leadStart");


        userDataBundle.setTrackingInfo(genericTrackingInfo);

        // Added to the back stack like every later step, so Back walks through the steps in
        // reverse.
        replaceFragment(DealerSelectionStepFragment.TAG, createDealerSelectionStep(userDataBundle), true);
    }

    /**
     * Swaps the content of R.id.container. When the fragment is added to the back stack, the entry
     * is named after its tag.
     */
    private void replaceFragment(String fragmentTag, Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction().replace(R.id.container, fragment, fragmentTag);

        if (addToBackStack) {
            transaction.addToBackStack(fragmentTag);
        }

        transaction.commit();
    }

    @Override
    public ToolbarFacade getToolbarFacade() {
        return toolbarHelper;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that resources and getString calls resolve in the app's chosen
        // locale.
        super.attachBaseContext(LocaleManager.localizeContext(newBase));
    }

    /**
     * Builds the time-slot step from the user bundle: title, dealer, step counters and tracking
     * info are copied over. The bundle itself goes in through setData so that submitSelection can
     * cast it back.
     */
    public DealerTimeSlotSelectionStepFragment createTimeSlotStep(GenericUserDataBundle data) {
        DealerTimeSlotSelectionBundle timeSlotBundle = new DealerTimeSlotSelectionBundle();
        timeSlotBundle.setTitle(data.getToolbarTitle());
        timeSlotBundle.setSubtitle("");
        timeSlotBundle.setDealerPoiInfo(data.getDealerPoiModelView());
        timeSlotBundle.setData(data);
        timeSlotBundle.setCurrentStep(data.getCurrentStep());
        timeSlotBundle.setTotalIndicator(data.getTotalIndicator());
        timeSlotBundle.setTrackingInfo(data.getTrackingInfo());

        return DealerTimeSlotSelectionStepFragment.newInstance(timeSlotBundle);
    }

    /**
     * Builds the dealer selection step, with the skip button hidden and the map shown. The user
     * bundle travels inside it through setData.
     */
    public DealerSelectionStepFragment createDealerSelectionStep(GenericUserDataBundle data) {
        DealerSelectionBundle dealerBundle = new DealerSelectionBundle();
        dealerBundle.setStepId("section_id_dealer_selection");
        dealerBundle.setTitle(data.getToolbarTitle());
        dealerBundle.setStepTotCount(data.getTotalIndicator());
        dealerBundle.setStepCurrentPosition(data.getCurrentStep());
        dealerBundle.setShowSkipButton(false);
        dealerBundle.setShowMap(true);
        dealerBundle.setTrackingInfo(data.getTrackingInfo());
        dealerBundle.setData(data);

        dealerBundle.setBusinessArea("3");

        return DealerSelectionStepFragment.newInstance(dealerBundle);
    }


    /**
     * Result path for the dealer choice. With request code 111 and RESULT_OK, the chosen dealer is
     * read from the extras, stored on the shared bundle, and the flow advances from step 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 111 && resultCode == RESULT_OK) {
            final DealerPoiModelView selectedPoiModelView = data.getExtras().getParcelable("result_selected_dealer_poi");
            userDataBundle.setDealerPoiModelView(selectedPoiModelView);

            handleUserData(userDataBundle);
        }


    }

    /**
     * Lowers the step before the fragment is popped, so the next handleUserData call continues
     * from the step that is now visible.
     */
    @Override
    public void onBackPressed() {

        userDataBundle.decrementCurrentStep();

        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mopar_user_data);

        toolbarHelper = new ToolbarHelper(this, ToolbarStyles.defaultStyle);
        toolbarHelper.restoreState(savedInstanceState);
        toolbarHelper.bindView(findViewById(R.id.toolbar_custom));

        loadingHelper = new LoadingHelper(findViewById(R.id.view_progress_custom));

        // The dealer step is added only on a fresh launch. After recreation the fragment manager
        // restores the fragments itself, and only the bundle has to be read back.
        if (savedInstanceState == null) {
            startBookAppointment();
        } else {
            userDataBundle = savedInstanceState.getParcelable(STATE_USER_DATA_BUNDLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        TrackingUtils.pauseTracking();
    }

    @Override
    protected void onResume() {
        super.onResume();

        TrackingUtils.resumeTracking(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        toolbarHelper.saveState(outState);
        // Keeps the current step and all collected answers across configuration changes and
        // process death.
        outState.putParcelable(STATE_USER_DATA_BUNDLE, userDataBundle);
    }

    @Override
    public LoadingFacade getLoadingFacade() {
        return loadingHelper;
    }

    @Override
    public void handleUserData(GenericUserDataBundle data) {
        switch (data.getCurrentStep()) {
            case 0:// Dealer Selection Step

                data.setCurrentStep(1);
                data.setVehicleSelectionEnabled(false);
                data.setDealerSelectionEnabled(true);
                data.setToolbarTitle(getString(R.string.promos_dealer_selections));

                // Passes the activity's field rather than data; on the onActivityResult path both
                // refer to the same object.
                replaceFragment(MoparUserDataStep1Fragment.TAG, MoparUserDataStep1Fragment.newInstance(userDataBundle), true);

                break;

            case 1: // Personal Info Step

                data.setCurrentStep(2);

                replaceFragment(DealerTimeSlotSelectionStepFragment.TAG, createTimeSlotStep(data), true);
                break;

            case 2: // Time Slot Selection Step

                data.setCurrentStep(3);
                //Last Step
                BookAppointmentFinalStepBundle finalStepBundle = new BookAppointmentFinalStepBundle();
                finalStepBundle.setTitleName(data.getToolbarTitle());
                finalStepBundle.setCurrentStep(data.getCurrentStep());
                // The final step reports 4 as its step count, matching the indicator total set in
                // startBookAppointment.
                finalStepBundle.setStepCount(4);
                finalStepBundle.setData(data);

                replaceFragment(BookAppointmentMoreQuestionFragment.TAG,
                        BookAppointmentMoreQuestionFragment.newInstance(finalStepBundle),
                        true);

                break;

            // Final submit only pins the step at 3; no further fragment is shown.
            case 3:

                data.setCurrentStep(3);

                break;
        }

    }

    @Override
    public void submitSelection(DealerTimeSlotSelectionBundle timeSlotSelectionBundle, DateAndTimeSlot selectedSlot) {
        // Save the selected TimeSlot
        GenericUserDataBundle data = (GenericUserDataBundle) timeSlotSelectionBundle.getData();
        data.setDay(selectedSlot.getDay());
        data.setTimeSlot(selectedSlot.getTimeSlot());
        data.setToolbarTitle(selectedSlot.getTimeSlot());

        handleUserData(data);
    }

    @Override
    public void submitFinalStep(BookAppointmentFinalStepBundle bookAppointmentFinalStepBundle) {

        GenericUserDataBundle data = (GenericUserDataBundle) bookAppointmentFinalStepBundle.getData();

        data.setAnswers(bookAppointmentFinalStepBundle.getAnswers());
        data.setNotes(bookAppointmentFinalStepBundle.getNotes());
        data.setPreferences(bookAppointmentFinalStepBundle.getPreferences());


        // Continue the flow with a parcel copy of the user data
        GenericUserDataBundle finalDataBundle = ObjectUtils.copyParcelable(data, GenericUserDataBundle.CREATOR);

        handleUserData(finalDataBundle);
    }
}
