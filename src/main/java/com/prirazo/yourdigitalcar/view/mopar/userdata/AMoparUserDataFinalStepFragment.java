/*
 * Abstract last step of a lead form: it shows step progress and the dealer, prefills contact
 * fields from the signed-in user, validates them together with three mandatory consent choices,
 * and passes the filled MoparGenericBundle to the subclass's submitBundle. The bundle is read from
 * the "BUNDLE" argument in onCreate, views are bound in onViewCreated, and only then are they
 * filled and wired in onActivityCreated, so the code depends on that lifecycle order. Submitting
 * shows a loading overlay that each presenter callback hides: onUserDataSubmitted moves on to the
 * completed screen, while showFailure and showNetworkError show error views whose buttons retry
 * the call or handle the auth error.
 */
package com.prirazo.yourdigitalcar.view.mopar.userdata;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.network.http.data.authentication.AuthenticationTokenResponseUserDto;
import com.prirazo.yourdigitalcar.presenter.interfaces.IMoparUserDataFinalStepPresenter;
import com.prirazo.yourdigitalcar.view.dialog.generic.ErrorRetryFragment;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.IMoparUserDataFinalStepView;
import com.prirazo.yourdigitalcar.view.mopar.AMoparUserDataActivity;
import com.prirazo.yourdigitalcar.view.mopar.model.MoparGenericBundle;
import com.prirazo.yourdigitalcar.view.termsandconditions.TermsAndConditionsFragment;
import com.prirazo.yourdigitalcar.view.ui.StaticIndicatorView;
import com.prirazo.yourdigitalcar.view.ui.ValidatedFieldView;
import com.prirazo.yourdigitalcar.view.ui.ValidatedRadioButtonsDescriptionView;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.BackTitleCommand;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorLabelUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.utils.ViewUtils;
import com.prirazo.yourdigitalcar.view.utils.validation.FieldValidationUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.MoparUserDataFinalStepViewModel;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;
import com.fennelia.android.ui.widget.customfont.CustomFontTextView;

import org.apache.commons.lang3.StringUtils;

public abstract class AMoparUserDataFinalStepFragment extends AMVPPresenterFragment<MoparUserDataFinalStepViewModel, IMoparUserDataFinalStepPresenter>
        implements IMoparUserDataFinalStepView,
        ErrorRetrySingleButtonListener,
        ErrorAuthSingleButtonListener {

    /**
     * Tag under which the toolbar helper shows this screen's toolbar.
     */
    public static final String TAG = "AMoparUserDataFinalStepFragment";

    private StaticIndicatorView stepIndicator;
    private ValidatedFieldView nameField, surnameField, emailField, mobileField;
    private Button continueButton;
    private TextView dealerNameView;
    private TextView marketingLinkView;
    private TextView profileLinkView;
    private TextView otherMarketingLinkView;
    private TextView disclosuresLinkView;
    private ValidatedRadioButtonsDescriptionView marketingValidation;
    private ValidatedRadioButtonsDescriptionView profileValidation;
    private ValidatedRadioButtonsDescriptionView otherMarketingValidation;

    /**
     * Lead data shared across the screen. It is read from the arguments in onCreate and filled by
     * submit, and this same object is then passed to submitBundle and on to the completed screen.
     */
    private MoparGenericBundle genericBundle;

    public AMoparUserDataFinalStepFragment() {
    }

    /**
     * Opens a terms-and-conditions fragment on top of this one in the same container (getId()),
     * with dialog animations for enter, exit, pop-enter and pop-exit. Adding it to the back stack
     * lets Back remove it and show this form again. It needs an attached activity.
     */
    private void showPolicyDialog(String header, String title, String message) {
        TermsAndConditionsFragment fragment = TermsAndConditionsFragment.newInstance(header, title, message);
        getActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(
                        R.anim.anim_in_dialog,
                        R.anim.anim_out_dialog,
                        R.anim.anim_in_dialog,
                        R.anim.anim_out_dialog
                )
                .add(getId(), fragment)
                .addToBackStack(TermsAndConditionsFragment.TAG)
                .commit();
    }

    /**
     * Revalidates each field as its text changes, so errors appear and clear while typing: name
     * and surname only need a value, mobile is checked as a phone number, and the email check is
     * called with emailField and null.
     */
    private void attachValidationInterceptors() {
        nameField.setValidatedFieldTextChangeInterceptor(new ValidatedFieldView.IValidatedFieldTextChangeInterceptor() {
            @Override
            public void intercept(ValidatedFieldView validatedFieldView, String text) {
                FieldValidationUtils.validateRequired(validatedFieldView);
            }
        });

        surnameField.setValidatedFieldTextChangeInterceptor(new ValidatedFieldView.IValidatedFieldTextChangeInterceptor() {
            @Override
            public void intercept(ValidatedFieldView validatedFieldView, String text) {
                FieldValidationUtils.validateRequired(validatedFieldView);
            }
        });

        mobileField.setValidatedFieldTextChangeInterceptor(new ValidatedFieldView.IValidatedFieldTextChangeInterceptor() {
            @Override
            public void intercept(ValidatedFieldView validatedFieldView, String text) {
                FieldValidationUtils.validateMobilePhone(validatedFieldView);
            }
        });

        emailField.setValidatedFieldTextChangeInterceptor(new ValidatedFieldView.IValidatedFieldTextChangeInterceptor() {
            @Override
            public void intercept(ValidatedFieldView validatedFieldView, String text) {
                FieldValidationUtils.validateEmailWithConfirmation(emailField, null);
            }
        });
    }

    /**
     * Each validate() runs on its own line before the results are combined, so every field and
     * consent choice updates its error state in one pass; with && inline, evaluation would stop at
     * the first false and later fields would not be checked.
     */
    private boolean validateFields() {
        boolean isValidName = nameField.validate();
        boolean isValidSurname = surnameField.validate();
        boolean isValidEmail = emailField.validate();
        boolean isValidMobile = mobileField.validate();

        boolean isValidMarketing = marketingValidation.validate();
        boolean isValidProfile = profileValidation.validate();
        boolean isValidOtherMarketing = otherMarketingValidation.validate();

        return isValidName &&
                isValidSurname &&
                isValidEmail &&
                isValidMobile &&
                isValidMarketing &&
                isValidProfile &&
                isValidOtherMarketing;
    }

    /**
     * Contact fields are filled only when a user is signed in. A null name, surname or email
     * becomes empty text through defaultString, while the phone number is passed as it is.
     */
    private void prefillFields() {
        if (UserSessionManager.getInstance().hasUser()) {
            AuthenticationTokenResponseUserDto authenticationTokenResponseUserDto = UserSessionManager.getInstance().getUser();
            nameField.setTextValue(StringUtils.defaultString(authenticationTokenResponseUserDto.getFirstname()));
            surnameField.setTextValue(StringUtils.defaultString(authenticationTokenResponseUserDto.getSurname()));
            emailField.setTextValue(StringUtils.defaultString(authenticationTokenResponseUserDto.getEmail()));
            mobileField.setTextValue(authenticationTokenResponseUserDto.getUserPhoneNumber());
        }
        // A switch on a String throws NullPointerException when getType() is null, so the bundle
        // must carry a type. All three known types set the same send-request label; any other
        // value keeps the label from the layout.
        switch (genericBundle.getType()) {
            case "book_appointment":
                continueButton.setText(R.string.mopar_user_data_btn_send_request);
                break;
            case "ask_info":
                continueButton.setText(R.string.mopar_user_data_btn_send_request);
                break;
            case "get_quote":
                continueButton.setText(R.string.mopar_user_data_btn_send_request);
                break;
            default:
                break;
        }
    }

    /**
     * When validation fails, the only effect is the field error states. On success it shows the
     * loading overlay first, then copies the form values and the three consent answers into the
     * shared bundle before calling submitBundle, so the subclass sends the current input.
     */
    private void submit() {
        if (validateFields()) {
            LoadingHelper.getFacade(getActivity()).show();
            genericBundle.setFirstName(nameField.getTextValue());
            genericBundle.setLastName(surnameField.getTextValue());
            genericBundle.setEmail(emailField.getTextValue());
            genericBundle.setPhone(mobileField.getTextValue());

            genericBundle.setMarketingActivityAccepted(marketingValidation.isAccepted());
            genericBundle.setProfilingActivityAccepted(profileValidation.isAccepted());
            genericBundle.setThirdPartCommunicationAccepted(otherMarketingValidation.isAccepted());
            submitBundle(genericBundle);
        }
    }

    /**
     * Marks all four contact fields and the three consent choices as mandatory; it is called at
     * the end of onViewCreated, after every view it touches has been bound.
     */
    private void setFieldsMandatory() {
        nameField.setMandatory(true);
        surnameField.setMandatory(true);
        emailField.setMandatory(true);
        mobileField.setMandatory(true);
        marketingValidation.setMandatory(true);
        profileValidation.setMandatory(true);
        otherMarketingValidation.setMandatory(true);
    }

    /**
     * Presenter success callback: it hides the overlay, marks the host activity done and replaces
     * the form in R.id.container with the completed screen, built from the same bundle and with no
     * back-stack entry. The host must be an AMoparUserDataActivity, or the cast fails.
     */
    @Override
    public void onUserDataSubmitted() {
        LoadingHelper.getFacade(getActivity()).hide();
        ((AMoparUserDataActivity) getActivity()).setDone(true);
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.container, MoparUserDataCompletedFragment.newInstance(genericBundle), MoparUserDataCompletedFragment.TAG)
                .commit();
    }

    @Override
    public void onErrorAuthButtonClick(int errorcode) {
        ErrorAuthUtils.handleAuthError(getActivity());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreate and onViewCreated, so views and genericBundle are both ready here.
        // The bundle must hold a dealer, because its title is read without a null check.
        super.onActivityCreated(savedInstanceState);
        stepIndicator.setCount(genericBundle.getTotalIndicator());
        stepIndicator.setSelectedStep(genericBundle.getCurrentStep());
        dealerNameView.setText(genericBundle.getDealerPoiModelView().getTitle());
        // Prefill runs before the interceptors are attached, so the prefilled text cannot reach
        // them.
        prefillFields();
        attachValidationInterceptors();
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment receive onCreateOptionsMenu, where the toolbar is set up.
        setHasOptionsMenu(true);
        // Expects a MoparGenericBundle under the key "BUNDLE", the key that
        // MoparUserDataAskInfoFinalFragment.newInstance uses.
        genericBundle = getArguments().getParcelable("BUNDLE");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Shows a back-title toolbar with the bundle's toolbar title, registered under this
        // fragment's TAG.
        ToolbarHelper.getFacade(getActivity()).show(TAG, new BackTitleCommand(genericBundle.getToolbarTitle()));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mopar_user_data_final_step, container, false);
    }

    @Override
    public void onDestroyView() {
        // Hides the loading overlay so it is not left on screen if the view goes away while a
        // request is running.
        LoadingHelper.getFacade(getActivity()).hide();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        stepIndicator = (StaticIndicatorView) view.findViewById(R.id.card_selection_step_indicator);
        dealerNameView = (TextView) view.findViewById(R.id.card_selection_dealer_name);
        nameField = (ValidatedFieldView) view.findViewById(R.id.card_selection_text_name);
        surnameField = (ValidatedFieldView) view.findViewById(R.id.card_selection_text_surname);
        emailField = (ValidatedFieldView) view.findViewById(R.id.card_selection_text_email);
        mobileField = (ValidatedFieldView) view.findViewById(R.id.card_selection_text_mobile);
        continueButton = (Button) view.findViewById(R.id.card_selection_btn_continue);
        // The link views are cast to CustomFontTextView, so the layout must use that widget, or a
        // subclass of it, for these ids.
        marketingLinkView = (CustomFontTextView) view.findViewById(R.id.card_selection_link_marketing);
        marketingLinkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Header and title use the same string; only the description differs between the
                // policy links.
                showPolicyDialog(getString(R.string.marketing_policy_title), getString(R.string.marketing_policy_title), getString(R.string.marketing_policy_description));
            }
        });
        profileLinkView = (CustomFontTextView) view.findViewById(R.id.card_selection_link_profile);
        profileLinkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPolicyDialog(getString(R.string.profilation_policy_title), getString(R.string.profilation_policy_title), getString(R.string.profilation_policy_description));
            }
        });
        otherMarketingLinkView = (CustomFontTextView) view.findViewById(R.id.card_selection_link_other_marketing);
        otherMarketingLinkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPolicyDialog(getString(R.string.third_part_policy_title), getString(R.string.third_part_policy_title), getString(R.string.third_part_policy_description));
            }
        });
        disclosuresLinkView = (CustomFontTextView) view.findViewById(R.id.card_selection_link_disclosures);
        ViewUtils.setClickableText(disclosuresLinkView,
                getString(R.string.mopar_user_data_field_consent_text),
                getString(R.string.mopar_user_data_field_disclosures_text),
                ContextCompat.getColor(getActivity().getApplicationContext(), R.color.colorAccent),
                false,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPolicyDialog(getString(R.string.lead_privacy_information), getString(R.string.lead_privacy_information), getString(R.string.lead_privacy_information_description));
                    }
                }
        );
        // The consent views are bound before setFieldsMandatory, which needs them non-null.
        marketingValidation = (ValidatedRadioButtonsDescriptionView) view.findViewById(R.id.card_selection_validation_marketing);
        profileValidation = (ValidatedRadioButtonsDescriptionView) view.findViewById(R.id.card_selection_validation_profile);
        otherMarketingValidation = (ValidatedRadioButtonsDescriptionView) view.findViewById(R.id.card_selection_validation_other_marketing);
        setFieldsMandatory();
    }

    @Override
    public void showFailure(String s, Throwable throwable) {
        // Hides the overlay, then shows an error-retry view only when none tagged
        // ErrorRetryFragment.TAG is found, so repeated failures do not stack copies. Error code 0
        // is passed, and this fragment receives the retry click.
        LoadingHelper.getFacade(getActivity()).hide();
        Fragment oldFragment = getActivity().getSupportFragmentManager().findFragmentByTag(ErrorRetryFragment.TAG);
        if (oldFragment == null) {
            ErrorRetryFragment.showInContainer(this, ErrorLabelUtils.getErrorMessage(getActivity(), throwable), 0, this);
        }
    }

    @Override
    public void showNetworkError(String s, Throwable throwable) {
        // Network errors go to the auth error view instead of the retry view; its button calls
        // back into onErrorAuthButtonClick.
        LoadingHelper.getFacade(getActivity()).hide();
        ErrorAuthUtils.showAuthError(this, throwable, this);
    }

    @Override
    public void showMessage(String s) {
        // Removes the error retry dialog if it is currently shown
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(ErrorRetryFragment.TAG);
        if (fragment != null) {
            getActivity().getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }

    @Override
    public void onErrorRetryButtonClick(String serviceTag, int errorCode) {
        // The overlay is shown again only for the service tags that ErrorRetryUtils selects; the
        // presenter then retries its network call.
        if (ErrorRetryUtils.shouldShowLoading(serviceTag)) {
            LoadingHelper.getFacade(getActivity()).show();
        }
        getPresenter().retryNetworkCall();
    }

    /**
     * Sends the filled bundle; each subclass decides what extra data to add and which presenter
     * call to make. It is called only from submit, after validation passes and with the overlay
     * already showing.
     */
    protected abstract void submitBundle(MoparGenericBundle bundle);
}
