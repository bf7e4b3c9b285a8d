/*
 * Shows the contact-details step of the appointment booking flow. It has four mandatory fields
 * (first name, last name, email, mobile) under a step indicator and a subtitle, both taken from
 * the BookAppointmentUserDataBundle passed in the arguments. The bundle is read in onCreate and
 * the views are found in onViewCreated. onActivityCreated then wires live validation, tap
 * tracking, session prefill and the continue button, so the code depends on that lifecycle order.
 * On continue, all fields are validated, and only when every one passes are the values copied into
 * the same bundle and handed to the host activity through IBookAppointmentUserDataBinder.
 */
package com.prirazo.yourdigitalcar.view.bookappointment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.network.http.data.authentication.AuthenticationTokenResponseUserDto;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.ui.StaticIndicatorView;
import com.prirazo.yourdigitalcar.view.ui.ValidatedFieldView;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.BackTitleCommand;
import com.prirazo.yourdigitalcar.view.utils.KeyboardUtils;
import com.prirazo.yourdigitalcar.view.utils.validation.FieldValidationUtils;

import org.apache.commons.lang3.StringUtils;

public class BookAppointmentUserDataFragment extends Fragment {

    /**
     * Canonical class name, used as the key under which this fragment's toolbar configuration is
     * shown.
     */
    public static final String TAG = BookAppointmentUserDataFragment.class.getCanonicalName();

    private StaticIndicatorView stepIndicator;
    private TextView subtitle;
    private View continueButton;
    private ValidatedFieldView nameField;
    private ValidatedFieldView surnameField;
    private ValidatedFieldView emailField;
    private ValidatedFieldView mobileField;
    /**
     * Step data unpacked from the arguments. It supplies the indicator, subtitle, title and
     * tracking values, and on a valid continue it receives the entered contact values before being
     * passed on.
     */
    private BookAppointmentUserDataBundle dataBundle;

    /**
     * Stores the bundle under the same key that onCreate reads back; the two key strings must stay
     * identical or dataBundle is never set.
     */
    public static BookAppointmentUserDataFragment newInstance(BookAppointmentUserDataBundle dataModelBookAppointment) {

        Bundle args = new Bundle();

        BookAppointmentUserDataFragment fragment = new BookAppointmentUserDataFragment();
        args.putParcelable("data_model_book_appointment", dataModelBookAppointment);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // These views were found in onViewCreated, which runs before onActivityCreated, so the
        // fields are already assigned here.
        stepIndicator.setCount(dataBundle.getStepCount());
        stepIndicator.setSelectedStep(dataBundle.getCurrentStep());
        subtitle.setText(dataBundle.getSubtitle());

        setupTextChangeListeners();

        setupTapListeners();

        prefillFromSession();

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide keyboard
                KeyboardUtils.hideKeyboard(getActivity());

                boolean isFormValid = validateFields();
                // On an invalid form nothing is copied or submitted, and the user stays on this
                // step.
                if (isFormValid) {
                    dataBundle.setFirstName(nameField.getTextValue());
                    dataBundle.setLastName(surnameField.getTextValue());
                    dataBundle.setEmail(emailField.getTextValue());
                    dataBundle.setPhoneNumber(mobileField.getTextValue());

                    // The host activity must implement IBookAppointmentUserDataBinder, otherwise
                    // this cast throws ClassCastException.
                    IBookAppointmentUserDataBinder callback = (IBookAppointmentUserDataBinder) getActivity();
                    callback.submitUserData(dataBundle);
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed so that onCreateOptionsMenu is called, which is where the toolbar is configured.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            dataBundle = getArguments().getParcelable("data_model_book_appointment");
        }
        // Built once per fragment creation from the bundle's tracking info; it dereferences
        // dataBundle, so the fragment must be created through newInstance with arguments.
        TrackingUtils.buildLeadCompleteData(dataBundle.getTrackingInfo().getTrackingPageName(), dataBundle.getTrackingInfo().getPageType(),
                dataBundle.getTrackingInfo().getPageCategory(), dataBundle.getTrackingInfo().getBrand(),
                dataBundle.getTrackingInfo().getVehicleName(), dataBundle.getTrackingInfo().getFormName());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Configures the toolbar with back navigation and the bundle's title, registered under
        // TAG.
        ToolbarHelper.getFacade(getActivity()).show(TAG, new BackTitleCommand(dataBundle.getTitleName()));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_book_appointment_user_data, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        stepIndicator = view.findViewById(R.id.user_data_indicator_view);
        subtitle = view.findViewById(R.id.book_appointment_step_5_subtitle);
        nameField = view.findViewById(R.id.book_appointment_text_name);
        surnameField = view.findViewById(R.id.book_appointment_text_surname);
        emailField = view.findViewById(R.id.book_appointment_text_email);
        mobileField = view.findViewById(R.id.book_appointment_text_mobile);
        continueButton = view.findViewById(R.id.book_appointment_btn_continue);

        // Fields are flagged as required as soon as they are found, before any validation
        // listeners are attached.
        setFieldsMandatory();
    }

    /**
     * Each field reports a form-field interaction on tap with its own key (firstname, lastname,
     * email, mobile) plus the shared page, brand, form and vehicle values from the bundle.
     */
    private void setupTapListeners() {
        nameField.setOnFieldTapListener(new ValidatedFieldView.IOnFieldTapListener() {
            @Override
            public void onFieldTap() {
                TrackingUtils.trackFormFieldInteraction(dataBundle.getTrackingInfo().getTrackingPageName(), dataBundle.getTrackingInfo().getBrand(),
                        "firstname", dataBundle.getTrackingInfo().getFormName(), dataBundle.getTrackingInfo().getVehicleName());
            }
        });

        surnameField.setOnFieldTapListener(new ValidatedFieldView.IOnFieldTapListener() {
            @Override
            public void onFieldTap() {
                TrackingUtils.trackFormFieldInteraction(dataBundle.getTrackingInfo().getTrackingPageName(), dataBundle.getTrackingInfo().getBrand(),
                        "lastname", dataBundle.getTrackingInfo().getFormName(), dataBundle.getTrackingInfo().getVehicleName());
            }
        });

        emailField.setOnFieldTapListener(new ValidatedFieldView.IOnFieldTapListener() {
            @Override
            public void onFieldTap() {
                TrackingUtils.trackFormFieldInteraction(dataBundle.getTrackingInfo().getTrackingPageName(), dataBundle.getTrackingInfo().getBrand(),
                        "email", dataBundle.getTrackingInfo().getFormName(), dataBundle.getTrackingInfo().getVehicleName());
            }
        });

        mobileField.setOnFieldTapListener(new ValidatedFieldView.IOnFieldTapListener() {
            @Override
            public void onFieldTap() {
                TrackingUtils.trackFormFieldInteraction(dataBundle.getTrackingInfo().getTrackingPageName(), dataBundle.getTrackingInfo().getBrand(),
                        "mobile", dataBundle.getTrackingInfo().getFormName(), dataBundle.getTrackingInfo().getVehicleName());
            }
        });
    }

    /**
     * Re-validates a field on every text change so its state updates while typing. Name and
     * surname only need content, mobile uses the phone rule, and email is checked with no
     * confirmation field (null).
     */
    private void setupTextChangeListeners() {
        nameField.setValidatedFieldTextChangeInterceptor(new ValidatedFieldView.IValidatedFieldTextChangeInterceptor() {
            @Override
            public void intercept(ValidatedFieldView validatedFieldView, String s) {
                FieldValidationUtils.validateRequired(nameField);
            }
        });

        surnameField.setValidatedFieldTextChangeInterceptor(new ValidatedFieldView.IValidatedFieldTextChangeInterceptor() {
            @Override
            public void intercept(ValidatedFieldView validatedFieldView, String s) {
                FieldValidationUtils.validateRequired(surnameField);
            }
        });

        mobileField.setValidatedFieldTextChangeInterceptor(new ValidatedFieldView.IValidatedFieldTextChangeInterceptor() {
            @Override
            public void intercept(ValidatedFieldView validatedFieldView, String s) {
                FieldValidationUtils.validateMobilePhone(mobileField);
            }
        });

        emailField.setValidatedFieldTextChangeInterceptor(new ValidatedFieldView.IValidatedFieldTextChangeInterceptor() {
            @Override
            public void intercept(ValidatedFieldView validatedFieldView, String s) {
                FieldValidationUtils.validateEmailWithConfirmation(emailField, null);
            }
        });
    }

    /**
     * All four validate() calls run before the results are combined, so every field is checked on
     * submit. Chaining the calls with && directly would stop at the first failure and leave the
     * later fields unchecked.
     */
    private boolean validateFields() {
        boolean isNameValid = nameField.validate();
        boolean isSurNameValid = surnameField.validate();
        boolean isEmailValid = emailField.validate();
        boolean isMobileValid = mobileField.validate();

        return isNameValid && isSurNameValid && isEmailValid && isMobileValid;
    }

    /**
     * Fills the fields from the logged-in user only when a session user exists; null names and
     * email become empty text through defaultString. With no user, the fields keep their current
     * content.
     */
    private void prefillFromSession() {
        if (UserSessionManager.getInstance().hasUser()) {
            AuthenticationTokenResponseUserDto authenticatedUser = UserSessionManager.getInstance().getUser();
            nameField.setTextValue(StringUtils.defaultString(authenticatedUser.getFirstname()));
            surnameField.setTextValue(StringUtils.defaultString(authenticatedUser.getSurname()));
            emailField.setTextValue(StringUtils.defaultString(authenticatedUser.getEmail()));
            // The phone number is set as returned, while the other three values pass through
            // StringUtils.defaultString.
            mobileField.setTextValue(authenticatedUser.getUserPhoneNumber());
        }
    }

    private void setFieldsMandatory() {
        nameField.setMandatory(true);
        surnameField.setMandatory(true);
        emailField.setMandatory(true);
        mobileField.setMandatory(true);
    }
}
