/*
 * First step of appointment booking. It lists the interventions supplied by the presenter in a
 * RecyclerView, framed by a header and a footer that holds a note field and the continue button.
 * The booking bundle arrives in the fragment arguments under "data_model". A running count of
 * toggled interventions, saved under "counter", keeps the continue button enabled only while it is
 * above zero. On continue, the chosen titles, the note and the vehicle model are written into the
 * bundle and the presenter is told to proceed; its showDateSelection callback hands the bundle to
 * the host activity. Failures hide the loading indicator and open a retry or auth dialog whose
 * buttons call back into this fragment.
 */
package com.prirazo.yourdigitalcar.view.bookappointment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.local.bookappointment.CarInterventionItem;
import com.prirazo.yourdigitalcar.model.local.bookappointment.CarRepairItem;
import com.prirazo.yourdigitalcar.model.local.bookappointment.ParcelableMultiItemEntity;
import com.prirazo.yourdigitalcar.presenter.bookappointment.BookAppointmentStep1Presenter;
import com.prirazo.yourdigitalcar.presenter.interfaces.IBookAppointmentStep1Presenter;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.ObjectUtils;
import com.prirazo.yourdigitalcar.view.bookappointment.adapter.BookAppointmentStep1Adapter;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.IBookAppointmentStep1View;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.CloseTitleCommand;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.utils.KeyboardUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.BookAppointmentStep1ViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;

import java.util.ArrayList;
import java.util.List;

@MVPPresenterBinder(lifecycle = 0, presenter = BookAppointmentStep1Presenter.class)
public class BookAppointmentStep1Fragment extends AMVPPresenterFragment<BookAppointmentStep1ViewModel, IBookAppointmentStep1Presenter> implements IBookAppointmentStep1View, ErrorRetrySingleButtonListener, ErrorAuthSingleButtonListener {

    /**
     * Key under which this screen's toolbar state is shown.
     */
    public static final String TAG = "BookAppointmentStep1Fragment";
    private RecyclerView recyclerView;
    private Button continueButton;
    private EditText noteEditText;
    private BookAppointmentBundle bookingBundle;
    /**
     * Number of interventions currently toggled on. It is kept by counting toggle events, not by
     * scanning items: checking two and unchecking one leaves 1.
     */
    private int selectedCount;
    /**
     * Entries shown by the adapter, as returned by the presenter in onViewCreated; scanned again
     * when continuing.
     */
    private ArrayList<ParcelableMultiItemEntity> items;

    /**
     * Stores the bundle as a parcelable argument so it travels with the fragment; onCreate reads
     * it back under the same key.
     */
    public static BookAppointmentStep1Fragment newInstance(BookAppointmentBundle bookingBundle) {
        BookAppointmentStep1Fragment fragment = new BookAppointmentStep1Fragment();
        Bundle args = new Bundle();
        args.putParcelable("data_model", bookingBundle);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only a positive count enables continuing; zero or a negative count disables it.
     */
    private void updateContinueButton() {
        continueButton.setEnabled(selectedCount > 0);
    }

    /**
     * Collects titles in list order from two kinds of entry: interventions that are selected and
     * repair items that are expanded. Other entry types are skipped, and an empty list results
     * when nothing matches.
     */
    private List<String> getSelectedItemNames() {
        List<String> selectedItemNames = new ArrayList<>();
        for (ParcelableMultiItemEntity item : items) {
            if (item instanceof CarInterventionItem && ((CarInterventionItem) item).isSelected()) {
                selectedItemNames.add(((CarInterventionItem) item).getTitle());
            }
            if (item instanceof CarRepairItem && ((CarRepairItem) item).isExpanded()) {
                selectedItemNames.add(((CarRepairItem) item).getTitle());
            }
        }
        return selectedItemNames;
    }

    @Override
    public void onErrorAuthButtonClick(final int typeErrorPopup) {
        ErrorAuthUtils.handleAuthError(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tracking call below reads bookingBundle, so the fragment has to be created through
        // newInstance with a non-null bundle.
        if (getArguments() != null) {
            bookingBundle = getArguments().getParcelable("data_model");
        }

        // A fresh start counts no selections; after recreation the count written in
        // onSaveInstanceState is restored.
        if (savedInstanceState == null) {
            selectedCount = 0;
        } else {
            selectedCount = savedInstanceState.getInt("counter");
        }
        // Required for onCreateOptionsMenu to run, which is where the toolbar gets its title.
        setHasOptionsMenu(true);

        TrackingUtils.trackLeadStep(bookingBundle.getTrackingInfo().getTrackingPageName(), bookingBundle.getTrackingInfo().getVehicleMvs(),
                bookingBundle.getTrackingInfo().getVehicleName(), bookingBundle.getTrackingInfo().getLeadName(),
                bookingBundle.getTrackingInfo().getStepName(), bookingBundle.getTrackingInfo().getFormName());
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The title format is filled with the vehicle name; this first step uses a close-style
        // toolbar command, while the second step uses a back-style one.
        ToolbarHelper.getFacade(getActivity()).show(TAG,
                new CloseTitleCommand(String.format(getString(R.string.section_title_book_appointment), bookingBundle.getVehicleName())));

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_book_appointment_step1, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides any loading indicator left visible by a retry, so it does not outlive the
        // fragment.
        LoadingHelper.hideLoading(getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Persists the selection count that onCreate reads back when the fragment is recreated.
        outState.putInt("counter", selectedCount);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.interventions_recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));

        // Items are taken from the presenter directly here; loadItems is requested again only from
        // the retry dialog.
        items = getPresenter().getSelectedItems();

        // Header and footer are inflated without a parent and handed to the adapter, which places
        // them around the items.
        final View headerView = LayoutInflater.from(view.getContext()).inflate(R.layout.header_book_appoitment, null, false);
        final View footerView = LayoutInflater.from(view.getContext()).inflate(R.layout.footer_book_appointment, null, false);

        noteEditText = footerView.findViewById(R.id.et_book_appointment_note);
        continueButton = footerView.findViewById(R.id.book_appointment_step_1_continue);

        // Applies the initial enabled state from the restored count before any toggle happens.
        updateContinueButton();

        BookAppointmentStep1Adapter adapter = new BookAppointmentStep1Adapter(items);
        adapter.addHeaderView(headerView);
        adapter.addFooterView(footerView);

        adapter.setInterventionListener(new BookAppointmentStep1Adapter.OnInterventionListener() {
            @Override
            public void onInterventionToggled(int position, boolean toggleChecked) {
                // Each toggle moves the count by one: starting at 0, check, check, uncheck gives
                // 1, which keeps the button enabled.
                selectedCount = toggleChecked ? selectedCount + 1 : selectedCount - 1;
                updateContinueButton();
            }
        });

        recyclerView.setAdapter(adapter);

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The bundle is filled before onContinue, so the presenter and the later
                // showDateSelection see the chosen items and note.
                KeyboardUtils.hideKeyboard(getActivity());
                bookingBundle.setInterventionList(getSelectedItemNames());
                bookingBundle.setInterventionNotes(noteEditText.getText().toString());
                // Vehicle model is copied from the vehicle name already held in the bundle.
                bookingBundle.setVehicleModel(bookingBundle.getVehicleName());
                getPresenter().onContinue();

            }
        });
    }

    @Override
    public void showDateSelection() {
        // The host activity must implement IBookAppointmentBinder, or the cast throws
        // ClassCastException. The bundle goes through ObjectUtils.copyParcelable with its CREATOR
        // rather than being passed as the same reference.
        IBookAppointmentBinder.class.cast(getActivity()).submitBookAppointment(
                ObjectUtils.copyParcelable(bookingBundle, BookAppointmentBundle.CREATOR));
    }

    @Override
    public void showFailure(@Nullable final String title, final Throwable exception) {
        LoadingHelper.getFacade(getActivity()).hide();
        // This fragment is both the dialog host and its listener, so the retry button comes back
        // to onErrorRetryButtonClick.
        ErrorRetryUtils.showRetryError(this, title, exception, this);
    }

    @Override
    public void showNetworkError(@Nullable final String title, final Throwable exception) {
        LoadingHelper.getFacade(getActivity()).hide();
        // Network errors are shown with the auth error dialog; its button leads to
        // onErrorAuthButtonClick.
        ErrorAuthUtils.showAuthError(this, exception, this);
    }

    @Override
    public void showMessage(final String message) {
        ErrorRetryUtils.showMessage(this, message);
    }

    @Override
    public void onErrorRetryButtonClick(final String message, final int typeErrorPopup) {
        // The loading indicator is shown only for messages the helper says need it; the items are
        // then requested again in either case.
        if (ErrorRetryUtils.shouldShowLoading(message)) {
            LoadingHelper.getFacade(getActivity()).show();
        }
        getPresenter().loadItems();
    }
}
