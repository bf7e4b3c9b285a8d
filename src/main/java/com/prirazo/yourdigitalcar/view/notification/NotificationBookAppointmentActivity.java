/*
 * Runs a booking flow counted as four steps: dealer choice, time slot, user details and a final
 * step. A `GenericUserDataBundle` carries the choices. Each step fragment reports through a binder
 * method, which stores its result in the user data and calls `handleUserData`. `handleUserData`
 * switches on the current step, advances the counter and swaps in the next fragment. Once the
 * final step marks the flow finished, back closes the activity instead of stepping back. The
 * activity also exposes toolbar and loading facades through its controller interfaces.
 */
package com.prirazo.yourdigitalcar.view.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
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
import com.prirazo.yourdigitalcar.view.modelview.managecars.OwnedVehicleModelView;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.interfaces.LoadingFacade;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.constants.ToolbarStyles;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.interfaces.ToolbarFacade;
import com.prirazo.yourdigitalcar.view.utils.LocaleManager;

import java.util.Calendar;

public class NotificationBookAppointmentActivity extends AppCompatActivity implements ToolbarHelper.IToolbarController,
        LoadingHelper.ILoadingController, IFlowHandler, IDealerSelectionStepBinder, IDealerTimeSlotSelectionStepBinder, IBookAppointmentUserDataBinder
{

    /**
     * False until the final step's fragment sets it after a confirmed booking. It decides whether
     * back steps through the flow or finishes the activity.
     */
    private boolean flowFinished;
    private ToolbarHelper toolbarHelper;
    private LoadingHelper loadingHelper;
    /**
     * Created only in `startBookingFlow`, which runs on a fresh start and not after recreation.
     */
    private GenericUserDataBundle userDataBundle;
    private String toolbarTitle;

    /**
     * The two extra keys must match the ones `startBookingFlow` reads. The vehicle is read back
     * with `getParcelableExtra`.
     */
    public static final void start(Context context, String toolbarTitle, @NonNull OwnedVehicleModelView ownedVehicleModelView)
    {
        Intent intent = new Intent(context, NotificationBookAppointmentActivity.class);
        intent.putExtra("TOOLBAR_TITLE", toolbarTitle);
        intent.putExtra("OWNED_CAR", ownedVehicleModelView);
        context.startActivity(intent);
    }

    @Override
    public ToolbarFacade getToolbarFacade()
    {
        return toolbarHelper;
    }

    public boolean isFlowFinished()
    {
        return flowFinished;
    }

    public void setFlowFinished(boolean flowFinished)
    {
        this.flowFinished = flowFinished;
    }

    @Override
    protected void attachBaseContext(Context base)
    {
        super.attachBaseContext(LocaleManager.localizeContext(base));
    }

    //*********************************************************
    // Activity Contracts
    //*********************************************************

    @Override
    public void onBackPressed()
    {
        // While the flow runs, back pops one step and lowers the counter with it. For example, on
        // step 3 the counter drops to 2 and the time-slot fragment returns. On step 1 nothing is
        // on the back stack, so the default handling leaves the activity.
        if (!isFlowFinished())
        {
            // the bundle is not restored after recreation
            if (userDataBundle != null)
            {
                userDataBundle.decrementCurrentStep();
            }
            super.onBackPressed();
        }
        else
        {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_appointment_notification);

        toolbarHelper = new ToolbarHelper(this, ToolbarStyles.defaultStyle);
        // Toolbar state is restored from the saved bundle here and written back in
        // `onSaveInstanceState`.
        toolbarHelper.restoreState(savedInstanceState);
        toolbarHelper.bindView(findViewById(R.id.toolbar_custom));

        loadingHelper = new LoadingHelper(findViewById(R.id.view_progress_custom));

        // After recreation the fragment manager restores the step fragments itself. Starting the
        // flow again would replace them with a new first step.
        if (savedInstanceState == null)
        {
            startBookingFlow();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        TrackingUtils.startAnalytics();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        TrackingUtils.configureAnalytics(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        toolbarHelper.saveState(outState);
    }

    //*********************************************************
    // Private contracts
    //*********************************************************

    private void startBookingFlow()
    {
        // The extra title from `start` is inserted into the formatted toolbar title resource.
        toolbarTitle = String.format(getString(R.string.mopar_user_data_toolbar_title_book_appointment), getIntent().getStringExtra("TOOLBAR_TITLE"));

        userDataBundle = new GenericUserDataBundle();
        // The flow starts at step 1 of 4. The same total of 4 is passed as the step count to the
        // later steps.
        userDataBundle.setCurrentStep(1);
        userDataBundle.setToolbarTitle(toolbarTitle);
        userDataBundle.setTotalIndicator(4);
        userDataBundle.setCompleteMessageTitle(getString(R.string.mopar_user_data_book_appointment_title));
        userDataBundle.setCompleteMessageText(getString(R.string.mopar_user_data_book_appointment_complete_subtitle));

        GenericTrackingInfo trackingInfo = new GenericTrackingInfo();
        trackingInfo.setTrackingPageName(TrackingSections.formatWithMarket("acme:%s:contact:appointment"));
        trackingInfo.setPageSubsection("");
        trackingInfo.setPageSubCategory("");
        trackingInfo.setLeadType("lead:appointment");
        trackingInfo.setLeadName("appointment");
        trackingInfo.setProcessType(4);
        trackingInfo.setAction("ydc.tools.leadStart");

        userDataBundle.setTrackingInfo(trackingInfo);

        // The vehicle given to `start` is stored with the rest of the user data.
        userDataBundle.setOwnedCar((OwnedVehicleModelView) getIntent().getParcelableExtra("OWNED_CAR"));

        // The first step is not added to the back stack, so back from it ends the activity rather
        // than showing an empty container.
        replaceStep(DealerSelectionStepFragment.TAG, createDealerStep(userDataBundle), false);
    }

    /**
     * Every step takes the place of the current one in `R.id.container`. The tag names both the
     * fragment and, when requested, its back stack entry.
     */
    private void replaceStep(String tag, Fragment stepFragment, boolean addToBackStack)
    {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, stepFragment, tag);
        if (addToBackStack)
        {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    //*********************************************************
    // ILoadingController Contracts
    //*********************************************************

    @Override
    public LoadingFacade getLoadingFacade()
    {
        return loadingHelper;
    }

    //*********************************************************
    // IFlowHandler Implementation
    //*********************************************************

    @Override
    public void handleUserData(GenericUserDataBundle userData)
    {
        // Each call moves exactly one step forward: 1 leads to the time slot, 2 to the user-data
        // form, 3 to the final step. At step 4 or any other value nothing happens.
        switch (userData.getCurrentStep())
        {
            case 1:
                userData.setCurrentStep(2);
                replaceStep(DealerTimeSlotSelectionStepFragment.TAG, createTimeSlotStep(userData), true);
                break;
            case 2:
                userData.setCurrentStep(3);

                // The user-data form gets the toolbar title, its position (3 of 4), the tracking
                // info and the whole user data.
                BookAppointmentUserDataBundle bundle = new BookAppointmentUserDataBundle();
                bundle.setTitleName(userData.getToolbarTitle());
                bundle.setCurrentStep(userData.getCurrentStep());
                bundle.setStepCount(4);
                bundle.setTrackingInfo(userData.getTrackingInfo());

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(userData.getDay());

                // Needs the dealer stored by `onDealerSelected` in step 1. Otherwise this call
                // fails on a null model view.
                bundle.setSubtitle(userData.getDealerPoiModelView().getTitle());

                bundle.setData(userData);
                replaceStep(BookAppointmentUserDataFragment.TAG, BookAppointmentUserDataFragment.newInstance(bundle), true);
                break;
            case 3:
                userData.setCurrentStep(4);

                // The final step gets position 4 of 4 and the same user data.
                BookAppointmentFinalStepBundle finalBundle = new BookAppointmentFinalStepBundle();
                finalBundle.setTitleName(userData.getToolbarTitle());
                finalBundle.setCurrentStep(userData.getCurrentStep());
                finalBundle.setStepCount(4);
                finalBundle.setTrackingInfo(userData.getTrackingInfo());
                finalBundle.setData(userData);

                replaceStep(NotificationBookAppointmentFinalFragment.tag, NotificationBookAppointmentFinalFragment.newInstance(finalBundle), true);
                break;
            default:
                break;
        }
    }

    //*********************************************************
    // IDealerSelectionStepBinder Implementation
    //*********************************************************

    @Override
    public void onDealerSelected(DealerSelectionBundle bundle, GetDealerDataResponseDto dealer)
    {
        // The selected dealer's response is converted into the model view that the time-slot step
        // and the subtitle of step 3 read later.
        DealerPoiModelView dealerPoiModel = GetDealerConverter.toDealerPoi(dealer);

        // `getData` returns the `GenericUserDataBundle` that `createDealerStep` put in, and the
        // counter is still 1 at this point, so `handleUserData` moves to the time slot.
        GenericUserDataBundle userData = (GenericUserDataBundle) bundle.getData();
        userData.setDealerPoiModelView(dealerPoiModel);

        handleUserData(userData);
    }

    //*********************************************************
    // Step fragment factories
    //*********************************************************

    public DealerSelectionStepFragment createDealerStep(GenericUserDataBundle userData)
    {
        // Describes the dealer step: title, step position and total taken from the user data, plus
        // tracking and business area. The user data rides along so it can come back in
        // `onDealerSelected`.
        DealerSelectionBundle bundle = new DealerSelectionBundle();
        bundle.setStepId("section_id_dealer_selection");
        bundle.setTitle(userData.getToolbarTitle());
        bundle.setStepTotCount(userData.getTotalIndicator());
        bundle.setStepCurrentPosition(userData.getCurrentStep());
        bundle.setTrackingInfo(userData.getTrackingInfo());
        bundle.setBusinessArea("3");

        bundle.setData(userData);

        return DealerSelectionStepFragment.newInstance(bundle);
    }

    public DealerTimeSlotSelectionStepFragment createTimeSlotStep(GenericUserDataBundle userData)
    {
        // Hands the chosen dealer and the step position to the time-slot step. The user data rides
        // along so `submitSelection` can store the chosen slot in it.
        DealerTimeSlotSelectionBundle bundle = new DealerTimeSlotSelectionBundle();
        bundle.setTitle(userData.getToolbarTitle());
        bundle.setCarId("");
        bundle.setDealerPoiInfo(userData.getDealerPoiModelView());

        bundle.setData(userData);
        bundle.setCurrentStep(userData.getCurrentStep());
        bundle.setTotalIndicator(userData.getTotalIndicator());
        bundle.setTrackingInfo(userData.getTrackingInfo());

        return DealerTimeSlotSelectionStepFragment.newInstance(bundle);
    }

    //*********************************************************
    // IDealerTimeSlotSelectionStepBinder Implementation
    //*********************************************************

    @Override
    public void submitSelection(DealerTimeSlotSelectionBundle bundle, DateAndTimeSlot dateAndTimeSlot)
    {
        // Day, time slot and instant-booking flag are stored. `handleUserData` then sees step 2
        // and opens the user-data form.
        GenericUserDataBundle userData = (GenericUserDataBundle) bundle.getData();
        userData.setDay(dateAndTimeSlot.getDay());
        userData.setTimeSlot(dateAndTimeSlot.getTimeSlot());
        userData.setTimeSlotInstantBooking(dateAndTimeSlot.isInstantBooking());

        handleUserData(userData);
    }

    //*********************************************************
    // IBookAppointmentUserDataBinder Implementation
    //*********************************************************

    @Override
    public void submitUserData(BookAppointmentUserDataBundle userData)
    {
        // The names, email and phone entered in step 3 are written into the user data carried by
        // the form's bundle.
        GenericUserDataBundle bundle = (GenericUserDataBundle) userData.getData();
        bundle.setFirstName(userData.getFirstName());
        bundle.setLastName(userData.getLastName());
        bundle.setEmail(userData.getEmail());
        bundle.setPhone(userData.getPhoneNumber());

        // Moves the flow from step 3 to the final step with the completed user data.
        handleUserData(ObjectUtils.copyParcelable(bundle, GenericUserDataBundle.CREATOR));
    }

}
