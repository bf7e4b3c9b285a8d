/*
 * Lets the user pick a date and a time slot for a call-me-back request, filling a
 * CallMeBackDataModel that the confirm button hands to the host CallMeBackActivity through
 * showStep3. onActivityCreated shows a loading view and asks the presenter for values; the
 * presenter answers through showPickerValues, or through showNetworkError or showFailure, each of
 * which hides the loading view. The date spinner's listener forwards the chosen position to the
 * presenter's setWorkingHours, while the time spinner's listener writes the hour and a compact
 * slot label into the model. The model's timestamp is first set from the parsed date, then its
 * hour is replaced by the time selection.
 */
package com.prirazo.yourdigitalcar.view.customercare;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.Nullable;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.repository.SettingsRepository;
import com.prirazo.yourdigitalcar.presenter.customercare.DateTimePickerPresenter;
import com.prirazo.yourdigitalcar.presenter.interfaces.IDateTimePickerPresenter;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.IDateTimePickerView;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.BackTitleCommand;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.DateTimePickerViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The binder annotation ties this view to DateTimePickerPresenter, which the fragment reaches
 * through getPresenter().
 */
@MVPPresenterBinder(
        lifecycle = 0,
        presenter = DateTimePickerPresenter.class
)
public class DateTimePickerFragment extends AMVPPresenterFragment<DateTimePickerViewModel, IDateTimePickerPresenter>
        implements IDateTimePickerView, ErrorRetrySingleButtonListener, ErrorAuthSingleButtonListener {

    //////////////////////////////////////////////////////////////
    /////CONSTANTS AND STATIC VARIABLES
    //////////////////////////////////////////////////////////////

    public static final String TAG = DateTimePickerFragment.class.getSimpleName();

    //////////////////////////////////////////////////////////////
    /////DECLARATIONS
    //////////////////////////////////////////////////////////////

    private Spinner dateSpinner;

    private Spinner timeSpinner;

    private Button confirmButton;

    /**
     * Holds the array the time adapter was built from, so the listener resolves a position against
     * the same entries the spinner displays.
     */
    String[] timeOptions;

    private String[] dates;

    private String[] times;

    /**
     * Replaced in onCreate by the parcelable argument; the spinner listeners and showPickerValues
     * all write into this one instance, which the confirm button then passes on.
     */
    private CallMeBackDataModel dataModel = new CallMeBackDataModel();

    /**
     * Starts at 5 and is overwritten in onCreate from the argument, which also falls back to 5
     * when the key is absent.
     */
    private int callMeBackState = 5;

    private LinearLayout dateContainer;

    private LinearLayout timeContainer;

    //////////////////////////////////////////////////////////////
    /////CONSTRUCTORS
    //////////////////////////////////////////////////////////////

    /**
     * Required constructor for dynamic call
     */
    public DateTimePickerFragment() {
    }

    /**
     * The keys written here must match the ones read in onCreate; the model travels as a
     * Parcelable inside the arguments bundle.
     */
    public static DateTimePickerFragment newInstance(int callMeBackState, CallMeBackDataModel dataModel) {
        DateTimePickerFragment fragment = new DateTimePickerFragment();
        Bundle args = new Bundle();
        args.putInt("state_call_me_back", callMeBackState);
        args.putParcelable("data_model_call_me_back", dataModel);
        fragment.setArguments(args);
        return fragment;
    }

    //////////////////////////////////////////////////////////////
    ///// FRAGMENT LIFECYCLE METHODS
    //////////////////////////////////////////////////////////////
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //toolbar menu available
        setHasOptionsMenu(true);
        //unbox the arguments
        callMeBackState = getArguments().getInt("state_call_me_back", 5);
        // If the key is missing this yields null, replacing the default model created at field
        // initialization.
        dataModel = getArguments().getParcelable("data_model_call_me_back");
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_date_time_picker, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //bind the view
        dateSpinner = view.findViewById(R.id.customer_care_date_spinner);
        timeSpinner = view.findViewById(R.id.customer_care_time_spinner);
        confirmButton = view.findViewById(R.id.customer_care_btn_confirm);
        dateContainer = view.findViewById(R.id.date_container);
        timeContainer = view.findViewById(R.id.time_container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //confirm listener
        confirmButton.setOnClickListener(new View.OnClickListener() {
            // Casts the host to CallMeBackActivity, so this fragment must be shown inside that
            // activity; the model, with the date and time last selected, goes to step 3.
            @Override
            public void onClick(View v) {
                ((CallMeBackActivity) getActivity()).showStep3(dataModel, true);
            }
        });
        //show loading
        LoadingHelper.getFacade(getActivity()).show();
        // The loading view shown just before stays up until the presenter calls back into
        // showPickerValues or one of the error methods, which all hide it.
        getPresenter().confirmSelection();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the loading view in case the fragment is destroyed before the presenter has
        // replied.
        LoadingHelper.hideLoading(getActivity());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Sets a toolbar commands list to customize navbar ui
        ToolbarHelper.getFacade(getActivity()).show(TAG,
                new BackTitleCommand(getString(R.string.section_title_select_date_and_time)));

    }


    //////////////////////////////////////////////////////////////
    ///// PRIVATE METHODS
    //////////////////////////////////////////////////////////////

    private void setupDateSpinner() {
        // The adapter wraps the dates array as it was when first built; showPickerValues calls
        // this only while the spinner has no adapter yet.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.view_item_spinner, dates) {
        };
        dataAdapter.setDropDownViewResource(R.layout.view_item_spinner);
        dateSpinner.setAdapter(dataAdapter);
        dateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The view model's period calendar and the chosen date position go to the
                // presenter together.
                getPresenter().setWorkingHours(getViewModel().getPeriodWorkingCalendar(), i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        dateSpinner.setSelection(0);
    }

    private void setupTimeSpinner() {
        timeOptions = times;
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.view_item_spinner, timeOptions) {
        };
        dataAdapter.setDropDownViewResource(R.layout.view_item_spinner);
        timeSpinner.setAdapter(dataAdapter);
        timeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The hour is the text before the first colon, so a slot such as "09:00 - 10:00"
                // gives "09" and hour 9; the entry must start with an integer or parseInt throws.
                String hourText = timeOptions[i].split(":")[0];
                int hour = Integer.parseInt(hourText);
                //set the new hour
                Calendar c = Calendar.getInstance();
                c.setTime(new Date(dataModel.getTimestamp()));
                c.set(Calendar.HOUR_OF_DAY, hour);
                // Only hour, minute and second change; the day comes from the timestamp that
                // showPickerValues set from the selected date.
                c.set(Calendar.MINUTE, 1);
                c.set(Calendar.SECOND, 0);
                //update the model
                dataModel.setTimestamp(c.getTimeInMillis());
                // The request type is the slot text with every space removed, so "09:00 - 10:00"
                // becomes "09:00-10:00".
                dataModel.setRequestType(timeOptions[i].trim().replace(" ", ""));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        timeSpinner.setSelection(0);
    }

    //////////////////////////////////////////////////////////////
    ///// INTERFACE'S METHODS
    //////////////////////////////////////////////////////////////

    //========================================================//
    ////// IDateTimePickerView's INTERFACE METHODS
    //========================================================//

    @Override
    public void showPickerValues(final String[] dates, final String[] times) {
        LoadingHelper.getFacade(getActivity()).hide();
        this.dates = dates;
        this.times = times;
        // An empty dates array leaves the date container, the model timestamp and the date spinner
        // untouched; the times array is handled separately below.
        if (this.dates.length > 0) {
            dateContainer.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
            SimpleDateFormat spf = null;
            Date dt = null;
            try {
                // Retrieve the selected date
                spf = new SimpleDateFormat("EEEE, MMMM dd", new Locale(SettingsRepository.getInstance().getLanguageId()));
                int index = 0;
                // Before the adapter is set the spinner reports -1, so the first date is parsed;
                // on later calls the current selection is used.
                if (dateSpinner.getSelectedItemPosition() > -1) {
                    index = dateSpinner.getSelectedItemPosition();
                }
                dt = spf.parse(this.dates[index]);
                // Set model timestamp based on picker date
                Calendar c = Calendar.getInstance();
                c.setTime(dt);
                // The pattern has no year, so the parsed date falls in 1970. The current year is
                // put back here, or the next year when that date would already be past.
                c.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR));
                Calendar today = Calendar.getInstance();
                // Today is cut to midnight because the parsed date also has no time, so an entry
                // for today compares equal and stays in the current year; only days strictly
                // before today move forward.
                today.set(Calendar.HOUR_OF_DAY, 0);
                today.set(Calendar.MINUTE, 0);
                today.set(Calendar.SECOND, 0);
                today.set(Calendar.MILLISECOND, 0);
                if (c.before(today)) {
                    c.add(Calendar.YEAR, 1);
                }
                dataModel.setTimestamp(c.getTimeInMillis());
            } catch (java.text.ParseException e1) {
                // The fallback keeps the current time of day as well as the current date.
                e1.printStackTrace();
                // Parse error. Use current date for timestamp
                Calendar c = Calendar.getInstance();
                c.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR));
                dataModel.setTimestamp(c.getTimeInMillis());
            }
            // The date spinner is built once; later calls only refresh the timestamp from its
            // current selection and do not replace the adapter or its selection.
            if (dateSpinner.getAdapter() == null) {
                setupDateSpinner();
            }
        }
        if (this.times.length > 0) {
            timeContainer.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
            // Unlike the date spinner, the time spinner is rebuilt on each call, so new slots
            // replace the old ones and the selection goes back to the first slot.
            setupTimeSpinner();
        }
    }

    @Override
    public void showNetworkError(String title, Throwable t) {
        LoadingHelper.getFacade(getActivity()).hide();
        // Network errors are routed to the authentication error dialog, whose button lands in
        // onErrorAuthButtonClick.
        ErrorAuthUtils.showAuthError(this, t, this);
    }

    @Override
    public void showFailure(String message, Throwable t) {
        LoadingHelper.getFacade(getActivity()).hide();
        // The retry dialog reports its button press to onErrorRetryButtonClick on this fragment.
        ErrorRetryUtils.showRetryError(this, message, t, this);
    }

    @Override
    public void showMessage(String message) {
        ErrorRetryUtils.showMessage(this, message);
    }

    //========================================================//
    //////ErrorRetrySingleButtonListener INTERFACE METHODS
    //========================================================//

    @Override
    public void onErrorRetryButtonClick(String tag, int errorCode) {
        // On retry button click check if need to display
        // loading view or not and retry the service call
        if (ErrorRetryUtils.shouldShowLoading(tag)) {
            // The dialog tag decides whether loading is shown again; when it is, it stays until
            // the presenter's next reply hides it.
            LoadingHelper.getFacade(getActivity()).show();
        }
        getPresenter().retryNetworkCall();
    }

    @Override
    public void onErrorAuthButtonClick(int errorCode) {
        ErrorAuthUtils.handleAuthError(getActivity());
    }

}
