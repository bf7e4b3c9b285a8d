/*
 * Runs one booking step where the user picks a day in a horizontal date carousel and then a time
 * slot for that day, and reports the choice to the hosting activity. The arguments carry a
 * DealerTimeSlotSelectionBundle and an optional preselected day. onCreate reads them,
 * onViewCreated finds the views and onActivityCreated wires the adapters, so the views must exist
 * before that last step. Days come from the bundle or, when its list is null, from the presenter
 * through showDays. Each change of the centered date asks the presenter for slots, which arrive in
 * showTimeSlots. The bundle's day list is shared state: its selected flags decide which day a
 * tapped slot belongs to.
 */
package com.prirazo.yourdigitalcar.view.generic.dealertimeslotselection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.local.bookappointment.DayItem;
import com.prirazo.yourdigitalcar.model.local.bookappointment.TimeSlotItem;
import com.prirazo.yourdigitalcar.model.local.generic.dealertimeslotselection.DateAndTimeSlot;
import com.prirazo.yourdigitalcar.model.local.generic.dealertimeslotselection.DealerTimeSlotSelectionBundle;
import com.prirazo.yourdigitalcar.presenter.generic.DealerTimeSlotSelectionStepPresenter;
import com.prirazo.yourdigitalcar.presenter.interfaces.IDealerTimeSlotSelectionStepPresenter;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.bookappointment.adapter.BookAppointmentDateAdapter;
import com.prirazo.yourdigitalcar.view.bookappointment.adapter.BookAppointmentTimeSlotAdapter;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.IDealerTimeSlotSelectionStepView;
import com.prirazo.yourdigitalcar.view.ui.StaticIndicatorView;
import com.prirazo.yourdigitalcar.view.ui.decorator.SpacesItemDecoration;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.BackTitleCommand;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.DealerTimeSlotSelectionViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;
import com.orhanobut.logger.Logger;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

@MVPPresenterBinder(lifecycle = 0, presenter = DealerTimeSlotSelectionStepPresenter.class)
public class DealerTimeSlotSelectionStepFragment extends AMVPPresenterFragment<DealerTimeSlotSelectionViewModel, IDealerTimeSlotSelectionStepPresenter> implements IDealerTimeSlotSelectionStepView, ErrorRetrySingleButtonListener, ErrorAuthSingleButtonListener {

    public static final String TAG = DealerTimeSlotSelectionStepFragment.class.getSimpleName();

    /**
     * Argument keys: newInstance writes them and onCreate reads them, so both must use these same
     * constants.
     */
    private static final String ARG_DATA = "data_model_book_appointment";
    private static final String ARG_SELECTED_DAY = "data_model_book_appointment_selected_day";

    private StaticIndicatorView indicatorView;
    private DiscreteScrollView datePager;
    private RecyclerView timeSlotPager;
    private TextView subtitleView;

    private BookAppointmentDateAdapter dateAdapter;
    private BookAppointmentTimeSlotAdapter timeSlotAdapter;

    /**
     * Step data taken from the arguments. showDays replaces its day list, and the carousel
     * listener changes the day list's selected flags in place.
     */
    private DealerTimeSlotSelectionBundle bundle;
    /**
     * The result sent to the binder. Its day starts as the preselected day and is overwritten with
     * the selected day each time a slot is tapped.
     */
    private DateAndTimeSlot dateAndTimeSlot;
    /**
     * The position the carousel scrolls to during setup. Only markSelectedDay changes it, so it
     * stays 0 when no day matches.
     */
    private int selectedDayIndex = 0;

    /**
     * The host activity, cast in onActivityCreated. Any host must implement
     * IDealerTimeSlotSelectionStepBinder, or the cast throws ClassCastException.
     */
    private IDealerTimeSlotSelectionStepBinder binder;

    // Selects the first day whose calendar date matches the preselected date
    private void markSelectedDay() {
        // Days before the match are cleared, and the loop stops at the match, leaving later flags
        // as they were; with no match every flag is cleared. Only year and day of year are
        // compared, in the default time zone, so an item at midnight matches a preselected
        // afternoon time on the same day.
        for (int i = 0; i < bundle.getDayItemList().size(); i++) {
            DayItem dayItem = bundle.getDayItemList().get(i);

            Calendar calendarSelected = Calendar.getInstance();
            calendarSelected.setTimeInMillis(dateAndTimeSlot.getDay());
            Calendar calendarForCheck = Calendar.getInstance();
            calendarForCheck.setTimeInMillis(dayItem.getDay());

            if (calendarForCheck.get(Calendar.YEAR) == calendarSelected.get(Calendar.YEAR)
                    && calendarForCheck.get(Calendar.DAY_OF_YEAR) == calendarSelected.get(Calendar.DAY_OF_YEAR)) {
                selectedDayIndex = i;
                dayItem.setSelected(true);
                return;
            }

            dayItem.setSelected(false);
        }
    }

    /**
     * Returns the millis of the first day flagged selected, or 0L when none is; showDays reads 0L
     * as no selection.
     */
    private long getSelectedDayMillis() {
        for (DayItem item : bundle.getDayItemList()) {
            if (item.isSelected())
                return item.getDay();
        }
        return 0L;
    }

    /**
     * Hands the bundle and the shared result object to the host, so every call passes the same
     * dateAndTimeSlot instance.
     */
    private void notifyBinderSelectionChanged() {
        binder.submitSelection(bundle, dateAndTimeSlot);
    }

    /**
     * Creates the step with 0L as the selected day.
     */
    public static DealerTimeSlotSelectionStepFragment newInstance(DealerTimeSlotSelectionBundle bundle) {
        return newInstance(bundle, 0L);
    }

    /**
     * selectedDay is in epoch millis, and its calendar date (year and day of year) is compared
     * when the days are marked.
     */
    public static DealerTimeSlotSelectionStepFragment newInstance(DealerTimeSlotSelectionBundle bundle, long selectedDay) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_DATA, bundle);
        args.putLong(ARG_SELECTED_DAY, selectedDay);

        DealerTimeSlotSelectionStepFragment fragment = new DealerTimeSlotSelectionStepFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onErrorAuthButtonClick(int requestCode) {
        ErrorAuthUtils.handleAuthError(getActivity());
    }

    @Override
    public void showTimeSlotsLoading() {
        LoadingHelper.getFacade(getActivity()).hide();
    }

    @Override
    public void onErrorRetryButtonClick(String action, int requestCode) {
        getPresenter().retryNetworkCall();
    }

    @Override
    public void showNoTimeSlots() {
        LoadingHelper.getFacade(getActivity()).hide();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binder = (IDealerTimeSlotSelectionStepBinder) getActivity();

        // The step indicator shows the bundle's position within the total step count.
        indicatorView.setCount(bundle.getTotalIndicator());
        indicatorView.setSelectedStep(bundle.getCurrentStep());

        datePager.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.book_appointment_date_item_space), 0));
        datePager.setHasFixedSize(true);

        // Dates away from the center scale down to no less than 0.75 of full size.
        datePager.setItemTransformer(new ScaleTransformer.Builder().setMinScale(0.75f).build());

        // When the bundle already holds days, only the selection is marked; otherwise loading is
        // shown and the presenter is asked for days, which come back through showDays.
        if (bundle.getDayItemList() != null) {
            markSelectedDay();
        } else {
            LoadingHelper.getFacade(getActivity()).show();
            getPresenter().onDaySelected(60);
        }
        // The adapter is built even when the list is still null; showDays later passes it the
        // loaded days.
        dateAdapter = new BookAppointmentDateAdapter(bundle.getDayItemList());
        datePager.setOnItemChangedListener(new DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>() {
            @Override
            public void onCurrentItemChanged(@NonNull RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
                // Only the centered day ends up flagged, and getSelectedDayMillis reads that flag
                // when a slot is tapped.
                for (int i = 0; i < bundle.getDayItemList().size(); i++) {
                    bundle.getDayItemList().get(i).setSelected(i == adapterPosition);
                }

                // RecyclerView rejects adapter updates while it is computing layout, so the
                // refresh is skipped then.
                if (!datePager.isComputingLayout())
                    dateAdapter.setDays(bundle.getDayItemList());

                // showTimeSlots, showFailure, showNetworkError or showNoTimeSlots hide the
                // indicator again.
                LoadingHelper.getFacade(getActivity()).show();
                // Slots are requested for the centered day and the dealer's company, Sincom and
                // site codes.
                getPresenter().onTimeSlotSelected(bundle.getDayItemList().get(adapterPosition).getDay(), bundle.getDealerPoiInfo().getCompanyId(), bundle.getDealerPoiInfo().getSincomCode(), bundle.getDealerPoiInfo().getSiteCode());
            }
        });

        datePager.setAdapter(dateAdapter);
        // Scrolls to the day found by markSelectedDay, or to 0.
        datePager.scrollToPosition(selectedDayIndex);

        // The time slot list scrolls horizontally; its adapter is set only when showTimeSlots
        // runs.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        timeSlotPager.setLayoutManager(layoutManager);
        timeSlotPager.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.book_appointment_time_slot_item_space), 0));
        timeSlotPager.setHasFixedSize(true);


        subtitleView.setText(bundle.getDealerPoiInfo().getTitle());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Arguments are set only in newInstance, so the fragment must be created through it.
        bundle = getArguments().getParcelable(ARG_DATA);

        final long selectedDay = getArguments().getLong(ARG_SELECTED_DAY, 0L);
        Logger.d(bundle);

        dateAndTimeSlot = new DateAndTimeSlot();
        // Seeds the result with the preselected day so that markSelectedDay can find it among the
        // days.
        dateAndTimeSlot.setDay(selectedDay);

        // Tracking state is sent once per fragment creation, using the bundle's tracking info.
        TrackingUtils.trackState(
                bundle.getTrackingInfo().getTrackingName(),
                bundle.getTrackingInfo().getTrackingPageName(),
                bundle.getTrackingInfo().getVehicleMvs(),
                bundle.getTrackingInfo().getFormName(),
                bundle.getTrackingInfo().getLeadName(),
                bundle.getTrackingInfo().getStepName()
        );
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // A null title becomes an empty string in the toolbar.
        ToolbarHelper.getFacade(getActivity()).show(TAG, new BackTitleCommand(StringUtils.defaultString(bundle.getTitle())));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dealer_time_slot_selection_step, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides any loading overlay this step left showing.
        LoadingHelper.hideLoading(getActivity());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        indicatorView = (StaticIndicatorView) view.findViewById(R.id.book_appointment_static_indicator);
        datePager = (DiscreteScrollView) view.findViewById(R.id.date_pager);
        timeSlotPager = (RecyclerView) view.findViewById(R.id.time_slot_pager);
        subtitleView = (TextView) view.findViewById(R.id.book_appointment_step_4_subtitle);
    }

    @Override
    public void showDays(List<DayItem> days) {
        LoadingHelper.getFacade(getActivity()).hide();
        // Stores the loaded days and marks the preselected one. When none matched, it falls back
        // to the first day; a null or empty list skips that fallback.
        bundle.setDayItemList(days);
        markSelectedDay();

        if (days != null && !days.isEmpty() && getSelectedDayMillis() == 0L)
            days.get(0).setSelected(true);

        dateAdapter.setDays(days);
    }

    @Override
    public void showTimeSlots(List<TimeSlotItem> timeSlots) {
        LoadingHelper.getFacade(getActivity()).hide();
        // A new adapter is built for each batch of slots. Its callback records the selected day
        // and the tapped slot's label, then submits them to the host.
        timeSlotAdapter = new BookAppointmentTimeSlotAdapter(timeSlots, new BookAppointmentTimeSlotAdapter.TimeSlotCallbacks() {
            @Override
            public void onTimeSlotSelected(int position) {
                dateAndTimeSlot.setDay(getSelectedDayMillis());
                dateAndTimeSlot.setTimeSlot(timeSlots.get(position).getLabel());
                notifyBinderSelectionChanged();
            }
        });

        timeSlotPager.setAdapter(timeSlotAdapter);
    }


    @Override
    public void showFailure(String serverError, Throwable t) {
        LoadingHelper.getFacade(getActivity()).hide();
        // The retry dialog's button comes back to onErrorRetryButtonClick, which asks the
        // presenter to repeat the call.
        ErrorRetryUtils.showRetryError(this, serverError, t, this);
    }

    @Override
    public void showNetworkError(String networkError, Throwable t) {
        LoadingHelper.getFacade(getActivity()).hide();
        ErrorAuthUtils.showAuthError(this, t, this);
    }

    @Override
    public void showMessage(String message) {
        ErrorRetryUtils.showMessage(this, message);
    }
}
