/*
 * Hosts the six-step appointment booking wizard in a single fragment container. startBookingFlow
 * builds a BookAppointmentBundle from the intent extras at step 0. submitBookAppointment then
 * advances the step and shows the fragment for that step. Each step reports back through a binder
 * callback (onDealerSelected, submitSelection, submitUserData, or submitBookAppointment directly).
 * The callback writes its result into the bundle and calls submitBookAppointment again, which
 * moves the flow forward. The activity owns the toolbar and loading helpers and exposes them to
 * fragments through the controller interfaces. The toolbar state is saved and restored across
 * recreation. start() builds the intent with the extras that this activity reads later.
 */
package com.prirazo.yourdigitalcar.view.bookappointment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.local.generic.GenericTrackingInfo;
import com.prirazo.yourdigitalcar.model.local.generic.dealerselection.DealerSelectionBundle;
import com.prirazo.yourdigitalcar.model.local.generic.dealertimeslotselection.DateAndTimeSlot;
import com.prirazo.yourdigitalcar.model.local.generic.dealertimeslotselection.DealerTimeSlotSelectionBundle;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerDataResponseDto;
import com.prirazo.yourdigitalcar.model.repository.SettingsRepository;
import com.prirazo.yourdigitalcar.presenter.converter.getdealer.GetDealerConverter;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.ObjectUtils;
import com.prirazo.yourdigitalcar.view.generic.dealerselection.DealerSelectionStepFragment;
import com.prirazo.yourdigitalcar.view.generic.dealerselection.IDealerSelectionStepBinder;
import com.prirazo.yourdigitalcar.view.generic.dealertimeslotselection.DealerTimeSlotSelectionStepFragment;
import com.prirazo.yourdigitalcar.view.generic.dealertimeslotselection.IDealerTimeSlotSelectionStepBinder;
import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerPoiModelView;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.interfaces.LoadingFacade;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.constants.ToolbarStyles;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.interfaces.ToolbarFacade;
import com.prirazo.yourdigitalcar.view.utils.ActivityUtils;
import com.prirazo.yourdigitalcar.view.utils.LocaleManager;

import java.util.Calendar;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * Flow containing all the steps to be carried out in order to book an appointment.
 */
public class BookAppointmentActivity extends AppCompatActivity implements ToolbarHelper.IToolbarController,
        LoadingHelper.ILoadingController, IDealerSelectionStepBinder, IDealerTimeSlotSelectionStepBinder,
        IBookAppointmentUserDataBinder, IBookAppointmentBinder {
    /**
     * Persisted through onSaveInstanceState and restored in onCreate, so the toolbar survives
     * recreation.
     */
    private ToolbarHelper toolbarHelper;
    private LoadingHelper loadingHelper;

    @Override
    public ToolbarFacade getToolbarFacade() {
        return toolbarHelper;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is replaced by a localized one, so resources load in the locale that
        // LocaleManager provides.
        super.attachBaseContext(LocaleManager.localizeContext(newBase));
    }

    @Override
    public void finish() {
        super.finish();
        ActivityUtils.animateFinish(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_book_appointment);

        //Toolbar initialization
        toolbarHelper = new ToolbarHelper(this, ToolbarStyles.defaultStyle);
        // savedInstanceState is null on a first launch. Any saved state is applied before the
        // toolbar view is bound.
        toolbarHelper.restoreState(savedInstanceState);
        toolbarHelper.bindView(findViewById(R.id.toolbar_custom));

        //Progress loading initialization
        loadingHelper = new LoadingHelper(findViewById(R.id.view_progress_custom));

        // Runs only on a fresh launch. After recreation, the fragment manager restores the current
        // step's fragment, and starting the flow again would push step 1 on top of it.
        if (savedInstanceState == null) {
            startBookingFlow();
        }

        // This also fires on every recreation, because it sits outside the savedInstanceState
        // check.
        TrackingUtils.trackPage(TrackingSections.formatWithMarket("fiat:%s:contact:appointment"));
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

    @Override
    public LoadingFacade getLoadingFacade() {
        return loadingHelper;
    }

    private void startBookingFlow() {
        BookAppointmentBundle bundle = new BookAppointmentBundle();
        bundle.setVehicleName(getIntent().getStringExtra("vehicle_model"));
        bundle.setModelCode(getIntent().getStringExtra("model_code"));
        bundle.setModelCommercialCode(getIntent().getStringExtra("model_commercial_code"));
        // The flow starts at step 0 because submitBookAppointment advances before it chooses a
        // fragment. Step 0 becomes 1, so step 1 is shown first.
        bundle.setStepCount(6);
        bundle.setCurrentStep(0);
        // The tracking info records step 0. This class passes the same object unchanged to every
        // later step bundle.
        bundle.setTrackingInfo(createTrackingInfo(bundle.getCurrentStep()));
        submitBookAppointment(bundle);
    }

    /**
     * Each step replaces the one before it in the single container. When addToBack is true, Back
     * returns to the previous step.
     */
    private void showFragment(String tag, Fragment fragment, boolean addToBack) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.appointment_container, fragment, tag);
        if (addToBack) {
            fragmentTransaction.addToBackStack(tag);
        }
        fragmentTransaction.commit();
    }

    private GenericTrackingInfo createTrackingInfo(int stepName) {
        GenericTrackingInfo elem = new GenericTrackingInfo();
        elem.setFormName("lead:appointment");
        elem.setLeadName("appointment");
        elem.setStepName(stepName);
        elem.setTrackingName("ydc.tools.leadStart");
        elem.setTrackingPageName(TrackingSections.formatWithMarket("fiat:%s:contact:appointment"));
        elem.setVehicleMvs(getIntent().getStringExtra("tracking_vehicle_mvs"));
        elem.setVehicleName(getIntent().getStringExtra("tracking_vehicle_name"));
        return elem;
    }

    @Override
    public void submitBookAppointment(BookAppointmentBundle bundle) {
        // The step is advanced first, so the switch value is the step being shown. Traced through:
        // start 0→1 (step 1), step 1 submits 1→2, step 2 submits 2→3 (dealer), onDealerSelected
        // 3→4 (calendar), submitSelection 4→5 (user data), submitUserData 5→6 (final step), and a
        // submit from the final step gives 6→7 (completed).
        bundle.advanceStep();
        switch (bundle.getCurrentStep()) {
            case 1:
                BookAppointmentStep1Fragment fragment = BookAppointmentStep1Fragment.newInstance(bundle);
                // Step 1 is not put on the back stack, so pressing Back on it leaves the activity.
                showFragment(BookAppointmentStep1Fragment.TAG, fragment, false);
                break;
            case 2:
                BookAppointmentStep2Fragment step2Fragment = BookAppointmentStep2Fragment.newInstance(bundle);
                showFragment("BookAppointmentStep2Fra", step2Fragment, true);
                break;
            case 3:
                // Dealer selection
                DealerSelectionBundle dealerBundle = new DealerSelectionBundle();
                // defaultString turns a null vehicle name into an empty string before it is
                // formatted into the title.
                dealerBundle.setTitle(String.format(getString(R.string.section_title_book_appointment),
                        StringUtils.defaultString(bundle.getVehicleName())));
                dealerBundle.setStepTotCount(6);
                dealerBundle.setStepCurrentPosition(bundle.getCurrentStep());
                dealerBundle.setTrackingInfo(bundle.getTrackingInfo());
                // The dealer step gets a parcel copy of the bundle. onDealerSelected later casts
                // getData back to BookAppointmentBundle, so this must stay that type.
                dealerBundle.setData(ObjectUtils.copyParcelable(bundle, BookAppointmentBundle.CREATOR));
                dealerBundle.setBusinessArea("3");
                showFragment(DealerSelectionStepFragment.TAG, DealerSelectionStepFragment.newInstance(dealerBundle), true);
                break;
            case 4:
                // 3 Dealership Calendar
                DealerTimeSlotSelectionBundle dealerTimeSlotSelectionBundle = new DealerTimeSlotSelectionBundle();
                dealerTimeSlotSelectionBundle.setTitle(String.format(getString(R.string.section_title_book_appointment), bundle.getVehicleName()));
                // The car id given to the calendar step is the model commercial code.
                dealerTimeSlotSelectionBundle.setCarId(bundle.getModelCommercialCode());
                dealerTimeSlotSelectionBundle.setDayItemList(bundle.getDayItemList());
                dealerTimeSlotSelectionBundle.setDealerPoiInfo(bundle.getDealerPoiInfo());
                // Here the bundle itself is passed, not a copy. submitSelection copies it before
                // advancing, so the fragment's own instance keeps step 4 if the user comes back to
                // it.
                dealerTimeSlotSelectionBundle.setData(bundle);
                dealerTimeSlotSelectionBundle.setCurrentStep(bundle.getCurrentStep());
                dealerTimeSlotSelectionBundle.setTotalIndicator(bundle.getStepCount());
                dealerTimeSlotSelectionBundle.setTrackingInfo(bundle.getTrackingInfo());
                showFragment(DealerTimeSlotSelectionStepFragment.TAG, DealerTimeSlotSelectionStepFragment.newInstance(dealerTimeSlotSelectionBundle,
                        bundle.getDay()), true);
                break;
            case 5:
                // User data.
                BookAppointmentUserDataBundle bookAppointmentUserDataBundle = new BookAppointmentUserDataBundle();
                bookAppointmentUserDataBundle.setTitleName(String.format(getString(R.string.section_title_book_appointment),
                        bundle.getVehicleName()));
                bookAppointmentUserDataBundle.setCurrentStep(bundle.getCurrentStep());
                bookAppointmentUserDataBundle.setStepCount(6);
                bookAppointmentUserDataBundle.setTrackingInfo(bundle.getTrackingInfo());
                Calendar calendar = Calendar.getInstance();
                // The day is held as epoch milliseconds.
                calendar.setTimeInMillis(bundle.getDay());
                // Builds a two-line subtitle. The first line is the dealer title. The second line
                // is, for example, "Monday 3 June, 10:30", using the weekday and month names in
                // the settings language. The dealer info and the time slot must already be set by
                // steps 3 and 4.
                bookAppointmentUserDataBundle.setSubtitle(bundle.getDealerPoiInfo()
                        .getTitle()
                        .concat("\n")
                        .concat(calendar.getDisplayName(Calendar.DAY_OF_WEEK,
                                Calendar.LONG,
                                new Locale(SettingsRepository.getInstance().getLanguageId())))
                        .concat(" ")
                        .concat(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)))
                        .concat(" ")
                        .concat(calendar.getDisplayName(Calendar.MONTH,
                                Calendar.LONG,
                                new Locale(SettingsRepository.getInstance().getLanguageId())))
                        .concat(", ")
                        .concat(bundle.getTimeSlot()));
                bookAppointmentUserDataBundle.setData(bundle);
                showFragment(BookAppointmentUserDataFragment.TAG,
                        BookAppointmentUserDataFragment.newInstance(bookAppointmentUserDataBundle),
                        true);
                break;
            case 6:
                // 5 Additional information.
                BookAppointmentFinalStepBundle finalStepBundle = new BookAppointmentFinalStepBundle();
                finalStepBundle.setTitleName(String.format(getString(R.string.section_title_book_appointment),
                        bundle.getVehicleName()));
                finalStepBundle.setCurrentStep(bundle.getCurrentStep());
                finalStepBundle.setStepCount(6);
                finalStepBundle.setTrackingInfo(bundle.getTrackingInfo());
                finalStepBundle.setData(bundle);
                // The tag is the abstract class's TAG, but the concrete
                // BookAppointmentFinaStepFragment is what gets created.
                showFragment(ABookAppointmentFinalStepFragment.TAG, BookAppointmentFinaStepFragment.newInstance(finalStepBundle), true);
                break;
            case 7:
                // Completed.
                getSupportFragmentManager().popBackStack(null, 1);
                showFragment(BookAppointmentCompletedFragment.TAG, BookAppointmentCompletedFragment.newInstance(bundle), true);
                break;
            // Step values outside 1 to 7 show nothing.
            default:
        }
    }

    @Override
    public void onDealerSelected(DealerSelectionBundle bundle, GetDealerDataResponseDto dealer) {
        DealerPoiModelView dealerPoiModelView = GetDealerConverter.toDealerPoi(dealer);
        // The cast relies on step 3 having stored a BookAppointmentBundle as the data.
        BookAppointmentBundle bookAppointmentBundle = (BookAppointmentBundle) bundle.getData();
        bookAppointmentBundle.setDealerPoiInfo(dealerPoiModelView);
        // The bundle is copied before it advances, so the dealer step's own instance keeps its
        // step number if the user navigates back to it.
        submitBookAppointment(ObjectUtils.copyParcelable(bookAppointmentBundle, BookAppointmentBundle.CREATOR));
    }

    @Override
    public void submitSelection(DealerTimeSlotSelectionBundle dealerTimeSlotSelectionBundle, DateAndTimeSlot selection) {
        BookAppointmentBundle bookAppointmentBundle = (BookAppointmentBundle) dealerTimeSlotSelectionBundle.getData();
        // Stores the chosen day in milliseconds, the time slot and the instant-booking flag. The
        // user-data step uses the day and slot to build its subtitle.
        bookAppointmentBundle.setDay(selection.getDay());
        bookAppointmentBundle.setTimeSlot(selection.getTimeSlot());
        bookAppointmentBundle.setTimeSlotInstantBooking(selection.isInstantBooking());
        submitBookAppointment(ObjectUtils.copyParcelable(bookAppointmentBundle, BookAppointmentBundle.CREATOR));
    }

    @Override
    public void submitUserData(BookAppointmentUserDataBundle bundle) {
        // The user's contact details are copied into the bundle, then a fresh copy is advanced to
        // the final step.
        BookAppointmentBundle bookAppointmentBundle = (BookAppointmentBundle) bundle.getData();
        bookAppointmentBundle.setFirstName(bundle.getFirstName());
        bookAppointmentBundle.setLastName(bundle.getLastName());
        bookAppointmentBundle.setEmail(bundle.getEmail());
        bookAppointmentBundle.setPhoneNumber(bundle.getPhoneNumber());
        submitBookAppointment(ObjectUtils.copyParcelable(bookAppointmentBundle, BookAppointmentBundle.CREATOR));
    }

    public static void start(Activity activity,
                             String trackingVehicleName,
                             String trackingVehicleMvs,
                             String carId,
                             String vehicleModel,
                             String modelCode,
                             String modelCommercialCode) {
        // These extra keys must match the ones read in startBookingFlow and createTrackingInfo.
        Intent intent = new Intent(activity, BookAppointmentActivity.class);
        intent.putExtra("tracking_vehicle_name", trackingVehicleName);
        intent.putExtra("tracking_vehicle_mvs", trackingVehicleMvs);
        intent.putExtra("car_id", carId);
        intent.putExtra("vehicle_model", vehicleModel);
        intent.putExtra("model_code", modelCode);
        intent.putExtra("model_commercial_code", modelCommercialCode);

        activity.startActivity(intent);
        // Runs after startActivity so the transition animation applies to the launch.
        ActivityUtils.animateStart(activity);
    }
}
