/*
 * Collects contact details and an optional trade-in vehicle for a quote request, validates them
 * and passes the updated GetQuoteBundle to the hosting activity. onCreate reads the bundle,
 * records a lead-start or lead-step event depending on the step value and calls the presenter's
 * loadQuote. onViewCreated finds the views and marks the mandatory ones, and onActivityCreated
 * wires the listeners, prefills from the session user and calls onSkip. The presenter fills the
 * make, model and year spinners through the show methods. Make and model selections are reported
 * back to it and enable the next spinner. The continue button writes the form into the bundle only
 * when isFormValid passes.
 */
package com.prirazo.yourdigitalcar.view.getquote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.Nullable;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.network.http.data.authentication.AuthenticationTokenResponseUserDto;
import com.prirazo.yourdigitalcar.presenter.getquote.GetQuoteStep2Presenter;
import com.prirazo.yourdigitalcar.presenter.interfaces.IGetQuoteStep2Presenter;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.ObjectUtils;
import com.prirazo.yourdigitalcar.view.interfaces.IGetQuoteStep2View;
import com.prirazo.yourdigitalcar.view.ui.StaticIndicatorView;
import com.prirazo.yourdigitalcar.view.ui.ValidatedFieldView;
import com.prirazo.yourdigitalcar.view.ui.ValidatedRadioButtonsDescriptionView;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.BackTitleCommand;
import com.prirazo.yourdigitalcar.view.utils.AnimationUtils;
import com.prirazo.yourdigitalcar.view.utils.KeyboardUtils;
import com.prirazo.yourdigitalcar.view.utils.validation.FieldValidationUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.GetQuoteStep2ViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

@MVPPresenterBinder(lifecycle = 0, presenter = GetQuoteStep2Presenter.class)
public class GetQuoteStep2Fragment extends AMVPPresenterFragment<GetQuoteStep2ViewModel, IGetQuoteStep2Presenter> implements IGetQuoteStep2View {

    public static final String fragmentTag = "GetQuoteStep2Fragment";
    /**
     * Read from the arguments in onCreate. The tap trackers read it, and the continue button
     * mutates it before it goes through ObjectUtils.copyParcelable to the activity.
     */
    private GetQuoteBundle quoteBundle;
    private StaticIndicatorView stepIndicator;
    //Fields
    private ValidatedFieldView nameField, surnameField, emailField, emailConfirmField, mobileField;
    /**
     * Make, model and year form a chain. Position 0 in one keeps the next disabled. timeSpinner
     * stands apart and is never disabled here.
     */
    private Spinner timeSpinner, makeSpinner, modelSpinner, yearSpinner;
    /**
     * Expanded or collapsed by animating its height when the car-conveyed answer changes.
     */
    private LinearLayout carConveyedLayout;
    private ValidatedRadioButtonsDescriptionView vatRadioButtons, carConveyedRadioButtons;
    private View continueButton;

    /**
     * Uses the key "data_model_get_quote", which differs from step 1's key. onCreate here reads
     * this same key.
     */
    public static GetQuoteStep2Fragment newInstance(GetQuoteBundle quoteBundle) {
        GetQuoteStep2Fragment fragment = new GetQuoteStep2Fragment();
        Bundle args = new Bundle();
        args.putParcelable("data_model_get_quote", quoteBundle);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_get_quote_step_2, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        stepIndicator = view.findViewById(R.id.static_indicator_view);

        nameField = view.findViewById(R.id.get_quote_text_name);
        surnameField = view.findViewById(R.id.get_quote_text_surname);
        emailField = view.findViewById(R.id.get_quote_text_email);
        emailConfirmField = view.findViewById(R.id.get_quote_text_email_confirm);
        mobileField = view.findViewById(R.id.get_quote_text_mobile);

        timeSpinner = view.findViewById(R.id.get_quote_time_spinner);
        makeSpinner = view.findViewById(R.id.get_quote_make_spinner);
        modelSpinner = view.findViewById(R.id.get_quote_model_spinner);
        yearSpinner = view.findViewById(R.id.get_quote_year_spinner);

        carConveyedLayout = view.findViewById(R.id.car_conveyed_expandable_ll);

        vatRadioButtons = view.findViewById(R.id.get_quote_validation_vat);
        carConveyedRadioButtons = view.findViewById(R.id.get_quote_validation_car_conveyed);
        continueButton = view.findViewById(R.id.get_quote_btn_continue);

        // Mandatory flags are set as soon as the views exist, before onActivityCreated wires
        // validation and prefill.
        markFieldsMandatory();
    }

    /**
     * Each text field revalidates on every change. The email field is checked with a null
     * confirmation. The confirm field is checked against emailField, so a mismatch is caught from
     * the confirm side while the primary field is edited on its own.
     */
    private void setupTextChangeListeners() {

        nameField.setValidatedFieldTextChangeInterceptor(new ValidatedFieldView.IValidatedFieldTextChangeInterceptor() {
            @Override
            public void intercept(ValidatedFieldView validatedFieldView, String changedValue) {
                FieldValidationUtils.validateRequired(nameField);
            }
        });
        surnameField.setValidatedFieldTextChangeInterceptor(new ValidatedFieldView.IValidatedFieldTextChangeInterceptor() {
            @Override
            public void intercept(ValidatedFieldView validatedFieldView, String changedValue) {
                FieldValidationUtils.validateRequired(surnameField);
            }
        });
        mobileField.setValidatedFieldTextChangeInterceptor(new ValidatedFieldView.IValidatedFieldTextChangeInterceptor() {
            @Override
            public void intercept(ValidatedFieldView validatedFieldView, String changedValue) {
                FieldValidationUtils.validateMobilePhone(mobileField);
            }
        });
        emailField.setValidatedFieldTextChangeInterceptor(new ValidatedFieldView.IValidatedFieldTextChangeInterceptor() {
            @Override
            public void intercept(ValidatedFieldView validatedFieldView, String changedValue) {
                FieldValidationUtils.validateEmailWithConfirmation(emailField, null);
            }
        });
        emailConfirmField.setValidatedFieldTextChangeInterceptor(new ValidatedFieldView.IValidatedFieldTextChangeInterceptor() {
            @Override
            public void intercept(ValidatedFieldView validatedFieldView, String changedValue) {
                FieldValidationUtils.validateEmailWithConfirmation(emailField, emailConfirmField);
            }
        });

        // The presenter receives every make position through onQuantityChanged, including 0.
        // Position 0 is treated as no make and disables the model spinner. For example, position 2
        // reports 2 and enables it.
        makeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                getPresenter().onQuantityChanged(position);
                if (position == 0) {
                    modelSpinner.setEnabled(false);
                } else {
                    modelSpinner.setEnabled(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Mirrors the make listener one level down. Each model position goes to onOptionSelected,
        // and only a position above 0 enables the year spinner.
        modelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                getPresenter().onOptionSelected(position);
                if (position == 0) {
                    yearSpinner.setEnabled(false);
                } else {
                    yearSpinner.setEnabled(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Each tap sends one form-field interaction event tagged with a fixed field key: firstname,
     * lastname, email, repeat-email, mobile or preferred-time. The form name fills both the first
     * and the fifth argument.
     */
    private void setupFieldTapListeners() {

        nameField.setOnFieldTapListener(new ValidatedFieldView.IOnFieldTapListener() {
            @Override
            public void onFieldTap() {
                TrackingUtils.trackFormFieldInteraction(quoteBundle.getTrackingInfo().getFormName(),
                        quoteBundle.getTrackingInfo().getLeadType(),
                        "firstname",
                        quoteBundle.getTrackingInfo().getStepName(),
                        quoteBundle.getTrackingInfo().getFormName());
            }
        });

        surnameField.setOnFieldTapListener(new ValidatedFieldView.IOnFieldTapListener() {
            @Override
            public void onFieldTap() {
                TrackingUtils.trackFormFieldInteraction(quoteBundle.getTrackingInfo().getFormName(),
                        quoteBundle.getTrackingInfo().getLeadType(),
                        "lastname",
                        quoteBundle.getTrackingInfo().getStepName(),
                        quoteBundle.getTrackingInfo().getFormName());
            }
        });

        emailField.setOnFieldTapListener(new ValidatedFieldView.IOnFieldTapListener() {
            @Override
            public void onFieldTap() {
                TrackingUtils.trackFormFieldInteraction(quoteBundle.getTrackingInfo().getFormName(),
                        quoteBundle.getTrackingInfo().getLeadType(),
                        "email",
                        quoteBundle.getTrackingInfo().getStepName(),
                        quoteBundle.getTrackingInfo().getFormName());
            }
        });

        emailConfirmField.setOnFieldTapListener(new ValidatedFieldView.IOnFieldTapListener() {
            @Override
            public void onFieldTap() {
                TrackingUtils.trackFormFieldInteraction(quoteBundle.getTrackingInfo().getFormName(),
                        quoteBundle.getTrackingInfo().getLeadType(),
                        "repeat-email",
                        quoteBundle.getTrackingInfo().getStepName(),
                        quoteBundle.getTrackingInfo().getFormName());
            }
        });

        mobileField.setOnFieldTapListener(new ValidatedFieldView.IOnFieldTapListener() {
            @Override
            public void onFieldTap() {
                TrackingUtils.trackFormFieldInteraction(quoteBundle.getTrackingInfo().getFormName(),
                        quoteBundle.getTrackingInfo().getLeadType(),
                        "mobile",
                        quoteBundle.getTrackingInfo().getStepName(),
                        quoteBundle.getTrackingInfo().getFormName());
            }
        });

        // A touch listener stands in for a tap callback on the spinner. Tracking only on ACTION_UP
        // gives one event per tap instead of one per touch event. Returning false leaves the touch
        // unconsumed, so the spinner still opens its dropdown.
        timeSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    TrackingUtils.trackFormFieldInteraction(quoteBundle.getTrackingInfo().getFormName(),
                            quoteBundle.getTrackingInfo().getLeadType(),
                            "preferred-time",
                            quoteBundle.getTrackingInfo().getStepName(),
                            quoteBundle.getTrackingInfo().getFormName());
                }
                return false;
            }
        });

    }

    /**
     * Uses &= instead of && so every validate() call runs even after an earlier failure. For
     * example, if the name fails, surname through carConveyedRadioButtons are still validated and
     * the result is false. The VAT answer and the spinners are not checked. result starts true and
     * only absorbs fieldsValid, so it equals fieldsValid.
     */
    private boolean isFormValid() {
        boolean result = true;

        boolean fieldsValid = nameField.validate();
        fieldsValid &= surnameField.validate();
        fieldsValid &= emailField.validate();
        fieldsValid &= emailConfirmField.validate();
        fieldsValid &= mobileField.validate();
        fieldsValid &= carConveyedRadioButtons.validate();

        result &= fieldsValid;
        return result;

    }

    /**
     * Does nothing without a session user. Null name, surname and email become empty strings
     * through defaultString, while the phone number is passed unchanged. The same email fills both
     * email fields, so the confirmation matches the primary field.
     */
    private void prefillUserData() {
        if (UserSessionManager.getInstance().hasUser()) {
            AuthenticationTokenResponseUserDto user = UserSessionManager.getInstance().getUser();

            nameField.setTextValue(StringUtils.defaultString(user.getFirstname()));
            surnameField.setTextValue(StringUtils.defaultString(user.getSurname()));
            emailField.setTextValue(StringUtils.defaultString(user.getEmail()));
            emailConfirmField.setTextValue(StringUtils.defaultString(user.getEmail()));
            mobileField.setTextValue(user.getUserPhoneNumber());
        }
    }

    /**
     * Options come from the bookTestDriveTimeFrame array. Starting at position 0 means no
     * preference unless the user picks another entry, because continue reads position 0 as an
     * empty string.
     */
    private void setupTimeSpinner() {
        ArrayAdapter<String> timeSpinnerAdapter = new ArrayAdapter<String>(getActivity(),
                R.layout.view_item_spinner, getResources().getStringArray(R.array.bookTestDriveTimeFrame)) {
        };
        timeSpinnerAdapter.setDropDownViewResource(R.layout.view_item_spinner_centered);
        timeSpinner.setAdapter(timeSpinnerAdapter);
        timeSpinner.setSelection(0);
    }

    private void markFieldsMandatory() {
        nameField.setMandatory(true);
        surnameField.setMandatory(true);
        emailField.setMandatory(true);
        emailConfirmField.setMandatory(true);
        mobileField.setMandatory(true);
        carConveyedRadioButtons.setMandatory(true);
    }

    /**
     * Fills makeSpinner with the given array and resets it to position 0, the entry its listener
     * treats as no make.
     */
    @Override
    public void showQuoteYears(String[] makes) {

        ArrayAdapter<String> makeSpinnerAdapter = new ArrayAdapter<String>(getActivity(),
                R.layout.view_item_spinner, makes) {
        };
        makeSpinnerAdapter.setDropDownViewResource(R.layout.view_item_spinner_centered);
        makeSpinner.setAdapter(makeSpinnerAdapter);
        makeSpinner.setSelection(0);
    }

    /**
     * Fills yearSpinner and resets it to position 0. The year is read as empty on continue until
     * the user picks a later entry.
     */
    @Override
    public void showQuoteTrims(String[] years) {

        ArrayAdapter<String> yearSpinnerAdapter = new ArrayAdapter<String>(getActivity(),
                R.layout.view_item_spinner, years) {
        };
        yearSpinnerAdapter.setDropDownViewResource(R.layout.view_item_spinner_centered);
        yearSpinner.setAdapter(yearSpinnerAdapter);
        yearSpinner.setSelection(0);
    }

    /**
     * Fills modelSpinner and resets it to position 0, the entry that keeps the year spinner
     * disabled.
     */
    @Override
    public void showQuoteMakes(String[] models) {

        ArrayAdapter<String> modelSpinnerAdapter = new ArrayAdapter<String>(getActivity(),
                R.layout.view_item_spinner, models) {
        };
        modelSpinnerAdapter.setDropDownViewResource(R.layout.view_item_spinner_centered);
        modelSpinner.setAdapter(modelSpinnerAdapter);
        modelSpinner.setSelection(0);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The step count and the current step both come from the bundle, so the indicator reflects
        // the caller's position in the flow.
        stepIndicator.setCount(quoteBundle.getStepCount());
        stepIndicator.setSelectedStep(quoteBundle.getCurrentStep());

        setupTimeSpinner();

        // If the car-conveyed answer is already yes at this point, the layout opens at full height
        // at once, without animation.
        if (carConveyedRadioButtons.isAccepted()) {
            carConveyedLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        // Expands to the measured full height only when the layout is currently collapsed
        // (measured height 0). Collapses to 0 only when it has height. Both use a duration
        // argument of 300, so a repeated answer starts no new animation. The else-if branch is
        // reached for every false answer.
        carConveyedRadioButtons.setValidatedRadioButtonsCallback(new ValidatedRadioButtonsDescriptionView.IValidatedRadioButtonsDescriptionCallback() {
            @Override
            public void onAnswerChanged(boolean accepted) {
                if (accepted) {
                    if (carConveyedLayout.getMeasuredHeight() == 0) {
                        AnimationUtils.animateHeight(carConveyedLayout, 300,
                                AnimationUtils.measureExpandedHeight(carConveyedLayout));
                    }
                } else if (!accepted) {
                    if (carConveyedLayout.getMeasuredHeight() > 0) {
                        AnimationUtils.animateHeight(carConveyedLayout, 300, 0);
                    }
                }
            }
        });

        // The tap trackers read quoteBundle, which onCreate has already set by this point.
        setupTextChangeListeners();

        setupFieldTapListeners();

        continueButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The keyboard is hidden before validation, whether or not the form then passes.
                KeyboardUtils.hideKeyboard(getActivity());

                if (isFormValid()) {
                    // Formats the current time in the device's default time zone with no zone
                    // suffix. Locale.US keeps the digits ASCII.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                    String stringDate = dateFormat.format(new Date());

                    // The bundle is updated in place. Its ObjectUtils.copyParcelable result then
                    // goes to the host, which must implement IGetQuoteBinder or the cast throws.
                    quoteBundle.setFirstName(nameField.getTextValue());
                    quoteBundle.setLastName(surnameField.getTextValue());
                    quoteBundle.setEmail(emailField.getTextValue());
                    quoteBundle.setEmailCopy(emailConfirmField.getTextValue());
                    quoteBundle.setPhone(mobileField.getTextValue());
                    quoteBundle.setDateRequest(stringDate);
                    // Position 0 counts as no choice and becomes an empty string. Position 2, for
                    // example, stores the text of the third entry.
                    quoteBundle.setTimePreference(timeSpinner.getSelectedItemPosition() > 0 ? timeSpinner.getSelectedItem().toString() : "");

                    // The VAT answer is stored as given, because isFormValid does not check it.
                    quoteBundle.setVatNumberAccepted(vatRadioButtons.isAccepted());
                    quoteBundle.setCarConveyed(carConveyedRadioButtons.isAccepted());

                    // Trade-in fields are written only when the car-conveyed answer is yes.
                    // Otherwise the bundle keeps whatever make, model and year it already held. A
                    // spinner with no adapter reports position -1, which also yields an empty
                    // string.
                    if (carConveyedRadioButtons.isAccepted()) {
                        quoteBundle.setMakeConveyed(makeSpinner.getSelectedItemPosition() > 0 ? makeSpinner.getSelectedItem().toString() : "");
                        quoteBundle.setModelConveyed(modelSpinner.getSelectedItemPosition() > 0 ? modelSpinner.getSelectedItem().toString() : "");
                        quoteBundle.setYearConveyed(yearSpinner.getSelectedItemPosition() > 0 ? yearSpinner.getSelectedItem().toString() : "");
                    }

                    ((IGetQuoteBinder) getActivity()).setQuoteBundle(ObjectUtils.copyParcelable(quoteBundle, GetQuoteBundle.CREATOR));
                }

            }

        });

        // Prefill runs after the text interceptors are installed and after the mandatory flags
        // were set in onViewCreated.
        prefillUserData();

        // Both dependent spinners start disabled. The selection listeners enable them once make,
        // and then model, leave position 0.
        modelSpinner.setEnabled(false);
        yearSpinner.setEnabled(false);

        // Called last, after every spinner and listener is in place.
        getPresenter().onSkip();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        quoteBundle = getArguments().getParcelable("data_model_get_quote");

        // getStepName() is compared with 1, so it is numeric here. Step 1 is recorded as a lead
        // start and any other step as a lead step. The two calls take the lead type and the step
        // at different argument positions.
        if (quoteBundle.getTrackingInfo().getStepName() == 1) {
            TrackingUtils.trackLeadStart(quoteBundle.getTrackingInfo().getFormName(),
                    quoteBundle.getTrackingInfo().getPageCategory(),
                    quoteBundle.getTrackingInfo().getTrackingPageName(),
                    quoteBundle.getTrackingInfo().getFormName(),
                    quoteBundle.getTrackingInfo().getStepName(),
                    quoteBundle.getTrackingInfo().getLeadType());
        } else {
            TrackingUtils.trackLeadStep(quoteBundle.getTrackingInfo().getFormName(),
                    quoteBundle.getTrackingInfo().getPageCategory(),
                    quoteBundle.getTrackingInfo().getTrackingPageName(),
                    quoteBundle.getTrackingInfo().getLeadType(),
                    quoteBundle.getTrackingInfo().getFormName(),
                    quoteBundle.getTrackingInfo().getStepName());
        }

        // Requested from onCreate, before this fragment's views are created in onViewCreated.
        getPresenter().loadQuote();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides any loading overlay on the host activity when this screen is destroyed.
        LoadingHelper.hideLoading(getActivity());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Same title format as step 1, but with a back command instead of a close command.
        ToolbarHelper.getFacade(getActivity()).show(fragmentTag,
                new BackTitleCommand(String.format(getString(R.string.section_title_get_quote), quoteBundle.getVehicleName())));
    }
}
