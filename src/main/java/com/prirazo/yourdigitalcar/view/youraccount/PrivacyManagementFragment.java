/*
 * Lets the user review and change six privacy consents held on a UserProfileModelView that the
 * caller passes in through the fragment arguments. newInstance stores the profile in a Bundle, and
 * onCreate moves it (or an empty profile) into the view model. onViewCreated then binds the six
 * answer views and their description labels, prefills the answers from that profile and wires the
 * click handlers. Because Android runs onCreate before onViewCreated, the view model is filled
 * before the answers are read. The toolbar's Save button copies every answer back into the same
 * profile object and calls the presenter's savePrivacySettings. The presenter reports back through
 * the IPrivacyManagementView methods, and the retry and auth dialogs call back into this fragment
 * as their listener.
 */
package com.prirazo.yourdigitalcar.view.youraccount;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.repository.SettingsRepository;
import com.prirazo.yourdigitalcar.presenter.interfaces.IPrivacyManagementPresenter;
import com.prirazo.yourdigitalcar.presenter.youraccount.PrivacyManagementPresenter;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.IPrivacyManagementView;
import com.prirazo.yourdigitalcar.view.modelview.userprofile.UserProfileModelView;
import com.prirazo.yourdigitalcar.view.signup.SignupActivity;
import com.prirazo.yourdigitalcar.view.termsandconditions.TermsAndConditionsFragment;
import com.prirazo.yourdigitalcar.view.ui.ValidatedRadioButtonsDescriptionView;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.NoneTitleCommand;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.utils.KeyboardUtils;
import com.prirazo.yourdigitalcar.view.utils.ViewUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.PrivacyManagementViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;

@MVPPresenterBinder(
        lifecycle = 0,
        presenter = PrivacyManagementPresenter.class
)
public class PrivacyManagementFragment
        extends AMVPPresenterFragment<PrivacyManagementViewModel, IPrivacyManagementPresenter>
        implements IPrivacyManagementView,
        ErrorRetrySingleButtonListener,
        ErrorAuthSingleButtonListener {
    /**
     * Key under which ToolbarHelper shows this screen's toolbar configuration in
     * onCreateOptionsMenu.
     */
    public static final String toolbarTag = "PrivacyManagementFragment";

    /**
     * Every view field is null until onViewCreated assigns it, so nothing may touch them before
     * that point.
     */
    private TextView disclosuresText;

    /**
     * Six answer views numbered 1 to 6, each matched by number with a description label below and
     * with the privacyN flag on the profile.
     */
    private ValidatedRadioButtonsDescriptionView policy1;
    private ValidatedRadioButtonsDescriptionView policy2;
    private ValidatedRadioButtonsDescriptionView policy3;
    private ValidatedRadioButtonsDescriptionView policy4;
    private ValidatedRadioButtonsDescriptionView policy5;
    private ValidatedRadioButtonsDescriptionView policy6;

    private TextView policy1Description;
    private TextView policy2Description;
    private TextView policy3Description;
    private TextView policy4Description;
    private TextView policy5Description;
    private TextView policy6Description;

    /**
     * The profile travels as a Parcelable under the key that onCreate reads back. A null profile
     * is accepted, because onCreate replaces it with an empty one.
     */
    public static PrivacyManagementFragment newInstance(UserProfileModelView userProfileModelView) {
        PrivacyManagementFragment fragment = new PrivacyManagementFragment();
        Bundle args = new Bundle();
        args.putParcelable("key_user_profile_modelview", userProfileModelView);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showPrivacyLoading() {
        LoadingHelper.getFacade(getActivity()).hide();
    }

    @Override
    public void showFailure(String messageString, Throwable exception) {
        LoadingHelper.getFacade(getActivity()).hide();

        // Passing this as the listener routes the dialog's button to onErrorRetryButtonClick.
        ErrorRetryUtils.showRetryError(this, messageString, exception, this);
    }

    @Override
    public void showPrivacyError() {
        Toast.makeText(getActivity().getApplicationContext(), R.string.edit_user_save_success, Toast.LENGTH_SHORT).show();

        KeyboardUtils.hideKeyboard(getActivity());
        getActivity().onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is never invoked, and that method is the only
        // place the toolbar is configured.
        setHasOptionsMenu(true);

        // getArguments() is only non-null when the fragment was built through newInstance; a
        // fragment created with the plain constructor would throw here.
        UserProfileModelView userProfileModelView = getArguments().getParcelable("key_user_profile_modelview");
        getViewModel().setUserProfileModelView(userProfileModelView == null ? new UserProfileModelView() : userProfileModelView);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The toolbar is rebuilt every time the options menu is created: a title, a Cancel text
        // button on the left and a Save text button on the right.
        ToolbarHelper.getFacade(getActivity()).show(toolbarTag, new NoneTitleCommand(getString(R.string.user_profile_privacy_management)) {

            @Override
            public void apply(ToolbarHelper.ToolbarBundle toolbarBundle) {
                super.apply(toolbarBundle);

                // Each button is inflated separately from the same text layout, so the two buttons
                // are distinct view instances that can go into different containers.
                View textButtonView = toolbarBundle.inflater.inflate(R.layout.toolbar_part_text, null);
                TextView leftTextButton = (TextView) textButtonView.findViewById(R.id.text);
                leftTextButton.setText(R.string.settings_toolbar_cancel);
                leftTextButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Cancel leaves without saving, so any answers changed on screen are
                        // dropped and the profile keeps its old flags.
                        getActivity().onBackPressed();
                    }
                });
                View rightTextButtonView = toolbarBundle.inflater.inflate(R.layout.toolbar_part_text, null);
                TextView rightTextButton = (TextView) rightTextButtonView.findViewById(R.id.text);
                rightTextButton.setText(R.string.settings_toolbar_save);
                rightTextButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Save is the only path that writes the answers back to the profile and
                        // reaches the presenter.
                        savePrivacySettings();
                    }
                });

                // The buttons only become visible once they are added to the containers supplied
                // by the toolbar bundle.
                toolbarBundle.leftContainer.addView(textButtonView);
                toolbarBundle.rightContainer.addView(rightTextButtonView);
            }

            // The title gets less room when a right text button is shown
            @Override
            protected int getTitleWidth(Context context) {
                // Either flag alone is enough to pick the narrower dimension; only when both are
                // false does the width fall back to the parent command's value.
                if (SettingsRepository.getInstance().isRightTextButtonShown() || SettingsRepository.getInstance().isRightTextButtonForced()) {
                    return context.getResources().getDimensionPixelSize(R.dimen.toolbar_title_width_with_right_text_button);
                }
                return super.getTitleWidth(context);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_privacy_management, container, false);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Hides any loading overlay still shown, so it does not outlive this screen.
        LoadingHelper.hideLoading(getActivity());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // All these lookups must finish before the three setup calls below, because those calls
        // dereference the fields.
        disclosuresText = (TextView) view.findViewById(R.id.signup_disclosures);

        policy1 = (ValidatedRadioButtonsDescriptionView) view.findViewById(R.id.signup_validation_policy1);
        policy2 = (ValidatedRadioButtonsDescriptionView) view.findViewById(R.id.signup_validation_policy2);
        policy3 = (ValidatedRadioButtonsDescriptionView) view.findViewById(R.id.signup_validation_policy3);
        policy4 = (ValidatedRadioButtonsDescriptionView) view.findViewById(R.id.signup_validation_policy4);
        policy5 = (ValidatedRadioButtonsDescriptionView) view.findViewById(R.id.signup_validation_policy5);
        policy6 = (ValidatedRadioButtonsDescriptionView) view.findViewById(R.id.signup_validation_policy6);

        policy1Description = (TextView) view.findViewById(R.id.signup_validation_policy1_description);
        policy2Description = (TextView) view.findViewById(R.id.signup_validation_policy2_description);
        policy3Description = (TextView) view.findViewById(R.id.signup_validation_policy3_description);
        policy4Description = (TextView) view.findViewById(R.id.signup_validation_policy4_description);
        policy5Description = (TextView) view.findViewById(R.id.signup_validation_policy5_description);
        policy6Description = (TextView) view.findViewById(R.id.signup_validation_policy6_description);

        setupValidationCallbacks();
        applyDefaultAnswers();
        setupDisclosureLinks();
    }

    @Override
    public void showPrivacyOptions() {
        LoadingHelper.getFacade(getActivity()).show();
    }

    @Override
    public void showNetworkError(String messageString, Throwable exception) {
        LoadingHelper.getFacade(getActivity()).hide();
        // The exception is handed to the auth-error dialog, whose button comes back to
        // onErrorAuthButtonClick through this listener.
        ErrorAuthUtils.showAuthError(this, exception, this);
    }

    @Override
    public void onErrorAuthButtonClick(int dialogId) {
        ErrorAuthUtils.handleAuthError(getActivity());
    }

    @Override
    public void showMessage(String messageString) {
        ErrorRetryUtils.showMessage(this, messageString);
    }

    @Override
    public void onErrorRetryButtonClick(String tag, int dialogId) {
        // The loading overlay is shown only for tags that ErrorRetryUtils marks as needing it; the
        // presenter is asked to retry either way.
        if (ErrorRetryUtils.shouldShowLoading(tag)) {
            LoadingHelper.getFacade(getActivity()).show();
        }

        getPresenter().retryNetworkCall();
    }

    /**
     * Opens a text page with a header, title and body. It uses add rather than replace into this
     * fragment's own container, so this screen stays underneath with its unsaved answers.
     */
    private void showTermsAndConditions(String headerText, String title, String text) {
        TermsAndConditionsFragment termsAndConditionsFragment = TermsAndConditionsFragment.newInstance(headerText, title, text);

        // The four animation arguments set enter, exit, pop-enter and pop-exit. The back-stack
        // entry lets a back press remove the overlay and return here.
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.anim_in_dialog, R.anim.anim_out_dialog, R.anim.anim_in_dialog, R.anim.anim_out_dialog)
                .add(getId(), termsAndConditionsFragment)
                .addToBackStack(TermsAndConditionsFragment.TAG).commit();

        // Only a SignupActivity host is told that a back press is pending; any other host skips
        // this step.
        if (getActivity() instanceof SignupActivity) {
            ((SignupActivity) getActivity()).setBackPressPending();
        }
    }

    /**
     * Each callback clears the error state of its own view whenever its answer changes, whatever
     * the new value is.
     */
    private void setupValidationCallbacks() {
        policy1.setValidatedRadioButtonsCallback(new ValidatedRadioButtonsDescriptionView.IValidatedRadioButtonsDescriptionCallback() {

            @Override
            public void onAnswerChanged(boolean value) {
                policy1.setErrorState(false);
            }
        });

        policy2.setValidatedRadioButtonsCallback(new ValidatedRadioButtonsDescriptionView.IValidatedRadioButtonsDescriptionCallback() {

            @Override
            public void onAnswerChanged(boolean value) {
                policy2.setErrorState(false);
            }
        });

        policy3.setValidatedRadioButtonsCallback(new ValidatedRadioButtonsDescriptionView.IValidatedRadioButtonsDescriptionCallback() {

            @Override
            public void onAnswerChanged(boolean value) {
                policy3.setErrorState(false);
            }
        });

        policy4.setValidatedRadioButtonsCallback(new ValidatedRadioButtonsDescriptionView.IValidatedRadioButtonsDescriptionCallback() {

            @Override
            public void onAnswerChanged(boolean value) {
                policy4.setErrorState(false);
            }
        });

        policy5.setValidatedRadioButtonsCallback(new ValidatedRadioButtonsDescriptionView.IValidatedRadioButtonsDescriptionCallback() {

            @Override
            public void onAnswerChanged(boolean value) {
                policy5.setErrorState(false);
            }
        });

        policy6.setValidatedRadioButtonsCallback(new ValidatedRadioButtonsDescriptionView.IValidatedRadioButtonsDescriptionCallback() {

            @Override
            public void onAnswerChanged(boolean value) {
                policy6.setErrorState(false);
            }
        });
    }

    /**
     * Every policy is prefilled from the profile, so saving keeps the answers left unchanged.
     */
    private void applyDefaultAnswers() {
        // The profile is never null here, because onCreate always stores either the argument or a
        // new UserProfileModelView.
        policy1.setDefaultAnswer(getViewModel().getUserProfileModelView().isPrivacy1());
        policy2.setDefaultAnswer(getViewModel().getUserProfileModelView().isPrivacy2());
        policy3.setDefaultAnswer(getViewModel().getUserProfileModelView().isPrivacy3());
        policy4.setDefaultAnswer(getViewModel().getUserProfileModelView().isPrivacy4());
        policy5.setDefaultAnswer(getViewModel().getUserProfileModelView().isPrivacy5());
        policy6.setDefaultAnswer(getViewModel().getUserProfileModelView().isPrivacy6());
    }

    private void setupDisclosureLinks() {
        // Makes the disclosures part of the consent-detail text clickable in the accent colour;
        // tapping it opens the privacy-information page.
        ViewUtils.setClickableText(disclosuresText,
                getString(R.string.signup_consent_detail),
                getString(R.string.signup_consent_detail_disclosures_text),
                ContextCompat.getColor(getActivity().getApplicationContext(), R.color.colorAccent),
                false,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View widget) {

                        // The same string serves as both the header and the title of the page.
                        showTermsAndConditions(getString(R.string.lead_privacy_information), getString(R.string.lead_privacy_information), getString(R.string.signup_privacy_information_description));
                    }
                });

        // Tapping a description label opens that policy's full text, using the policy name as both
        // header and title; the handlers for policies 1 to 6 differ only by that number.
        policy1Description.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showTermsAndConditions(getString(R.string.signup_policy1), getString(R.string.signup_policy1), getString(R.string.signup_policy1_description));
            }
        });

        policy2Description.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showTermsAndConditions(getString(R.string.signup_policy2), getString(R.string.signup_policy2), getString(R.string.signup_policy2_description));
            }
        });

        policy3Description.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showTermsAndConditions(getString(R.string.signup_policy3), getString(R.string.signup_policy3), getString(R.string.signup_policy3_description));
            }
        });

        policy4Description.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showTermsAndConditions(getString(R.string.signup_policy4), getString(R.string.signup_policy4), getString(R.string.signup_policy4_description));
            }
        });

        policy5Description.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showTermsAndConditions(getString(R.string.signup_policy5), getString(R.string.signup_policy5), getString(R.string.signup_policy5_description));
            }
        });

        policy6Description.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showTermsAndConditions(getString(R.string.signup_policy6), getString(R.string.signup_policy6), getString(R.string.signup_policy6_description));
            }
        });
    }

    /**
     * Writes each view's current accepted state into privacy1 to privacy6 on the view model's
     * profile before the presenter call, so the model holds the on-screen answers when
     * savePrivacySettings runs.
     */
    private void savePrivacySettings() {
        getViewModel().getUserProfileModelView().setPrivacy1(policy1.isAccepted());
        getViewModel().getUserProfileModelView().setPrivacy2(policy2.isAccepted());
        getViewModel().getUserProfileModelView().setPrivacy3(policy3.isAccepted());

        getViewModel().getUserProfileModelView().setPrivacy4(policy4.isAccepted());
        getViewModel().getUserProfileModelView().setPrivacy5(policy5.isAccepted());
        getViewModel().getUserProfileModelView().setPrivacy6(policy6.isAccepted());

        LoadingHelper.getFacade(getActivity()).hide();

        getPresenter().savePrivacySettings();
    }

    @Override
    public void onPrivacySaved() {
        // Called after the presenter reports a finished save; it only dismisses the loading
        // overlay.
        LoadingHelper.getFacade(getActivity()).hide();
    }
}
