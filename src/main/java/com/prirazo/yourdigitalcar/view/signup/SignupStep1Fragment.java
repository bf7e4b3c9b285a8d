/*
 * Runs the first step of sign-up: it collects first and last name plus gender for a personal
 * registration, or the company name for a company one, validates them and hands a filled
 * SignupBundle to SignupStep2Fragment. Arguments are read in onCreate, views are looked up in
 * onViewCreated, and onActivityCreated wires listeners, restores values and builds validators, so
 * those callbacks depend on running in that order. A CompositeDisposable created for each view
 * holds the Rx subscriptions and is disposed in onDestroyView. The social buttons leave the form
 * and open LoginSocialFragment with a copied login bundle whose type and provider are set on
 * click.
 */
package com.prirazo.yourdigitalcar.view.signup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.local.login.LoginTypeBundle;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.login.LoginSocialFragment;
import com.prirazo.yourdigitalcar.view.modelview.signup.SignupBundle;
import com.prirazo.yourdigitalcar.view.modelview.userprofile.UserProfileModelView;
import com.prirazo.yourdigitalcar.view.ui.ValidatedRadioButtonsDescriptionView;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.BackTitleCommand;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.NoneTitleCommand;
import com.prirazo.yourdigitalcar.view.ui.inputcondition.NameSurnameComplexCondition;
import com.prirazo.yourdigitalcar.view.ui.inputrenderer.MandatoryStatusRenderer;
import com.prirazo.yourdigitalcar.view.ui.inputrenderer.NameSurnameComplexRenderer;
import com.prirazo.yourdigitalcar.view.ui.interfaces.IMenuController;
import com.prirazo.yourdigitalcar.view.utils.KeyboardUtils;
import com.fennelia.android.ui.widget.customfont.CustomFontButton;

import io.telvilix.inputcomponents.WrappedEditText;
import io.telvilix.inputcomponents.validator.ValidatorHelper;
import io.telvilix.inputcomponents.validator.decorator.AValidator;
import io.telvilix.inputcomponents.validator.decorator.StatusOnFocusManager;
import io.telvilix.inputcomponents.validator.decorator.WrappedEditTextValidator;
import io.telvilix.inputcomponents.validator.decorator.condition.MandatoryCondition;
import io.telvilix.inputcomponents.validator.decorator.labeler.StatusRendererComposite;
import io.telvilix.inputcomponents.validator.utils.OnFocusObservableComposite;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * State splits in two: signupBundle, loginTypeBundle, the subjects and the tracking data live as
 * long as the fragment instance, while the view fields, socialViews and disposables are reassigned
 * for every new view in onViewCreated.
 */
public class SignupStep1Fragment extends Fragment {

    public static final String TAG = "SignupStep1Fragment";
    private CompositeDisposable disposables;
    private WrappedEditText nameEditText;
    private WrappedEditText surnameEditText;
    private WrappedEditText companyEditText;
    private LinearLayout genderLayout;
    private CustomFontButton maleButton;
    private CustomFontButton femaleButton;
    private ValidatedRadioButtonsDescriptionView signupTypeView;
    private Button signupButton;
    private LoginTypeBundle loginTypeBundle;
    private SignupBundle signupBundle;
    private View facebookButton;
    private View googleButton;
    private View linkedinButton;
    private View twitterButton;
    private View yahooButton;
    /**
     * The one subscription that currently enables or disables signupButton; updateRegistrationType
     * disposes and replaces it on every registration type change.
     */
    private Disposable validationDisposable;
    /**
     * onActivityCreated replaces this with a new composite before setupValidators runs, so
     * elements are only ever added to the instance made there.
     */
    private OnFocusObservableComposite focusObservables = new OnFocusObservableComposite();
    private HashMap<String, View> socialViews;
    private HashMap<String, Runnable> socialActions;
    private ValidatorHelper validatorHelper;
    /**
     * Receives false when the sign-up button is tapped; it is the subject passed to each
     * StatusOnFocusManager.apply call in setupValidators.
     */
    private PublishSubject<Boolean> validationSubject = PublishSubject.create();

    /**
     * Holds the last gender code, "M" or "F"; being a BehaviorSubject created once per fragment,
     * it hands that last value to the subscription made for each new view, so the selection is
     * drawn again.
     */
    private BehaviorSubject<String> genderSubject = BehaviorSubject.create();
    /**
     * Pattern chosen in onCreate; every use passes it through TrackingSections.formatWithMarket.
     */
    private String trackingSection;

    /**
     * Gender is written only when one of the two buttons is selected; with neither selected the
     * bundle keeps whatever gender it already held. The company name is copied even when its field
     * is hidden. The step 2 transaction replaces this fragment's container and joins the back
     * stack, so back returns here.
     */
    private void submitStep() {

        signupBundle.setFirstName(nameEditText.getText());
        signupBundle.setLastName(surnameEditText.getText());
        if (maleButton.isSelected()) {
            signupBundle.setGender("M");
        } else if (femaleButton.isSelected()) {
            signupBundle.setGender("F");
        }
        signupBundle.setCompanyName(companyEditText.getText());

        getActivity()
            .getSupportFragmentManager()
            .beginTransaction()
            .replace(getId(), SignupStep2Fragment.newInstance(loginTypeBundle, signupBundle), SignupStep2Fragment.TAG)
            .addToBackStack(SignupStep2Fragment.TAG)
            .commit();
    }

    /**
     * Both parcelables go under the keys onCreate reads back; a null signupBundle is replaced
     * there by an empty one.
     */
    public static SignupStep1Fragment newInstance(LoginTypeBundle loginTypeBundle,
        SignupBundle signupBundle) {
        SignupStep1Fragment fragment = new SignupStep1Fragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("signup_bundle", signupBundle);
        bundle.putParcelable("login_info", loginTypeBundle);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Tracks if user has interacted with a field
     */
    private void subscribeTracking() {
        // Only true focus emissions pass the filter, and each one logs an interaction for the
        // named field; the subscriptions join disposables and end with the view.
        disposables.add(nameEditText.getFocusObservable()
            .filter(i -> i)
            .subscribe(value -> TrackingUtils.trackFormFieldInteraction(
                TrackingSections.formatWithMarket(trackingSection),
                "",
                "firstname",
                0,
                "")));
        disposables.add(surnameEditText.getFocusObservable()
            .filter(i -> i)
            .subscribe(value -> TrackingUtils.trackFormFieldInteraction(
                TrackingSections.formatWithMarket(trackingSection),
                "",
                "lastname",
                0,
                "")));
    }

    /**
     * Name and surname each need the name-surname condition and a mandatory check and stay in
     * validatorHelper in both modes. The company field only has a mandatory check and reaches
     * validatorHelper only through updateRegistrationType in company mode.
     */
    private void setupValidators() {
        WrappedEditTextValidator wrappedEditTextValidatorName = new WrappedEditTextValidator(
            nameEditText,
            new NameSurnameComplexCondition(nameEditText),
            new MandatoryCondition(nameEditText));

        disposables.add(StatusOnFocusManager.INSTANCE.apply(nameEditText, wrappedEditTextValidatorName,
            new StatusRendererComposite(new NameSurnameComplexRenderer(nameEditText),
                new MandatoryStatusRenderer(nameEditText)),
            validationSubject));
        validatorHelper.addValidators(wrappedEditTextValidatorName);

        focusObservables.addElement(nameEditText);

        WrappedEditTextValidator wrappedEditTextValidatorSurname = new WrappedEditTextValidator(
            surnameEditText,
            new NameSurnameComplexCondition(surnameEditText),
            new MandatoryCondition(surnameEditText));
        disposables.add(StatusOnFocusManager.INSTANCE.apply(surnameEditText, wrappedEditTextValidatorSurname,
            new StatusRendererComposite(new NameSurnameComplexRenderer(surnameEditText),
                new MandatoryStatusRenderer(surnameEditText)),
            validationSubject));
        validatorHelper.addValidators(wrappedEditTextValidatorSurname);

        focusObservables.addElement(surnameEditText);

        WrappedEditTextValidator wrappedEditTextValidatorCompany = new WrappedEditTextValidator(
            companyEditText,
            new MandatoryCondition(companyEditText));
        disposables.add(StatusOnFocusManager.INSTANCE.apply(companyEditText, wrappedEditTextValidatorCompany,
            new MandatoryStatusRenderer(companyEditText),
            validationSubject));

        // The company validator goes only into this list, so updateRegistrationType decides
        // whether it is checked.
        List<AValidator> companyRegistrationValidators = new ArrayList<>();
        companyRegistrationValidators.add(wrappedEditTextValidatorCompany);

        focusObservables.addElement(companyEditText);

        // Left empty here, so switching types moves only the company validator in and out of
        // validatorHelper.
        List<AValidator> personalRegistrationValidators = new ArrayList<>();
        // Applies the bundle's current type once; for example, isCompanyRegistration true passes
        // false, which hides gender and shows and validates the company field.
        updateRegistrationType(!signupBundle.isCompanyRegistration(), personalRegistrationValidators,
            companyRegistrationValidators);

        // Later switches by the user arrive through this callback and repeat the same update.
        signupTypeView.setValidatedRadioButtonsCallback(isPersonalRegistration -> updateRegistrationType(
            isPersonalRegistration, personalRegistrationValidators, companyRegistrationValidators));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both gender buttons log the same gender interaction and push their code into
        // genderSubject; the selected state itself is set by the subscription further down, not by
        // these listeners.
        maleButton.setOnClickListener(v -> {

            TrackingUtils.trackFormFieldInteraction(
                    TrackingSections.formatWithMarket(trackingSection),
                    "",
                    "gender",
                    0,
                    ""
            );
            genderSubject.onNext("M");
        });

        femaleButton.setOnClickListener(v -> {

            TrackingUtils.trackFormFieldInteraction(
                     TrackingSections.formatWithMarket(trackingSection),
                     "",
                     "gender",
                    0,
                    ""
            );

            genderSubject.onNext("F");
        });

        // Emits false into validationSubject before checking; the step advances only when every
        // validator currently held by validatorHelper passes.
        signupButton.setOnClickListener(v -> {
            validationSubject.onNext(false);
            boolean isValid = validatorHelper.isValid();
            if (isValid) {
                KeyboardUtils.hideKeyboard(getActivity());
                submitStep();
            }
        });

        // Keeps the buttons exclusive: "M" selects male and clears female, "F" the reverse, and
        // any other value clears both.
        disposables.add(genderSubject.subscribe(gender -> {
            switch (StringUtils.defaultString(gender)) {
                case "M": {
                    maleButton.setSelected(true);
                    femaleButton.setSelected(false);
                    break;
                }

                case "F": {
                    maleButton.setSelected(false);
                    femaleButton.setSelected(true);
                    break;
                }

                default:
                    maleButton.setSelected(false);
                    femaleButton.setSelected(false);
            }
        }));

        subscribeTracking();

        // Values are copied from signupBundle only on a fresh start; when savedInstanceState is
        // present the type view and fields are not set here.
        if (savedInstanceState == null) {
            signupTypeView.setDefaultAnswer(true);
            signupTypeView.setSelected(signupBundle.isCompanyRegistration());

            nameEditText.setText(StringUtils.defaultString(signupBundle.getFirstName()));
            surnameEditText.setText(StringUtils.defaultString(signupBundle.getLastName()));
            companyEditText.setText(StringUtils.defaultString(signupBundle.getCompanyName()));
            maleButton.setSelected("M".equalsIgnoreCase(StringUtils.defaultString(signupBundle.getGender())));
            femaleButton.setSelected("F".equalsIgnoreCase(StringUtils.defaultString(signupBundle.getGender())));
        }

        // The subscription above already exists, so a stored "F" reaches it at once and selects
        // the female button, on restore as well as on a fresh start.
        if (!TextUtils.isEmpty(signupBundle.getGender())) {
            genderSubject.onNext(signupBundle.getGender());
        }

        // One copy serves every social button: its type is set once here, and each click
        // overwrites its provider with that button's map key before it is handed on. Type and
        // provider are set on the copy, not on loginTypeBundle.
        final LoginTypeBundle socialLoginInfo = LoginTypeBundle.copy(loginTypeBundle);
        socialLoginInfo.setType("type_social");

        Iterator<Map.Entry<String, View>> iter = socialViews.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, View> social = iter.next();
            social.getValue().setOnClickListener(v -> {

                // A key missing from socialActions only skips the tracking call; navigation still
                // happens.
                if (socialActions.containsKey(social.getKey())) {
                    socialActions.get(social.getKey()).run();
                }

                socialLoginInfo.setSocialProvider(social.getKey());

                // Replaces this fragment's container and joins the back stack, so back returns to
                // the form.
                getActivity()
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .replace(getId(), LoginSocialFragment.newInstance(socialLoginInfo), LoginSocialFragment.TAG)
                    .addToBackStack(LoginSocialFragment.TAG)
                    .commit();
            });
        }

        // A fresh helper, focus set and setupValidators run for every new view, after the default
        // answer above is set, so it does not reach the callback. Their subscriptions join
        // disposables, which exists only between onViewCreated and onDestroyView.
        validatorHelper = new ValidatorHelper();
        focusObservables = new OnFocusObservableComposite();
        setupValidators();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Bundle extra loginTypeBundle
        loginTypeBundle = getArguments().getParcelable("login_info");

        // Bundle extra signup
        signupBundle = getArguments().getParcelable("signup_bundle");
        // newInstanceForLogin passes no signup bundle, so getParcelable returns null and an empty
        // bundle is used.
        if (signupBundle == null) {
            signupBundle = new SignupBundle();
        }

        socialActions = new HashMap<>();
        // Each entry logs a link click for its provider under the login section; the keys must
        // equal those in socialViews for the click handler to find them.
        socialActions.put("Facebook", () -> TrackingUtils
            .trackLinkClick(TrackingSections.formatWithMarket("fiat:%s:user:login"), "cta:facebook-login",
                "facebook-login"));
        socialActions.put("Googleplus", () -> TrackingUtils
            .trackLinkClick(TrackingSections.formatWithMarket("fiat:%s:user:login"), "cta:google-login",
                "goolge-login"));
        socialActions.put("LinkedIn", () -> TrackingUtils
            .trackLinkClick(TrackingSections.formatWithMarket("fiat:%s:user:login"), "cta:linkedin-login",
                "linkedin-login"));
        socialActions.put("Twitter", () -> TrackingUtils
            .trackLinkClick(TrackingSections.formatWithMarket("fiat:%s:user:login"), "cta:twitter-login",
                "twitter-login"));
        socialActions.put("Yahoo", () -> TrackingUtils
            .trackLinkClick(TrackingSections.formatWithMarket("fiat:%s:user:login"), "cta:yahoo-login",
                "yahoo-login"));

        // A bundle marked as after-login registration uses the portals personal-data section, any
        // other uses the registration one; the page view is logged once per onCreate.
        trackingSection = signupBundle.isAfterLoginRegistration() ? "fiat:%s:user:fca-portals:personal-data" :
            "fiat:%s:user:registration:personal-data";
        TrackingUtils.trackPage(TrackingSections.formatWithMarket(trackingSection));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // After-login registration gets NoneTitleCommand, direct sign-up gets BackTitleCommand;
        // both show the same title.
        if (signupBundle.isAfterLoginRegistration()) {
            ToolbarHelper.getFacade(getActivity())
                .show(TAG, new NoneTitleCommand(getString(R.string.signup)));
        } else {
            ToolbarHelper
                .getFacade(getActivity())
                .show(TAG, new BackTitleCommand(getString(R.string.signup)));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_signup_step_1, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoadingHelper.hideLoading(getActivity());
    }

    @Override
    public void onDestroyView() {
        // Ends every subscription tied to the old views. In RxJava a disposed CompositeDisposable
        // disposes anything added later, which is why onViewCreated builds a new one.
        disposables.dispose();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The title is set only when the host activity implements IMenuController; otherwise
        // nothing happens.
        if (getActivity() instanceof IMenuController) {
            ((IMenuController) getActivity()).setTitle(TAG);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before onActivityCreated adds its subscriptions, and recreated for every new
        // view.
        disposables = new CompositeDisposable();

        nameEditText = view.findViewById(R.id.signup_test_drive_text_name);
        surnameEditText = view.findViewById(R.id.signup_test_drive_text_surname);
        companyEditText = view.findViewById(R.id.signup_test_drive_text_company);

        genderLayout = view.findViewById(R.id.gender_layout);
        maleButton = view.findViewById(R.id.btn_gender_male);
        femaleButton = view.findViewById(R.id.btn_gender_female);

        signupTypeView = view.findViewById(R.id.signup_type);
        signupButton = view.findViewById(R.id.btn_signup_step_1);

        facebookButton = view.findViewById(R.id.welcome_btn_login_social_facebook);
        googleButton = view.findViewById(R.id.welcome_btn_login_social_google);
        linkedinButton = view.findViewById(R.id.welcome_btn_login_social_linkedin);
        twitterButton = view.findViewById(R.id.welcome_btn_login_social_tweet);
        yahooButton = view.findViewById(R.id.welcome_btn_login_social_yahoo);

        // The keys here must match socialActions; onActivityCreated walks this map to attach the
        // click handlers.
        socialViews = new HashMap<>();
        socialViews.put("Facebook", facebookButton);
        socialViews.put("Googleplus", googleButton);
        socialViews.put("LinkedIn", linkedinButton);
        socialViews.put("Twitter", twitterButton);
        socialViews.put("Yahoo", yahooButton);
    }

    /**
     * Passes no signup bundle, so onCreate starts from an empty SignupBundle.
     */
    public static SignupStep1Fragment newInstanceForLogin(LoginTypeBundle loginInfo) {
        SignupStep1Fragment fragment = new SignupStep1Fragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("login_info", loginInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A non-empty company name turns on company registration, and an empty or null one gives
     * personal registration. With a null profile, only the user data (null) and the completion
     * flag are set.
     */
    public static SignupStep1Fragment newInstanceFromProfile(LoginTypeBundle loginInfo,
        UserProfileModelView profile, boolean isRegistrationCompletionRequired) {
        SignupStep1Fragment fragment = new SignupStep1Fragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("login_info", loginInfo);

        SignupBundle signupBundle = new SignupBundle();
        signupBundle.setUserData(profile);
        if (profile != null) {
            signupBundle.setCompanyName(profile.getCompanyName());
            signupBundle.setCompanyRegistration(!TextUtils.isEmpty(profile.getCompanyName()));
            signupBundle.setFirstName(profile.getName());
            signupBundle.setLastName(profile.getLastName());
        }
        signupBundle.setRegistrationCompletionRequired(isRegistrationCompletionRequired);
        bundle.putParcelable("signup_bundle", signupBundle);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Switches between personal and company mode. It toggles the gender block and the company
     * field, and moves each mode's validators and the company field into or out of validatorHelper
     * and focusObservables. It then rebuilds the subscription that drives the button.
     */
    private void updateRegistrationType(boolean isPersonalRegistration,
        List<AValidator> personalRegistrationValidators,
        List<AValidator> companyRegistrationValidators) {
        signupBundle.setCompanyRegistration(!isPersonalRegistration);
        if (isPersonalRegistration) {
            genderLayout.setVisibility(View.VISIBLE);
            companyEditText.setVisibility(View.GONE);

            for (AValidator v : personalRegistrationValidators) {
                validatorHelper.addValidators(v);
            }

            // companyEditText is removed once per company validator; with the single validator
            // from setupValidators, that is one removal.
            for (AValidator v : companyRegistrationValidators) {
                validatorHelper.removeValidators(v);
                focusObservables.removeElement(companyEditText);
            }
        } else {
            genderLayout.setVisibility(View.GONE);
            companyEditText.setVisibility(View.VISIBLE);

            for (AValidator v : personalRegistrationValidators) {
                validatorHelper.removeValidators(v);
            }

            for (AValidator v : companyRegistrationValidators) {
                validatorHelper.addValidators(v);
                focusObservables.addElement(companyEditText);
            }
        }

        // Dispose the previous subscription so that, after each switch, only one subscription sets
        // the button state.
        if (validationDisposable != null) {
            validationDisposable.dispose();
        }

        // A true emission enables the button outright, while a false one enables it only if every
        // validator in validatorHelper passes at that moment. For example, in company mode with an
        // empty company field, a false emission disables the button.
        validationDisposable = focusObservables.getFocusObservable()
            .map(isDirty -> {
                boolean isValid;
                if (isDirty) {
                    isValid = true;
                } else {
                    isValid = validatorHelper.isValid();
                }
                return isValid;
            })
            .subscribe(isValid -> signupButton.setEnabled(isValid));

        disposables.add(validationDisposable);
        // After each switch the button is enabled whatever the fields hold, until the next focus
        // emission; a tap still runs the full check in the click listener.
        signupButton.setEnabled(true);
    }
}
