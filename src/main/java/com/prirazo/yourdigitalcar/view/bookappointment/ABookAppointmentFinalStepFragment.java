/*
 * Final screen of the appointment wizard: it collects three consent choices and hands them to the
 * presenter. onCreate reads the step bundle from the fragment arguments, which createArguments
 * stores under the same key, and records the lead step for tracking. onViewCreated finds the views
 * and wires four links that open a terms screen over this one. onActivityCreated wires the
 * continue button, which copies the consents into the bundle, shows the loading overlay and passes
 * the bundle to the presenter. The presenter answers through the view callbacks, which hide the
 * overlay or show retry or auth dialogs. The dialog buttons come back to onErrorRetryButtonClick
 * and onErrorAuthButtonClick. The class is abstract, so a concrete subclass is what gets
 * instantiated.
 */
package com.prirazo.yourdigitalcar.view.bookappointment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.presenter.interfaces.IBookAppointmentFinalStepPresenter;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.IBookAppointmentFinalStepView;
import com.prirazo.yourdigitalcar.view.termsandconditions.TermsAndConditionsFragment;
import com.prirazo.yourdigitalcar.view.ui.ValidatedRadioButtonsDescriptionView;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.BackTitleCommand;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.utils.KeyboardUtils;
import com.prirazo.yourdigitalcar.view.utils.ViewUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.BookAppointmentFinalStepViewModel;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;
import com.fennelia.android.ui.widget.customfont.CustomFontTextView;

/**
 * Step 5 (final one) of the book appointment wizard.
 */
public abstract class ABookAppointmentFinalStepFragment extends AMVPPresenterFragment<BookAppointmentFinalStepViewModel,
        IBookAppointmentFinalStepPresenter> implements IBookAppointmentFinalStepView, ErrorRetrySingleButtonListener,
        ErrorAuthSingleButtonListener {
    /**
     * Used as the toolbar key in onCreateOptionsMenu and as the fragment tag when the activity
     * shows this step.
     */
    public static final String TAG = ABookAppointmentFinalStepFragment.class.getSimpleName();

    private CustomFontTextView linkMarketing;
    private CustomFontTextView linkProfile;
    private CustomFontTextView linkOtherMarketing;
    private CustomFontTextView linkDisclosures;

    private ValidatedRadioButtonsDescriptionView marketingValidation;
    private ValidatedRadioButtonsDescriptionView profileValidation;
    private ValidatedRadioButtonsDescriptionView otherMarketingValidation;
    private View continueButton;

    /**
     * Filled in onCreate from the "data_model_book_appointment" argument. The toolbar title,
     * tracking and the continue click all dereference it without a null check, so the arguments
     * must come from createArguments.
     */
    protected BookAppointmentFinalStepBundle bundle;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The toolbar title comes from the bundle. This works because the options menu is only
        // created after onCreate has run and set the bundle.
        ToolbarHelper.getFacade(getActivity()).show(TAG, new BackTitleCommand(bundle.getTitleName()));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_book_appointment_step5, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // One listener variable is reassigned for each link. Each anonymous listener is created
        // before the reassignment, so each link keeps its own dialog content.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The policy title is passed twice, once as the dialog title and once as its
                // toolbar title.
                showTermsDialog(getString(R.string.marketing_policy_title),
                        getString(R.string.marketing_policy_title),
                        getString(R.string.marketing_policy_description));
            }
        };
        linkMarketing = view.findViewById(R.id.more_question_link_marketing);
        linkMarketing.setOnClickListener(onClickListener);

        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTermsDialog(getString(R.string.profilation_policy_title),
                        getString(R.string.profilation_policy_title),
                        getString(R.string.profilation_policy_description));
            }
        };
        linkProfile = view.findViewById(R.id.more_question_link_profile);
        linkProfile.setOnClickListener(onClickListener);

        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTermsDialog(getString(R.string.third_part_policy_title),
                        getString(R.string.third_part_policy_title),
                        getString(R.string.third_part_policy_description));
            }
        };
        linkOtherMarketing = view.findViewById(R.id.more_question_link_other_marketing);
        linkOtherMarketing.setOnClickListener(onClickListener);

        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTermsDialog(getString(R.string.lead_privacy_information),
                        getString(R.string.lead_privacy_information),
                        getString(R.string.lead_privacy_information_description));
            }
        };
        linkDisclosures = view.findViewById(R.id.more_question_link_disclosures);
        // The disclosures link does not get a plain view click listener. Instead, the fourth
        // listener goes to ViewUtils.setClickableText, together with the consent text, the
        // disclosures text and the accent colour resolved from the application context.
        ViewUtils.setClickableText(linkDisclosures,
                getString(R.string.book_test_drive_step3_field_consent_text),
                getString(R.string.book_test_drive_step3_field_disclosures_text),
                ContextCompat.getColor(getActivity().getApplicationContext(), R.color.colorAccent),
                false,
                onClickListener);

        marketingValidation = view.findViewById(R.id.more_question_validation_marketing);
        profileValidation = view.findViewById(R.id.more_question_validation_profile);
        otherMarketingValidation = view.findViewById(R.id.more_question_validation_other_marketing);

        continueButton = view.findViewById(R.id.book_appointment_btn_continue);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The listener is attached here rather than in onViewCreated. It relies on the validation
        // views and continueButton that onViewCreated has already looked up.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(getActivity());
                // The consents are read at click time, so the latest radio choice of each group is
                // what reaches the presenter.
                bundle.setConsensusMarketing(marketingValidation.isAccepted());
                bundle.setConsensusProfiling(profileValidation.isAccepted());
                bundle.setConsensusThirdPartiesMarketing(otherMarketingValidation.isAccepted());
                // The overlay shown here is hidden again in showNetworkError and
                // showBookingConfirmed, and on destroy.
                LoadingHelper.getFacade(getActivity()).show();
                // This is the only hand-off from this screen. The outcome arrives through the view
                // callbacks below.
                getPresenter().setBundle(bundle);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this flag, onCreateOptionsMenu would not be called and the toolbar title would
        // never be set.
        setHasOptionsMenu(true);

        if (getArguments() != null) {
            // The key must match the one used in createArguments. If there are no arguments, the
            // bundle stays null.
            bundle = getArguments().getParcelable("data_model_book_appointment");
        }

        // onCreate runs again when the fragment is recreated, so this tracking call fires once per
        // creation, not once per booking.
        TrackingUtils.trackLeadStep(bundle.getTrackingInfo().getTrackingPageName(), bundle.getTrackingInfo()
                .getVehicleMvs(), bundle.getTrackingInfo().getVehicleName(), bundle.getTrackingInfo().getFormName(),
                bundle.getTrackingInfo().getLeadName(), bundle.getTrackingInfo().getStepName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the loading overlay in case the screen is left while a request is still pending.
        LoadingHelper.hideLoading(getActivity());
    }

    @Override
    public void showNetworkError(String messageError, Throwable throwable) {
        // A network error is shown as an auth error dialog. Its button leads to
        // onErrorAuthButtonClick.
        LoadingHelper.getFacade(getActivity()).hide();
        ErrorAuthUtils.showAuthError(this, throwable, this);
    }

    @Override
    public void showFailure(final String messageError, final Throwable throwable) {
        // The retry dialog's button leads to onErrorRetryButtonClick.
        ErrorRetryUtils.showRetryError(this, messageError, throwable, this);
    }

    @Override
    public void showBookingConfirmed() {
        LoadingHelper.getFacade(getActivity()).hide();
    }

    @Override
    public void showMessage(String message) {
        ErrorRetryUtils.showMessage(this, message);
    }

    @Override
    public void onErrorRetryButtonClick(String messageError, int errorCode) {
        // Both the message and the error code are ignored. The presenter is simply asked to repeat
        // its network call.
        getPresenter().retryNetworkCall();
    }

    @Override
    public void onErrorAuthButtonClick(int errorCode) {
        ErrorAuthUtils.handleAuthError(getActivity());
    }

    private void showTermsDialog(String title, String toolbarTitle, String description) {
        // The terms fragment is added on top, not swapped in, inside this fragment's own container
        // (getId()). This screen therefore stays underneath, and its state is kept. The back stack
        // entry lets Back remove the terms screen. The four animations cover enter, exit, pop
        // enter and pop exit.
        TermsAndConditionsFragment termsDialog = TermsAndConditionsFragment.newInstance(title, toolbarTitle, description);
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.anim_in_dialog, R.anim.anim_out_dialog, R.anim.anim_in_dialog, R.anim.anim_out_dialog)
                .add(getId(), termsDialog)
                .addToBackStack(TermsAndConditionsFragment.TAG)
                .commit();
    }

    @NonNull
    protected static Bundle createArguments(BookAppointmentFinalStepBundle bundle) {
        // The same key is read back in onCreate.
        Bundle arguments = new Bundle();
        arguments.putParcelable("data_model_book_appointment", bundle);
        return arguments;
    }
}
