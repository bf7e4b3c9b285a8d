/*
 * Runs a six-step Mopar book-appointment flow as a sequence of fragments in one container.
 * startBookAppointmentFlow shows the first step. Later steps call back into handleUserData,
 * onDealerSelected, submitSelection or submitUserData, which store that step's result on a
 * MoparGenericBundle and show the next fragment on the back stack. The flowBundle field holds the
 * current step that drives the switch in handleUserData, and each advance sets the step on both
 * flowBundle and the bundle handed to the next fragment so the two agree. Back presses decrement
 * that step before a fragment is popped, and flowBundle is saved and restored whole across
 * recreation.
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
import com.prirazo.yourdigitalcar.model.local.generic.dealertimeslotselection.DateAndTimeSlot;
import com.prirazo.yourdigitalcar.model.local.generic.dealertimeslotselection.DealerTimeSlotSelectionBundle;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerDataResponseDto;
import com.prirazo.yourdigitalcar.presenter.converter.getdealer.GetDealerConverter;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.ObjectUtils;
import com.prirazo.yourdigitalcar.view.bookappointment.BookAppointmentFinalStepBundle;
import com.prirazo.yourdigitalcar.view.bookappointment.BookAppointmentUserDataBundle;
import com.prirazo.yourdigitalcar.view.bookappointment.BookAppointmentUserDataFragment;
import com.prirazo.yourdigitalcar.view.bookappointment.IBookAppointmentUserDataBinder;
import com.prirazo.yourdigitalcar.view.generic.dealerselection.DealerSelectionStepFragment;
import com.prirazo.yourdigitalcar.view.generic.dealerselection.IDealerSelectionStepBinder;
import com.prirazo.yourdigitalcar.view.generic.dealertimeslotselection.DealerTimeSlotSelectionStepFragment;
import com.prirazo.yourdigitalcar.view.generic.dealertimeslotselection.IDealerTimeSlotSelectionStepBinder;
import com.prirazo.yourdigitalcar.view.interfaces.IFlowHandler;
import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerPoiModelView;
import com.prirazo.yourdigitalcar.view.modelview.mopar.MoparProtectionItemDetailModelView;
import com.prirazo.yourdigitalcar.view.mopar.model.MoparGenericBundle;
import com.prirazo.yourdigitalcar.view.mopar.userdata.MoparUserDataBookAppointmentFinalFragment;
import com.prirazo.yourdigitalcar.view.mopar.userdata.MoparUserDataStep1Fragment;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.interfaces.LoadingFacade;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.constants.ToolbarStyles;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.interfaces.ToolbarFacade;
import com.prirazo.yourdigitalcar.view.utils.LocaleManager;

import java.util.Calendar;

public class MoparBookAppointmentActivity extends AMoparUserDataActivity implements ToolbarHelper.IToolbarController, LoadingHelper.ILoadingController,
        IFlowHandler, IDealerSelectionStepBinder, IDealerTimeSlotSelectionStepBinder,
        IBookAppointmentUserDataBinder {
    private ToolbarHelper toolbarHelper;
    private LoadingHelper loadingHelper;
    /**
     * Holds the step counter that handleUserData switches on. It is built in
     * startBookAppointmentFlow on a fresh start and read from the saved state under "flow_bundle"
     * on recreation, so every method that reads it relies on onCreate having run first.
     */
    private MoparGenericBundle flowBundle;
    private String toolbarTitle;

    /**
     * Reads the item that launch put under "mopar_item", so the activity must be started through
     * launch or with that extra, because the toolbar title is formatted with the item's name. The
     * flow starts at step 1 of 6 with its completion texts, and its tracking info starts at step
     * name 1 with the lead-start event.
     */
    private void startBookAppointmentFlow() {
        MoparProtectionItemDetailModelView item = getIntent().getParcelableExtra("mopar_item");
        toolbarTitle = String.format(getString(R.string.mopar_user_data_toolbar_title_book_appointment), item.getName());

        flowBundle = new MoparGenericBundle();
        flowBundle.setMoparItem(item);
        flowBundle.setType("book_appointment");
        flowBundle.setCurrentStep(1);
        flowBundle.setToolbarTitle(toolbarTitle);
        flowBundle.setTotalIndicator(6);
        flowBundle.setCompleteMessageTitle(getString(R.string.mopar_user_data_book_appointment_title));
        flowBundle.setCompleteMessageText(getString(R.string.mopar_user_data_book_appointment_complete_subtitle));

        GenericTrackingInfo genericTrackingInfo = new GenericTrackingInfo();
        genericTrackingInfo.setTrackingPageName(TrackingSections.formatWithMarket("brand:%s:contact:appointment"));
        genericTrackingInfo.setLeadCategory("lead:appointment");
        genericTrackingInfo.setLeadType("appointment");
        genericTrackingInfo.setStepName(1);
        genericTrackingInfo.setEventName("ydc.tools.leadStart");
        flowBundle.setTrackingInfo(genericTrackingInfo);

        // The first step is shown without a back stack entry, so pressing back from it leaves
        // nothing to pop and the default back handling closes the activity.
        showFragment(MoparUserDataStep1Fragment.TAG, MoparUserDataStep1Fragment.newInstance(flowBundle), false);
    }

    /**
     * The item travels as a parcelable extra, which startBookAppointmentFlow reads back under the
     * same key.
     */
    public static final void launch(Context context, MoparProtectionItemDetailModelView callback) {
        Intent intent = new Intent(context, MoparBookAppointmentActivity.class);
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
     * Builds the dealer-selection step from the flow bundle. Title, position out of the total (for
     * example 3 of 6) and tracking info come from the bundle, and the bundle itself is stored as
     * data so onDealerSelected can read it back. The tracking step name is updated to the current
     * step before the fragment is created.
     */
    public DealerSelectionStepFragment createDealerSelectionStep(MoparGenericBundle bundle) {
        DealerSelectionBundle dealerSelectionBundle = new DealerSelectionBundle();
        dealerSelectionBundle.setStepId("section_id_dealer_selection");
        dealerSelectionBundle.setTitle(bundle.getToolbarTitle());
        dealerSelectionBundle.setStepTotCount(bundle.getTotalIndicator());
        dealerSelectionBundle.setStepCurrentPosition(bundle.getCurrentStep());
        dealerSelectionBundle.setTrackingInfo(bundle.getTrackingInfo());
        dealerSelectionBundle.setData(bundle);
        dealerSelectionBundle.setBusinessArea("3");
        bundle.getTrackingInfo().setStepName(bundle.getCurrentStep());
        return DealerSelectionStepFragment.newInstance(dealerSelectionBundle);
    }


    @Override
    public void onBackPressed() {
        // While the flow is not done, the step counter drops by one in step with the fragment that
        // super.onBackPressed pops, so the next handleUserData call matches the visible step. For
        // example, backing out of the time-slot step turns 4 into 3, and picking a dealer again
        // moves it back to 4. Once isDone() is true, the activity finishes instead of walking
        // back.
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

        // Only a fresh start builds the flow and shows the first fragment. On recreation the
        // fragment manager restores the fragments and only flowBundle is read back, so the step
        // counter is not reset to 1.
        if (null == savedInstanceState) startBookAppointmentFlow();
        else flowBundle = savedInstanceState.getParcelable("flow_bundle");
    }

    /**
     * Analytics calls are paired with the lifecycle: startAnalytics runs when the activity pauses,
     * and configureAnalytics runs with this activity when it resumes.
     */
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
        // flowBundle is saved whole so its current step and collected data survive recreation and
        // stay in line with the restored fragments.
        outState.putParcelable("flow_bundle", flowBundle);
    }

    /**
     * Replaces whatever is in R.id.container with the given fragment under the given tag. The back
     * stack entry, when requested, is what lets onBackPressed return to the previous step.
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
        // Advances by the step stored in flowBundle, not by the bundle argument: 2 goes to dealer
        // selection (3), 3 to the time slot (4), 4 to the contact form (5) and 5 to the final step
        // (6). Any other step, such as 1 or 6, matches no case and nothing happens.
        switch (flowBundle.getCurrentStep()) {
            case 2:
                flowBundle.setCurrentStep(3);
                bundle.setCurrentStep(3);
                DealerSelectionStepFragment f = createDealerSelectionStep((MoparGenericBundle) bundle);
                showFragment(DealerSelectionStepFragment.TAG, f, true);
                break;

            case 3:
                flowBundle.setCurrentStep(4);
                bundle.setCurrentStep(4);
                DealerTimeSlotSelectionStepFragment f2 = createTimeSlotStep((MoparGenericBundle) bundle);
                showFragment(DealerTimeSlotSelectionStepFragment.TAG, f2, true);
                break;

            case 4:
                flowBundle.setCurrentStep(5);
                bundle.setCurrentStep(5);
                BookAppointmentUserDataBundle userDataBundle = new BookAppointmentUserDataBundle();
                userDataBundle.setTitleName(bundle.getToolbarTitle());
                userDataBundle.setCurrentStep(bundle.getCurrentStep());
                // The step count is fixed at 6, matching the total set in
                // startBookAppointmentFlow.
                userDataBundle.setStepCount(6);
                userDataBundle.setTrackingInfo(bundle.getTrackingInfo());
                Calendar day = Calendar.getInstance();
                day.setTimeInMillis(bundle.getDay());
                // The subtitle is the dealer's title, so this case expects onDealerSelected to
                // have stored a DealerPoiModelView on the bundle in the earlier dealer step.
                userDataBundle.setSubtitle(bundle.getDealerPoiModelView().getTitle());
                // userDataBundle holds the bundle's tracking info, so this sets the step name
                // (here 5) on the tracking info the flow carries.
                userDataBundle.getTrackingInfo().setStepName(bundle.getCurrentStep());
                userDataBundle.setData(bundle);
                showFragment(BookAppointmentUserDataFragment.TAG,
                        BookAppointmentUserDataFragment.newInstance(userDataBundle), true);
                break;

            case 5:
                flowBundle.setCurrentStep(6);
                bundle.setCurrentStep(6);
                // The final step carries the same title, step 6 of 6 and the tracking info, with
                // the flow bundle as data for the final fragment.
                BookAppointmentFinalStepBundle finalStepBundle = new BookAppointmentFinalStepBundle();
                finalStepBundle.setTitleName(bundle.getToolbarTitle());
                finalStepBundle.setCurrentStep(bundle.getCurrentStep());
                finalStepBundle.setStepCount(6);
                finalStepBundle.setTrackingInfo(bundle.getTrackingInfo());
                finalStepBundle.getTrackingInfo().setStepName(bundle.getCurrentStep());
                finalStepBundle.setData(bundle);
                showFragment(MoparUserDataBookAppointmentFinalFragment.TAG,
                        MoparUserDataBookAppointmentFinalFragment.newInstance(finalStepBundle), true);
                break;
        }
    }

    /**
     * Builds the time-slot step for the dealer chosen in the previous step, taken from the
     * bundle's DealerPoiModelView, with the car id set to an empty string. The bundle is stored as
     * data so submitSelection can read it back, and the tracking step name is set to the current
     * step, for example 4.
     */
    public DealerTimeSlotSelectionStepFragment createTimeSlotStep(MoparGenericBundle bundle) {
        DealerTimeSlotSelectionBundle dealerTimeSlotSelectionBundle = new DealerTimeSlotSelectionBundle();
        dealerTimeSlotSelectionBundle.setTitle(bundle.getToolbarTitle());
        dealerTimeSlotSelectionBundle.setCarId("");
        dealerTimeSlotSelectionBundle.setDealerPoiInfo(bundle.getDealerPoiModelView());
        dealerTimeSlotSelectionBundle.setData(bundle);
        dealerTimeSlotSelectionBundle.setCurrentStep(bundle.getCurrentStep());
        dealerTimeSlotSelectionBundle.setTotalIndicator(bundle.getTotalIndicator());
        dealerTimeSlotSelectionBundle.setTrackingInfo(bundle.getTrackingInfo());
        bundle.getTrackingInfo().setStepName(bundle.getCurrentStep());
        return DealerTimeSlotSelectionStepFragment.newInstance(dealerTimeSlotSelectionBundle);
    }

    @Override
    public void onDealerSelected(DealerSelectionBundle dealerSelectionBundle, GetDealerDataResponseDto response) {
        // Converts the dealer response into the view model and attaches it to the flow bundle that
        // createDealerSelectionStep stored as data, then advances. With flowBundle at step 3, this
        // shows the time-slot step.
        DealerPoiModelView dealerPoiModelView = GetDealerConverter.toDealerPoi(response);

        GenericUserDataBundle bundle = (MoparGenericBundle) dealerSelectionBundle.getData();
        bundle.setDealerPoiModelView(dealerPoiModelView);

        handleUserData(bundle);
    }

    @Override
    public void submitSelection(DealerTimeSlotSelectionBundle timeSlotSelectionBundle, DateAndTimeSlot dateAndTimeSlot) {
        // Copies the chosen day, time slot and instant-booking flag from the selection onto the
        // flow bundle, then advances from step 4 to the contact form.
        GenericUserDataBundle bundle = (MoparGenericBundle) timeSlotSelectionBundle.getData();
        bundle.setDay(dateAndTimeSlot.getDay());
        bundle.setTimeSlot(dateAndTimeSlot.getTimeSlot());
        bundle.setTimeSlotInstantBooking(dateAndTimeSlot.isInstantBooking());
        handleUserData(bundle);
    }

    @Override
    public void submitUserData(BookAppointmentUserDataBundle bookAppointmentUserDataBundle) {
        // The contact fields entered in the form are written onto the flow bundle before it is
        // copied, so the copy passed on to the final step carries them.
        GenericUserDataBundle bundle = (MoparGenericBundle) bookAppointmentUserDataBundle.getData();
        bundle.setFirstName(bookAppointmentUserDataBundle.getFirstName());
        bundle.setLastName(bookAppointmentUserDataBundle.getLastName());
        bundle.setEmail(bookAppointmentUserDataBundle.getEmail());
        bundle.setPhone(bookAppointmentUserDataBundle.getPhoneNumber());
        // Continue with a copy so the back stack keeps the earlier state
        handleUserData((GenericUserDataBundle) ObjectUtils.copyParcelable((MoparGenericBundle) bundle, MoparGenericBundle.CREATOR));
    }

}
