/*
 * Second step of booking. It asks the presenter for available days as soon as the view exists and
 * shows them in a snapping pager with a scale transformer whose minimum scale is 0.75. The pager
 * listener keeps only the current day marked as selected. showAvailableDays replaces the day list
 * and adapter, showing the pager and enabling continue only for a non-empty list. Continue writes
 * the selected day and the whole day list into the bundle, which arrived under "data_model", and
 * hands it to the host activity. Failures hide the loading indicator and open retry or auth
 * dialogs whose buttons return here.
 */
package com.prirazo.yourdigitalcar.view.bookappointment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.local.bookappointment.DayItem;
import com.prirazo.yourdigitalcar.presenter.bookappointment.BookAppointmentStep2Presenter;
import com.prirazo.yourdigitalcar.presenter.interfaces.IBookAppointmentStep2Presenter;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.ObjectUtils;
import com.prirazo.yourdigitalcar.view.bookappointment.adapter.BookAppointmentDateAdapter;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.IBookAppointmentStep2View;
import com.prirazo.yourdigitalcar.view.ui.decorator.SpacesItemDecoration;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.BackTitleCommand;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.BookAppointmentStep2ViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

@MVPPresenterBinder(lifecycle = 0, presenter = BookAppointmentStep2Presenter.class)
public class BookAppointmentStep2Fragment extends AMVPPresenterFragment<BookAppointmentStep2ViewModel, IBookAppointmentStep2Presenter> implements IBookAppointmentStep2View, ErrorRetrySingleButtonListener, ErrorAuthSingleButtonListener {

    /**
     * Set only by showAvailableDays; the pager listener and the continue handler both read it, so
     * they depend on a load having completed.
     */
    private List<DayItem> days;
    private DiscreteScrollView dayPager;
    private BookAppointmentDateAdapter dateAdapter;
    private BookAppointmentBundle bookingBundle;
    private Button continueButton;
    private FrameLayout dayPagerContainer;

    public static BookAppointmentStep2Fragment newInstance(BookAppointmentBundle dataModel) {
        BookAppointmentStep2Fragment fragment = new BookAppointmentStep2Fragment();
        Bundle args = new Bundle();
        args.putParcelable("data_model", dataModel);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the loading indicator before the request; showAvailableDays, showFailure and
     * showNetworkError each hide it again.
     */
    private void loadDays() {
        LoadingHelper.getFacade(getActivity()).show();
        getPresenter().onSubmit();
    }

    /**
     * Returns the getDay() value of the first selected item, or 0 when none is selected. The pager
     * listener leaves at most one item selected.
     */
    private long getSelectedDayTimestamp() {
        for (DayItem dayItem : days) {
            if (dayItem.isSelected()) {
                return dayItem.getDay();
            }
        }
        return 0;
    }

    @Override
    public void onErrorAuthButtonClick(final int typeErrorPopup) {
        ErrorAuthUtils.handleAuthError(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bookingBundle = getArguments().getParcelable("data_model");
        }
        // Reads bookingBundle, so the fragment has to be created through newInstance with a
        // non-null bundle.
        TrackingUtils.trackLeadStep(bookingBundle.getTrackingInfo().getTrackingPageName(), bookingBundle.getTrackingInfo().getVehicleMvs(),
                bookingBundle.getTrackingInfo().getVehicleName(), bookingBundle.getTrackingInfo().getFormName(),
                bookingBundle.getTrackingInfo().getLeadName(), bookingBundle.getTrackingInfo().getStepName());
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Uses a back-style command, with the vehicle name filled into the title format.
        ToolbarHelper.getFacade(getActivity()).show("BookAppointmentStep2Fra",
                new BackTitleCommand(String.format(getString(R.string.section_title_book_appointment), bookingBundle.getVehicleName())));

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_book_appointment_step2, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoadingHelper.hideLoading(getActivity());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        dayPager = view.findViewById(R.id.date_pager);
        dayPagerContainer = view.findViewById(R.id.date_pager_container);
        continueButton = view.findViewById(R.id.book_appointment_step_2_continue);

        dayPager.addItemDecoration(new SpacesItemDecoration(
                getResources().getDimensionPixelSize(R.dimen.book_appointment_date_item_space), 0
        ));
        dayPager.setHasFixedSize(true);
        // Items are scaled according to their position, down to a floor of 0.75 of full size.
        dayPager.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.75f)
                .build());
        dayPager.setOnItemChangedListener(new DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>() {
            @Override
            public void onCurrentItemChanged(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
                // Marks only the item at the new position as selected: with three days and
                // position 1, the flags become false, true, false.
                for (int index = 0; index < days.size(); index++) {
                    days.get(index).setSelected(index == position);
                }
                // The adapter is refreshed only outside a layout pass; the selection flags in days
                // are changed either way.
                if (!dayPager.isComputingLayout()) {
                    dateAdapter.setDays(days);
                }
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // A day of 0 is stored when no item is selected.
                bookingBundle.setDay(getSelectedDayTimestamp());
                // The whole list, including its selection flags, goes into the bundle alongside
                // the chosen day.
                bookingBundle.setDayItemList(days);

                // Requires the host activity to implement IBookAppointmentBinder; the bundle goes
                // through copyParcelable first.
                IBookAppointmentBinder.class.cast(getActivity()).submitBookAppointment(ObjectUtils.copyParcelable(bookingBundle, BookAppointmentBundle.CREATOR));
            }
        });

        loadDays();
    }

    @Override
    public void showFailure(@Nullable final String title, final Throwable exception) {
        LoadingHelper.getFacade(getActivity()).hide();
        ErrorRetryUtils.showRetryError(this, title, exception, this);
    }

    @Override
    public void showAvailableDays(final List<DayItem> days) {
        LoadingHelper.getFacade(getActivity()).hide();
        // A null or empty list hides the pager and disables continue, because CollectionUtils
        // treats null as empty.
        dayPagerContainer.setVisibility(CollectionUtils.isNotEmpty(days) ? View.VISIBLE : View.GONE);
        continueButton.setEnabled(CollectionUtils.isNotEmpty(days));
        this.days = days;
        // A new adapter is built on every call rather than refreshing the old one. The field is
        // updated so that the pager listener refreshes this one.
        dateAdapter = new BookAppointmentDateAdapter(this.days);
        dayPager.setAdapter(dateAdapter);

    }

    @Override
    public void showNetworkError(@Nullable final String title, final Throwable exception) {
        LoadingHelper.getFacade(getActivity()).hide();
        ErrorAuthUtils.showAuthError(this, exception, this);
    }

    @Override
    public void showMessage(final String message) {
        ErrorRetryUtils.showMessage(this, message);
    }

    @Override
    public void onErrorRetryButtonClick(final String message, final int typeErrorPopup) {
        // Retry goes through the presenter's retryNetworkCall rather than loadDays, so the
        // indicator appears only when the helper allows it for this message.
        if (ErrorRetryUtils.shouldShowLoading(message)) {
            LoadingHelper.getFacade(getActivity()).show();
        }
        getPresenter().retryNetworkCall();
    }
}
