/*
 * Collects the second signup step's contact and password input and hands it on to step 3. onCreate
 * reads the two parcelables that newInstance stored. onViewCreated prefills the fields and wires
 * one validator per shown field through validate into a ValidatorHelper. The button runs
 * submitStep only when that helper reports the form valid. submitStep writes the field text into
 * the SignupBundle and replaces this fragment with step 3, passing both bundles on, while the
 * validator disposables live from onViewCreated until onDestroyView.
 */
package com.prirazo.yourdigitalcar.view.signup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.local.login.LoginTypeBundle;
import com.prirazo.yourdigitalcar.view.modelview.signup.SignupBundle;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.BackTitleCommand;
import com.prirazo.yourdigitalcar.view.ui.inputcondition.EmailComplexCondition;
import com.prirazo.yourdigitalcar.view.ui.inputcondition.MobilePhoneComplexCondition;
import com.prirazo.yourdigitalcar.view.ui.inputrenderer.EmailComplexStatusRenderer;
import com.prirazo.yourdigitalcar.view.ui.inputrenderer.FieldMatchStatusRenderer;
import com.prirazo.yourdigitalcar.view.ui.inputrenderer.MandatoryStatusRenderer;
import com.prirazo.yourdigitalcar.view.ui.inputrenderer.MobilePhoneComplexRenderer;
import com.prirazo.yourdigitalcar.view.utils.KeyboardUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.telvilix.inputcomponents.WrappedEditText;
import io.telvilix.inputcomponents.validator.ValidatorHelper;
import io.telvilix.inputcomponents.validator.decorator.StatusOnFocusManager;
import io.telvilix.inputcomponents.validator.decorator.WrappedEditTextValidator;
import io.telvilix.inputcomponents.validator.decorator.condition.FieldMatchCondition;
import io.telvilix.inputcomponents.validator.decorator.condition.MandatoryCondition;
import io.telvilix.inputcomponents.validator.decorator.labeler.interfaces.IStatusRenderer;
import io.telvilix.inputcomponents.validator.decorator.condition.interfaces.ICondition;

/**
 * Second signup step: e-mail, password (twice) and mobile number, plus the fax number for a company.
 * The values go into the signup bundle that step 3 sends. Completing a profile after login needs
 * no password, so its fields stay hidden then.
 */
public class SignupStep2Fragment extends Fragment {

    public static final String TAG = "SignupStep2Fragment";

    private LoginTypeBundle loginTypeBundle;
    private SignupBundle signupBundle;
    private CompositeDisposable disposables;
    private ValidatorHelper validatorHelper;

    private WrappedEditText emailField;
    private WrappedEditText passwordField;
    private WrappedEditText passwordRepeatField;
    private WrappedEditText mobileField;
    private WrappedEditText faxField;

    /**
     * The argument keys set here must match those read in onCreate.
     */
    public static SignupStep2Fragment newInstance(LoginTypeBundle loginTypeBundle, SignupBundle signupBundle) {
        SignupStep2Fragment fragment = new SignupStep2Fragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("login_info", loginTypeBundle);
        bundle.putParcelable("signup_bundle", signupBundle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // getArguments is expected to be non-null, which holds only for instances made through
        // newInstance.
        loginTypeBundle = getArguments().getParcelable("login_info");
        signupBundle = getArguments().getParcelable("signup_bundle");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        ToolbarHelper.getFacade(getActivity()).show(TAG, new BackTitleCommand(getString(R.string.signup)));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_signup_step_2, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh CompositeDisposable and ValidatorHelper for each view, because onDestroyView
        // disposes the old ones and a rebuilt view registers its validators again.
        disposables = new CompositeDisposable();
        validatorHelper = new ValidatorHelper();

        emailField = view.findViewById(R.id.signup_text_email);
        passwordField = view.findViewById(R.id.signup_text_password);
        passwordRepeatField = view.findViewById(R.id.signup_text_password_repeat);
        mobileField = view.findViewById(R.id.signup_text_mobile);
        faxField = view.findViewById(R.id.signup_text_fax);

        // Prefills only on first creation, so a restored state is not overwritten from the bundle.
        if (savedInstanceState == null) {
            // A profile being completed already holds the e-mail and mobile number
            emailField.setText(firstNotEmpty(signupBundle.getEmail(),
                    signupBundle.getUserData() != null ? signupBundle.getUserData().getMail() : null));
            mobileField.setText(firstNotEmpty(signupBundle.getMobile(),
                    signupBundle.getUserData() != null ? signupBundle.getUserData().getMobile() : null));
            // With a null fallback, firstNotEmpty just turns a null fax number into an empty
            // string.
            faxField.setText(firstNotEmpty(signupBundle.getFaxTelephone(), null));
        }
        // The fax field is shown only for a company registration, and submitStep reads it under
        // the same condition.
        faxField.setVisibility(signupBundle.isCompanyRegistration() ? View.VISIBLE : View.GONE);

        // Email and mobile are validated in every mode; the password pair only when it is shown.
        validate(emailField, new EmailComplexStatusRenderer(emailField), new EmailComplexCondition(emailField));
        validate(mobileField, new MobilePhoneComplexRenderer(mobileField), new MobilePhoneComplexCondition(mobileField));
        // Hidden password fields get no validators, so they take no part in isValid.
        if (signupBundle.isAfterLoginRegistration()) {
            passwordField.setVisibility(View.GONE);
            passwordRepeatField.setVisibility(View.GONE);
        } else {
            validate(passwordField, new MandatoryStatusRenderer(passwordField), new MandatoryCondition(passwordField));
            // The repeat field has two conditions: it must match passwordField's text and must not
            // be empty. Its renderer is given the mismatch text.
            validate(passwordRepeatField,
                    new FieldMatchStatusRenderer(passwordRepeatField, getString(R.string.signup_password_mismatch)),
                    new FieldMatchCondition(passwordField, passwordRepeatField), new MandatoryCondition(passwordRepeatField));
        }

        view.findViewById(R.id.btn_signup_step_2).setOnClickListener(v -> {
            // An invalid form leaves the step unchanged; on a valid one the keyboard is hidden
            // before the fragment is replaced.
            if (validatorHelper.isValid()) {
                KeyboardUtils.hideKeyboard(getActivity());
                submitStep();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Disposes every status subscription that validate added for this view.
        disposables.dispose();
        super.onDestroyView();
    }

    /**
     * Builds a validator for the field from all given conditions and connects the renderer through
     * StatusOnFocusManager, keeping the returned disposable for onDestroyView. It then registers
     * the validator so the submit check covers it.
     */
    private void validate(WrappedEditText field, IStatusRenderer renderer, ICondition... conditions) {
        WrappedEditTextValidator validator = new WrappedEditTextValidator(field, conditions);
        disposables.add(StatusOnFocusManager.INSTANCE.apply(field, validator, renderer, null));
        validatorHelper.addValidators(validator);
    }

    /**
     * Returns value when it has text, else fallback, else an empty string, so setText never gets
     * null. For example, value "" with fallback null gives "", and value null with fallback "x"
     * gives "x".
     */
    private static String firstNotEmpty(String value, String fallback) {
        return !TextUtils.isEmpty(value) ? value : (fallback != null ? fallback : "");
    }

    private void submitStep() {
        // The values are written into signupBundle, which is then handed to step 3's newInstance.
        signupBundle.setEmail(emailField.getText());
        signupBundle.setPassword(passwordField.getText());
        signupBundle.setMobile(mobileField.getText());
        // The fax number is taken only for a company, so other registrations leave the bundle's
        // fax value as it was.
        if (signupBundle.isCompanyRegistration()) {
            signupBundle.setFaxTelephone(faxField.getText());
        }

        // Replaces the container this fragment sits in with step 3 and adds the transaction to the
        // back stack under step 3's TAG, so back returns to step 2.
        getActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .replace(getId(), SignupStep3Fragment.newInstance(loginTypeBundle, signupBundle), SignupStep3Fragment.TAG)
                .addToBackStack(SignupStep3Fragment.TAG)
                .commit();
    }
}
