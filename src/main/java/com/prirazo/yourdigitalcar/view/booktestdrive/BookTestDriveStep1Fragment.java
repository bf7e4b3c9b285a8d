/*
 * Runs the first step of the booking form: name, surname, email with confirmation, mobile and an
 * optional preferred time. It pre-fills these from the logged-in user and validates both while
 * typing and on continue. The booking comes in as the "data" argument, is copied in onCreate, and
 * page and lead-step tracking happen there. onActivityCreated then sets up the step indicator,
 * spinner, prefill, validation interceptors, tap tracking and continue button, in that order. On a
 * valid submit, the form values and, if logged in, the user's address data are written into the
 * bundle, and a copy goes to the host activity, which must implement IBookTestDriveBinder.
 */
package com.prirazo.yourdigitalcar.view.booktestdrive;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.local.booktestdrive.BookTestDriveBundle;
import com.prirazo.yourdigitalcar.model.network.http.data.authentication.AuthenticationTokenResponseUserDto;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.ObjectUtils;
import com.prirazo.yourdigitalcar.view.ui.StaticIndicatorView;
import com.prirazo.yourdigitalcar.view.ui.ValidatedFieldView;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.CloseTitleCommand;
import com.prirazo.yourdigitalcar.view.utils.KeyboardUtils;
import com.prirazo.yourdigitalcar.view.utils.validation.FieldValidationUtils;

import org.apache.commons.lang3.StringUtils;

public class BookTestDriveStep1Fragment extends Fragment {

    public static final String TAG = "BookTestDriveStep1Fragment";

    /**
     * This is the fragment's working booking model: it is set in onCreate, read by tracking and
     * the toolbar, and filled in by submitForm.
     */
    private BookTestDriveBundle bundle;

    private StaticIndicatorView indicatorView;
    private ValidatedFieldView nameField;
    private ValidatedFieldView surnameField;
    private ValidatedFieldView emailField;
    private ValidatedFieldView emailConfirmField;
    private ValidatedFieldView mobileField;
    private Spinner timeSpinner;
    private View continueButton;

    /**
     * The argument key "data" must match the key read in onCreate.
     */
    public static BookTestDriveStep1Fragment newInstance(final BookTestDriveBundle bundle) {
        final BookTestDriveStep1Fragment fragment = new BookTestDriveStep1Fragment();

        Bundle arguments = new Bundle();
        arguments.putParcelable("data", bundle);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        bundle = ObjectUtils.copyParcelable((BookTestDriveBundle) getArguments().getParcelable("data"), BookTestDriveBundle.CREATOR);

        // The page is tracked for every booking, info requests included, while the lead tracking
        // below is skipped for info requests.
        TrackingUtils.trackPage(bundle.getTrackingInfo().getOrigin());

        if(!bundle.isAskInfo()) {
            // Step name 1 counts as the start of a lead; any other value, for example 2, is
            // tracked as an intermediate step. Note that trackLeadStep takes the page name before
            // the two step values, while trackLeadStart takes it last.
            if (bundle.getTrackingInfo().getStepName() == 1) {
                TrackingUtils.trackLeadStart(bundle.getTrackingInfo().getOrigin(),
                        bundle.getTrackingInfo().getChannel(),
                        bundle.getTrackingInfo().getFlow(),
                        bundle.getTrackingInfo().getStepName(),
                        bundle.getTrackingInfo().getStepName(),
                        bundle.getTrackingInfo().getTrackingPageName());
            } else {
                TrackingUtils.trackLeadStep(bundle.getTrackingInfo().getOrigin(),
                        bundle.getTrackingInfo().getChannel(),
                        bundle.getTrackingInfo().getFlow(),
                        bundle.getTrackingInfo().getTrackingPageName(),
                        bundle.getTrackingInfo().getStepName(),
                        bundle.getTrackingInfo().getStepName());
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_book_test_drive_step_1, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are only looked up here; they are configured in onActivityCreated, which runs
        // after onViewCreated.
        indicatorView =  view.findViewById(R.id.book_test_drive_static_indicator);
        nameField = view.findViewById(R.id.book_test_drive_text_name);
        surnameField = view.findViewById(R.id.book_test_drive_text_surname);
        emailField = view.findViewById(R.id.book_test_drive_text_email);
        emailConfirmField = view.findViewById(R.id.book_test_drive_text_email_confirm);
        mobileField = view.findViewById(R.id.book_test_drive_text_mobile);
        timeSpinner = view.findViewById(R.id.book_test_drive_time_spinner);
        continueButton = view.findViewById(R.id.book_test_drive_btn_continue);
        // Mandatory flags are set right after the lookup, so they are in place before any
        // interceptor or isFormValid calls validate().
        setFieldsMandatory();
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        indicatorView.setCount(bundle.getStepCount());
        indicatorView.setSelectedStep(bundle.getCurrentStep());

        setupTimeSpinner();

        // Prefill runs before setupFieldInterceptors installs the interceptors, so the prefilled
        // values are not passed through them.
        prefillFromSession();
        setupFieldInterceptors();

        // For info requests no tap listeners are attached at all.
        trackFieldTaps(bundle.isAskInfo());

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View v) {
                submitForm();
            }
        });
    }

    /**
     * The anonymous ArrayAdapter subclass adds nothing to ArrayAdapter. The entries come from a
     * string array, and the closed spinner and its dropdown use different item layouts.
     */
    private void setupTimeSpinner() {
        //Spinner for test drive time
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                getActivity(), R.layout.view_item_spinner, getResources().getStringArray(R.array.bookTestDriveTimeFrame)) {
        };

        spinnerArrayAdapter.setDropDownViewResource(R.layout.view_item_spinner_centered);
        timeSpinner.setAdapter(spinnerArrayAdapter);
        // Position 0 is the default, and submitForm treats it as "no preference", so the first
        // array entry is never stored as a time.
        timeSpinner.setSelection(0);
    }


    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // This screen shows a close-style toolbar, while the completed screen uses a title without
        // an action. The title text is chosen the same way on both.
        ToolbarHelper.getFacade(getActivity()).show(TAG, new CloseTitleCommand(String.format(
                getString(bundle.isAskInfo()? R.string.section_title_ask_info_button_text : R.string.section_title_book_test_drive), StringUtils.defaultString(bundle.getVehicleName()))));
    }

    /**
     * Each interceptor re-runs its field's validation on every text change, so errors update while
     * the user types and not only on continue.
     */
    private void setupFieldInterceptors() {
        nameField.setValidatedFieldTextChangeInterceptor(new ValidatedFieldView.IValidatedFieldTextChangeInterceptor() {
            @Override public void intercept(final ValidatedFieldView view, final String newText) {
                FieldValidationUtils.validateRequired(view);
            }
        });

        surnameField.setValidatedFieldTextChangeInterceptor(new ValidatedFieldView.IValidatedFieldTextChangeInterceptor() {
            @Override public void intercept(final ValidatedFieldView view, final String newText) {
                FieldValidationUtils.validateRequired(view);
            }
        });

        mobileField.setValidatedFieldTextChangeInterceptor(new ValidatedFieldView.IValidatedFieldTextChangeInterceptor() {
            @Override public void intercept(final ValidatedFieldView view, final String newText) {
                FieldValidationUtils.validateMobilePhone(view);
            }
        });

        emailField.setValidatedFieldTextChangeInterceptor(new ValidatedFieldView.IValidatedFieldTextChangeInterceptor() {
            @Override public void intercept(final ValidatedFieldView view, final String newText) {
                // The email field's own interceptor validates with null for the confirmation
                // field, whereas the confirmation interceptor passes both fields.
                FieldValidationUtils.validateEmailWithConfirmation(emailField, null);
            }
        });

        emailConfirmField.setValidatedFieldTextChangeInterceptor(new ValidatedFieldView.IValidatedFieldTextChangeInterceptor() {
            @Override public void intercept(final ValidatedFieldView view, final String newText) {
                FieldValidationUtils.validateEmailWithConfirmation(emailField, emailConfirmField);
            }
        });

    }

    private void setFieldsMandatory() {
        nameField.setMandatory(true);
        surnameField.setMandatory(true);
        emailField.setMandatory(true);
        emailConfirmField.setMandatory(true);
        mobileField.setMandatory(true);
    }

    /**
     * Every field's validate() runs even after a failure. For example, with an empty name and a
     * bad email, all five calls run and the result is false, so each failing field can show its
     * state at once.
     */
    private boolean isFormValid() {

        boolean validationResult = true;

        // Validate every field, without short-circuiting
        validationResult &= nameField.validate();
        validationResult &= surnameField.validate();
        validationResult &= emailField.validate();
        validationResult &= emailConfirmField.validate();
        validationResult &= mobileField.validate();

        return validationResult;
    }

    private void submitForm() {

        // The keyboard is hidden before validation, so it also closes when the form turns out
        // invalid.
        KeyboardUtils.hideKeyboard(getActivity());

        if (!isFormValid()) {
            return;
        }

        bundle.setFirstName(nameField.getTextValue());
        bundle.setLastName(surnameField.getTextValue());
        bundle.setEmail(emailField.getTextValue());
        bundle.setEmailCopy(emailConfirmField.getTextValue());
        bundle.setPhone(mobileField.getTextValue());
        // Position 0 gives an empty string; a later position such as 2 stores that item's text.
        bundle.setTimePreference(timeSpinner.getSelectedItemPosition()>0 ? timeSpinner.getSelectedItem().toString() : "");

        // If nobody is logged in, the address fields keep whatever the incoming bundle already
        // held.
        if (UserSessionManager.getInstance().hasUser()) {
            bundle.setAddress(UserSessionManager.getInstance().getUser().getAddress());
            bundle.setZipCode(UserSessionManager.getInstance().getUser().getZipCode());
            bundle.setCity(UserSessionManager.getInstance().getUser().getCity());
            bundle.setProvince(UserSessionManager.getInstance().getUser().getProvince());
            bundle.setCountry(UserSessionManager.getInstance().getUser().getCountry());
        }

        // The cast throws ClassCastException if the host activity does not implement
        // IBookTestDriveBinder. The value passed through copyParcelable is delivered instead of
        // the field, so a later submit writes into this fragment's own bundle rather than into
        // what was handed over.
        IBookTestDriveBinder.class.cast(getActivity()).deliverBundle(ObjectUtils.copyParcelable(bundle, BookTestDriveBundle.CREATOR));
    }

    private void prefillFromSession() {
        //If not logged in, do nothing
        if (!UserSessionManager.getInstance().hasUser()) return;

        // getUser() is only reached after hasUser() returned true, so the fields below are read
        // from a session user.
        AuthenticationTokenResponseUserDto user = UserSessionManager.getInstance().getUser();

        nameField.setTextValue(StringUtils.defaultString(user.getFirstname()));
        surnameField.setTextValue(StringUtils.defaultString(user.getSurname()));
        emailField.setTextValue(StringUtils.defaultString(user.getEmail()));
        emailConfirmField.setTextValue(StringUtils.defaultString(user.getEmail()));
        // Unlike the other fields, the phone number is set as the session user returns it, without
        // passing through StringUtils.defaultString.
        mobileField.setTextValue(user.getUserPhoneNumber());
    }

    /**
     * Tap listeners are attached only for test-drive bookings. Each reports a fixed field key
     * ("firstname", "lastname", "email", "repeat-email", "mobile", "preferred-time") with the step
     * name in both step positions.
     */
    private void trackFieldTaps(boolean isAskInfo){

    if(!isAskInfo) {

        nameField.setOnFieldTapListener(new ValidatedFieldView.IOnFieldTapListener() {
                @Override
                public void onFieldTap() {
                    TrackingUtils.trackFormFieldInteraction(bundle.getTrackingInfo().getOrigin(),
                            bundle.getTrackingInfo().getTrackingPageName(),
                            "firstname",
                            bundle.getTrackingInfo().getStepName(),
                            bundle.getTrackingInfo().getStepName());
                }
            }

        );



        surnameField.setOnFieldTapListener(new ValidatedFieldView.IOnFieldTapListener() {
                    @Override
                    public void onFieldTap() {
                        TrackingUtils.trackFormFieldInteraction(bundle.getTrackingInfo().getOrigin(),
                                bundle.getTrackingInfo().getTrackingPageName(),
                                "lastname",
                                bundle.getTrackingInfo().getStepName(),
                                bundle.getTrackingInfo().getStepName());
                    }
                }

        );


        emailField.setOnFieldTapListener(new ValidatedFieldView.IOnFieldTapListener() {
                    @Override
                    public void onFieldTap() {
                        TrackingUtils.trackFormFieldInteraction(bundle.getTrackingInfo().getOrigin(),
                                bundle.getTrackingInfo().getTrackingPageName(),
                                "email",
                                bundle.getTrackingInfo().getStepName(),
                                bundle.getTrackingInfo().getStepName());
                    }
                }

        );



        emailConfirmField.setOnFieldTapListener(new ValidatedFieldView.IOnFieldTapListener() {
                    @Override
                    public void onFieldTap() {
                        TrackingUtils.trackFormFieldInteraction(bundle.getTrackingInfo().getOrigin(),
                                bundle.getTrackingInfo().getTrackingPageName(),
                                "repeat-email",
                                bundle.getTrackingInfo().getStepName(),
                                bundle.getTrackingInfo().getStepName());
                    }
                }

        );


        mobileField.setOnFieldTapListener(new ValidatedFieldView.IOnFieldTapListener() {
                    @Override
                    public void onFieldTap() {
                        TrackingUtils.trackFormFieldInteraction(bundle.getTrackingInfo().getOrigin(),
                                bundle.getTrackingInfo().getTrackingPageName(),
                                "mobile",
                                bundle.getTrackingInfo().getStepName(),
                                bundle.getTrackingInfo().getStepName());
                    }
                }

        );



            timeSpinner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only ACTION_UP is tracked, so one touch sequence of down, move and up gives
                    // a single event.
                    if(event.getAction() == MotionEvent.ACTION_UP) {
                        TrackingUtils.trackFormFieldInteraction(bundle.getTrackingInfo().getOrigin(),
                                bundle.getTrackingInfo().getTrackingPageName(),
                                "preferred-time",
                                bundle.getTrackingInfo().getStepName(),
                                bundle.getTrackingInfo().getStepName());
                    }
                    // Returning false leaves the touch unconsumed, so the spinner still gets the
                    // event and can open its dropdown.
                    return false;
                }
            });
        }

    }

}
