/*
 * Shows six mandatory privacy consents and one optional phone consent, checks that every mandatory
 * consent has been answered, then submits the signup. onCreate reads the login type and signup
 * data from the arguments that newInstance writes. onViewCreated binds the views, and
 * onActivityCreated wires them up; it relies on those fields already being set. On submit, the
 * code either fills the bundle's user profile and passes it to loadProfileForSignup, or builds a
 * SignupRequestDto for submitSignup, showing the loading overlay first. The ISignupView methods
 * further down hide the overlay again and then navigate, track the signup, or show an error or
 * dialog.
 */
package com.prirazo.yourdigitalcar.view.signup;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.local.login.LoginTypeBundle;
import com.prirazo.yourdigitalcar.model.network.http.data.signup.SignupRequestDto;
import com.prirazo.yourdigitalcar.presenter.interfaces.ISignupPresenter;
import com.prirazo.yourdigitalcar.presenter.signup.SignupPresenter;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.ObjectUtils;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.ISignupView;
import com.prirazo.yourdigitalcar.view.login.ILoginActivityResultListener;
import com.prirazo.yourdigitalcar.view.login.ImportFacebookDataFragment;
import com.prirazo.yourdigitalcar.view.login.LoginActivity;
import com.prirazo.yourdigitalcar.view.login.LoginSocialFragment;
import com.prirazo.yourdigitalcar.view.modelview.login.LoginResultInfoModelView;
import com.prirazo.yourdigitalcar.view.modelview.signup.SignupBundle;
import com.prirazo.yourdigitalcar.view.modelview.userprofile.UserProfileModelView;
import com.prirazo.yourdigitalcar.view.routing.RoutingManager;
import com.prirazo.yourdigitalcar.view.termsandconditions.TermsAndConditionsFragment;
import com.prirazo.yourdigitalcar.view.ui.ValidatedRadioButtonsDescriptionView;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.BackTitleCommand;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.NoneTitleCommand;
import com.prirazo.yourdigitalcar.view.ui.interfaces.IMenuController;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.utils.KeyboardUtils;
import com.prirazo.yourdigitalcar.view.utils.ViewUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.SignupViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

@MVPPresenterBinder(lifecycle = 0, presenter = SignupPresenter.class)
public class SignupStep3Fragment extends AMVPPresenterFragment<SignupViewModel, ISignupPresenter> implements ISignupView, ErrorRetrySingleButtonListener, ErrorAuthSingleButtonListener, AlreadyAssociatedAddressDialogFragment.IAlreadyAssociatedAddressDialogListener {

    /**
     * Serves as the fragment-manager tag, the toolbar key in onCreateOptionsMenu and the title key
     * passed to IMenuController in onResume.
     */
    public static final String TAG = "SignupStep3Fragment";

    /**
     * Argument keys; newInstance writes under them and onCreate reads from them, so both sides
     * must use the same constant.
     */
    private static final String KEY_LOGIN_INFO = "key_login_info";
    private static final String SIGNUP_BUNDLE = "signup_bundle";
    /**
     * Both bundles are set in onCreate from the arguments and are read by nearly every other
     * method, so the fragment must not be built without newInstance.
     */
    private LoginTypeBundle loginTypeBundle;
    private SignupBundle signupBundle;

    private TextView disclosuresView;
    private Button submitButton;

    /**
     * policyRadios holds the same six views in order, for bulk validation and callback wiring; the
     * phone radio is kept out of it, so it is never mandatory.
     */
    private ValidatedRadioButtonsDescriptionView policyRadio1, policyRadio2, policyRadio3, policyRadio4, policyRadio5, policyRadio6;
    private List<ValidatedRadioButtonsDescriptionView> policyRadios;
    private TextView policyDescription1, policyDescription2, policyDescription3, policyDescription4, policyDescription5, policyDescription6,
            phonePolicyDescription;
    private View phonePolicyContainer;
    private View phonePolicyRow;
    private RadioButton phonePolicyRadio;

    /**
     * Format string holding a %s placeholder, chosen in onCreate and passed to
     * TrackingSections.formatWithMarket both for the page view and for the signup event.
     */
    private String trackingPath;

    public SignupStep3Fragment() {
        // Required empty public constructor
    }

    /**
     * @return A new instance of fragment SignupStep3Fragment.
     */
    public static SignupStep3Fragment newInstance(LoginTypeBundle loginTypeBundle, SignupBundle signupBundle) {
        SignupStep3Fragment fragment = new SignupStep3Fragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_LOGIN_INFO, loginTypeBundle);
        // The signup bundle goes through ObjectUtils.copyParcelable with SignupBundle.CREATOR
        // before it is stored, and onCreate reads the stored value back.
        args.putParcelable(SIGNUP_BUNDLE, ObjectUtils.copyParcelable(signupBundle, SignupBundle.CREATOR));
        fragment.setArguments(args);
        return fragment;
    }

    private void showResultFragment() {
        // Pops the whole back stack first, so back from the result screen cannot return to earlier
        // signup steps; the replace then swaps this fragment's own container for the result
        // fragment.
        getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(getId(), SignupResultFragment.newInstance(
                        signupBundle.getFirstName(),
                        signupBundle.getEmail(),
                        loginTypeBundle
                ), SignupResultFragment.TAG)
                .commit();
    }

    private void setPolicyClickListeners() {
        // Each description text opens its policy text in showTermsDialog, using the policy name as
        // both the dialog title and the button label.
        policyDescription1.setOnClickListener(v -> showTermsDialog(
                getString(R.string.signup_policy1),
                getString(R.string.signup_policy1),
                getString(R.string.signup_policy1_description)
        ));
        policyDescription2.setOnClickListener(v -> showTermsDialog(
                getString(R.string.signup_policy2),
                getString(R.string.signup_policy2),
                getString(R.string.signup_policy2_description)
        ));
        policyDescription3.setOnClickListener(v -> showTermsDialog(
                getString(R.string.signup_policy3),
                getString(R.string.signup_policy3),
                getString(R.string.signup_policy3_description)
        ));
        policyDescription4.setOnClickListener(v -> showTermsDialog(
                getString(R.string.signup_policy4),
                getString(R.string.signup_policy4),
                getString(R.string.signup_policy4_description)
        ));
        policyDescription5.setOnClickListener(v -> showTermsDialog(
                getString(R.string.signup_policy5),
                getString(R.string.signup_policy5),
                getString(R.string.signup_policy5_description)
        ));
        policyDescription6.setOnClickListener(v -> showTermsDialog(
                getString(R.string.signup_policy6),
                getString(R.string.signup_policy6),
                getString(R.string.signup_policy6_description)
        ));
        phonePolicyDescription.setOnClickListener(v -> showTermsDialog(
                getString(R.string.signup_policy_phone),
                getString(R.string.signup_policy_phone),
                getString(R.string.signup_policy_phone_description)
        ));
    }

    /**
     * Returns true only if every mandatory consent validates.
     */
    private boolean allPoliciesAccepted() {
        boolean allPoliciesAccepted = true;

        for (ValidatedRadioButtonsDescriptionView policyRadio : policyRadios) {
            // validate() sits on the left of && so it still runs for each radio after one has
            // failed; every radio gets checked in one pass, not just up to the first failure.
            allPoliciesAccepted = policyRadio.validate() && allPoliciesAccepted;
        }

        return allPoliciesAccepted;
    }

    /**
     * Used when the bundle marks an after-login registration. The user profile already held in the
     * bundle gets the form data and consents, with social fields only for social logins and either
     * a company name or a gender. This path sends neither the phone consent nor a password.
     */
    private void submitAfterLoginRegistration() {
        final UserProfileModelView userData = signupBundle.getUserData();
        userData.setName(signupBundle.getFirstName());
        userData.setLastName(signupBundle.getLastName());
        userData.setMobile(signupBundle.getMobile());
        userData.setMail(signupBundle.getEmail());

        if (loginTypeBundle.isSocial()) {
            userData.setSocialId(signupBundle.getSocialId());
            userData.setSocialProvider(signupBundle.getSocialProvider());
        }

        userData.setPrivacy1(policyRadio1.isAccepted());
        userData.setPrivacy2(policyRadio2.isAccepted());
        userData.setPrivacy3(policyRadio3.isAccepted());
        userData.setPrivacy4(policyRadio4.isAccepted());
        userData.setPrivacy5(policyRadio5.isAccepted());
        userData.setPrivacy6(policyRadio6.isAccepted());

        if (signupBundle.isCompanyRegistration()) {
            userData.setCompanyName(signupBundle.getCompanyName());
        } else {
            userData.setGender(signupBundle.getGender());
        }

        // The overlay stays up until one of the view callbacks below hides it.
        LoadingHelper.getFacade(getActivity()).show();

        getPresenter().loadProfileForSignup(userData);
    }

    private void submitSignupRequest() {
        // Send signup request to backend
        SignupRequestDto requestDto = new SignupRequestDto();
        // Username is the same value as the email. Title and VAT number are explicitly null, and
        // the landline is an empty string.
        requestDto.setFirstName(signupBundle.getFirstName());
        requestDto.setLastName(signupBundle.getLastName());
        requestDto.setTitle(null);
        requestDto.setPhone1("");
        requestDto.setMobilePhone1(signupBundle.getMobile());
        requestDto.setVatNumber(null);
        requestDto.setEmail(signupBundle.getEmail());
        requestDto.setUsername(signupBundle.getEmail());
        requestDto.setPassword(signupBundle.getPassword());

        if (loginTypeBundle.isSocial()) {
            requestDto.setSocialId(signupBundle.getSocialId());
            requestDto.setSocialProvider(signupBundle.getSocialProvider());
        }

        // The six radios map in order to marketing, profiling, data sharing, app geolocation, app
        // profiling and push notification flags.
        requestDto.setFlagPrivacyMarketing(policyRadio1.isAccepted());
        requestDto.setFlagPrivacyProfiling(policyRadio2.isAccepted());
        requestDto.setFlagPrivacyDataSharing(policyRadio3.isAccepted());
        requestDto.setFlagPrivacyDataAppGeolocation(policyRadio4.isAccepted());
        requestDto.setFlagPrivacyDataAppProfiling(policyRadio5.isAccepted());
        requestDto.setFlagPrivacyDataAppPushNotification(policyRadio6.isAccepted());

        // The phone consent is set only when the view model enables it, matching the container's
        // visibility set in onActivityCreated.
        if(getViewModel().isPhonePrivacyEnabled()) {
            requestDto.setExtendedPrivacyPhonePost(phonePolicyRadio.isChecked());
        }

        // Company registrations send fax and company name, private ones send gender; the two are
        // exclusive.
        if (signupBundle.isCompanyRegistration()) {
            requestDto.setFax(signupBundle.getFaxTelephone());
            requestDto.setCompanyName(signupBundle.getCompanyName());
        } else {
            requestDto.setGender(signupBundle.getGender());
        }

        LoadingHelper.getFacade(getActivity()).show();

        getPresenter().submitSignup(requestDto);
    }

    private void showLoginSocial() {
        // Clears the back stack, as showResultFragment does, before replacing this container with
        // the social login screen.
        getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(getId(), LoginSocialFragment.newInstance(loginTypeBundle), LoginSocialFragment.TAG)
                .commit();
    }

    @Override
    public void showSignupLoading() {
        // Hides the overlay, then routes by login type string: the three normal and section types
        // go to the result screen, and the two social types go to social login. Any other type
        // only hides the overlay.
        LoadingHelper.getFacade(getActivity()).hide();

        switch (loginTypeBundle.getType()) {
            case "type_normal":
            case "ask_for_return_normal":
            case "ask_for_return_section":
                showResultFragment();
                break;
            case "ask_for_return_social":
            case "type_social":
                showLoginSocial();
                // An account made through Facebook is first offered the import of its Facebook
                // data; back leads on to the sign-in.
                if ("Facebook".equals(signupBundle.getSocialProvider())) {
                    // Runs right after showLoginSocial's transaction. This replace is added to the
                    // back stack, so back pops to LoginSocialFragment.
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(getId(), ImportFacebookDataFragment.newInstance(signupBundle.getFirstName()), ImportFacebookDataFragment.TAG)
                            .addToBackStack(ImportFacebookDataFragment.TAG)
                            .commit();
                }
                break;
        }
    }

    @Override
    public void onRecoverPasswordClick() {
        // This local shadows the field: a fresh normal login type asking to open password change,
        // used only for this call.
        LoginTypeBundle loginTypeBundle = new LoginTypeBundle("type_normal");
        loginTypeBundle.setOpenChangePassword(true);

        // Both branches start the login; only when the host is SignupActivity or LoginActivity is
        // the host also finished, so in other hosts it stays beneath the login screen.
        if (getActivity() instanceof SignupActivity || getActivity() instanceof LoginActivity) {
            LoginActivity.startLogin(getActivity(), loginTypeBundle);
            getActivity().finish();
        } else {
            LoginActivity.startLogin(getActivity(), loginTypeBundle);
        }
    }

    @Override
    public void onCustomerCareClick() {
        // Routes through the internal contact-us route parsed from an internal URI, not a direct
        // activity start.
        RoutingManager.startRoutingActivity(getActivity(), RoutingManager.parseRoute(Uri.parse("internal://contactus")));
    }

    @Override
    public void onLoginClick() {
        // Same host rule as onRecoverPasswordClick, but starts the login without a login type
        // bundle.
        if (getActivity() instanceof SignupActivity || getActivity() instanceof LoginActivity) {
            LoginActivity.startLogin(getActivity());
            getActivity().finish();
        } else {
            LoginActivity.startLogin(getActivity());
        }
    }

    @Override
    public void hideSignupLoading() {
        // Besides hiding the overlay, records the signup event under the tracking path, along with
        // whether registration completion is required.
        LoadingHelper.getFacade(getActivity()).hide();

        TrackingUtils.trackSignup(TrackingSections.formatWithMarket(trackingPath), signupBundle.isRegistrationCompletionRequired());
    }

    @Override
    public void showFailure(String message, Throwable throwable) {
        LoadingHelper.getFacade(getActivity()).hide();
        // Passes this fragment as listener, so the dialog's button comes back to
        // onErrorRetryButtonClick.
        ErrorRetryUtils.showRetryError(this, message, throwable, this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Makes the disclosures part of the consent text clickable so it opens the privacy
        // information in showTermsDialog.
        ViewUtils.setClickableText(
                disclosuresView,
                getString(R.string.signup_consent_detail),
                getString(R.string.signup_consent_detail_disclosures_text),
                ContextCompat.getColor(getActivity().getApplicationContext(), R.color.textColorNormal),
                true,
                v -> showTermsDialog(
                        getString(R.string.lead_privacy_information),
                        getString(R.string.lead_privacy_information),
                        getString(R.string.signup_privacy_information_description)
                )
        );

        setPolicyClickListeners();

        // The phone consent row is shown only when the view model enables it, and
        // submitSignupRequest uses the same check.
        if(getViewModel().isPhonePrivacyEnabled()) {
            phonePolicyContainer.setVisibility(View.VISIBLE);
        } else {
            phonePolicyContainer.setVisibility(View.GONE);
        }

        // Returning true consumes every touch, so the radio cannot be toggled directly; the row
        // click below is the only way to change it, and it flips the current state.
        phonePolicyRadio.setOnTouchListener((v, event) -> {
            return true;
        });
        phonePolicyRow.setOnClickListener(v -> phonePolicyRadio.setChecked(!phonePolicyRadio.isChecked()));

        // If every mandatory consent validates, this picks the after-login or normal path.
        // Otherwise the button is disabled until a radio callback below enables it again.
        submitButton.setOnClickListener(view -> {
            if (allPoliciesAccepted()) {
                if (signupBundle.isAfterLoginRegistration()) {
                    submitAfterLoginRegistration();
                } else {
                    submitSignupRequest();
                }
            } else {
                view.setEnabled(false);
            }
        });

        // Each mandatory radio's callback re-enables submit, clears that radio's error and hides
        // the keyboard. It ignores isValid, so any answer restores the button.
        for (ValidatedRadioButtonsDescriptionView radioGroup : policyRadios) {
            radioGroup.setMandatory(true);
            radioGroup.setValidatedRadioButtonsCallback(isValid -> {
                submitButton.setEnabled(true);
                radioGroup.setErrorState(false);
                KeyboardUtils.hideKeyboard(getActivity());
            });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // getArguments() is dereferenced with no null check, so the fragment must come from
        // newInstance.
        loginTypeBundle = getArguments().getParcelable(KEY_LOGIN_INFO);
        signupBundle = getArguments().getParcelable(SIGNUP_BUNDLE);

        // The after-login and normal registrations are tracked under different paths;
        // hideSignupLoading uses the same value for the signup event.
        trackingPath = signupBundle.isAfterLoginRegistration() ?
                "examplebrand:%s:user:examplegroup-portals:privacy" :
                "examplebrand:%s:user:registration:privacy";

        TrackingUtils.trackPage(TrackingSections.formatWithMarket(trackingPath));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // After-login registration shows a title with no back action; the normal flow shows a back
        // title, so the user can return to the previous step.
        if (signupBundle.isAfterLoginRegistration()) {
            ToolbarHelper.getFacade(getActivity()).show(TAG, new NoneTitleCommand(getString(R.string.signup)));
        } else {
            ToolbarHelper.getFacade(getActivity()).show(TAG, new BackTitleCommand(getString(R.string.signup)));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_signup_step_3, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides any overlay left open if the fragment is destroyed during a request.
        LoadingHelper.hideLoading(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        // The title is set only when the host implements IMenuController.
        if (activity instanceof IMenuController) {
            ((IMenuController) activity).setTitle(TAG);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These lookups must finish before onActivityCreated, which uses every field bound here.
        policyRadio1 = view.findViewById(R.id.signup_validation_policy1);
        policyRadio2 = view.findViewById(R.id.signup_validation_policy2);
        policyRadio3 = view.findViewById(R.id.signup_validation_policy3);
        policyRadio4 = view.findViewById(R.id.signup_validation_policy4);
        policyRadio5 = view.findViewById(R.id.signup_validation_policy5);
        policyRadio6 = view.findViewById(R.id.signup_validation_policy6);

        // Rebuilt on each view creation, so it always holds the current view's radios.
        policyRadios = new ArrayList<>();
        policyRadios.add(policyRadio1);
        policyRadios.add(policyRadio2);
        policyRadios.add(policyRadio3);
        policyRadios.add(policyRadio4);
        policyRadios.add(policyRadio5);
        policyRadios.add(policyRadio6);

        policyDescription1 = view.findViewById(R.id.signup_validation_policy1_description);
        policyDescription2 = view.findViewById(R.id.signup_validation_policy2_description);
        policyDescription3 = view.findViewById(R.id.signup_validation_policy3_description);
        policyDescription4 = view.findViewById(R.id.signup_validation_policy4_description);
        policyDescription5 = view.findViewById(R.id.signup_validation_policy5_description);
        policyDescription6 = view.findViewById(R.id.signup_validation_policy6_description);

        phonePolicyContainer = view.findViewById(R.id.signup_validation_policy_phone_contaienr);
        phonePolicyRow = view.findViewById(R.id.signup_validation_policy_phone);
        phonePolicyRadio = view.findViewById(R.id.signup_validation_policy_phone_rb);
        phonePolicyDescription = view.findViewById(R.id.signup_validation_policy_phone_description);

        disclosuresView = view.findViewById(R.id.signup_disclosures);

        submitButton = view.findViewById(R.id.btn_signup_step_3);
    }

    @Override
    public void onSignupSuccess() {
        // The result carries only the login type bundle that this fragment received.
        LoginResultInfoModelView loginResultInfoModelView = new LoginResultInfoModelView();
        loginResultInfoModelView.setLoginInfo(loginTypeBundle);

        // Casting the host activity throws ClassCastException if it does not implement
        // ILoginActivityResultListener.
        ILoginActivityResultListener.class.cast(getActivity())
                .onLoginResult(loginResultInfoModelView);
    }

    @Override
    public void showSignupError() {
        LoadingHelper.getFacade(getActivity()).hide();

        // defaultString turns a null first name into an empty string before the dialog is built.
        // Passing this fragment as listener routes the dialog's recover-password, customer-care
        // and login actions to the handlers above.
        AlreadyAssociatedAddressDialogFragment
                .newInstance(StringUtils.defaultString(signupBundle.getFirstName()), this)
                .show(getActivity().getSupportFragmentManager(), AlreadyAssociatedAddressDialogFragment.TAG);
    }

    private void showTermsDialog(String title, String button, String text) {
        TermsAndConditionsFragment dialogFragment =
                TermsAndConditionsFragment.newInstance(
                        title,
                        button,
                        text
                );

        // add, not replace, keeps this fragment and its answered radios under the dialog. The back
        // stack entry lets back remove only the dialog, and the custom animations cover both
        // entering and popping.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(
                        R.anim.anim_in_dialog,
                        R.anim.anim_out_dialog,
                        R.anim.anim_in_dialog,
                        R.anim.anim_out_dialog)
                .add(getId(), dialogFragment)
                .addToBackStack(TermsAndConditionsFragment.TAG)
                .commit();

        // Tells SignupActivity that a back press is pending for the dialog; other hosts get no
        // notice.
        if (getActivity() instanceof SignupActivity) {
            ((SignupActivity) getActivity()).setBackPressPending();
        }
    }

    @Override
    public void onErrorAuthButtonClick(int code) {
        ErrorAuthUtils.handleAuthError(getActivity());
    }

    @Override
    public void showNetworkError(String message, Throwable throwable) {
        LoadingHelper.getFacade(getActivity()).hide();
        // The message argument is not used; only the throwable reaches the auth error dialog,
        // whose button calls onErrorAuthButtonClick.
        ErrorAuthUtils.showAuthError(this, throwable, this);
    }

    @Override
    public void showMessage(String message) {
        ErrorRetryUtils.showMessage(this, message);
    }

    @Override
    public void onErrorRetryButtonClick(String message, int code) {
        // Whether the overlay comes back depends on ErrorRetryUtils.shouldShowLoading for this
        // message; the presenter then repeats the call that failed.
        if (ErrorRetryUtils.shouldShowLoading(message)) {
            LoadingHelper.getFacade(getActivity()).show();
        }
        getPresenter().retryNetworkCall();
    }
}
