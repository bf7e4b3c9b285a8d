/*
 * Consent screen of the booking flow: it shows step progress, three accept-or-decline choices for
 * marketing, profiling and third-party marketing, and links that open policy texts over the
 * current screen. Its BookAppointmentFinalStepBundle comes from the arguments set by newInstance
 * and supplies the toolbar title and step counters. Pressing continue builds a new bundle from
 * those values, the incoming data and the three current choices, and passes it to the host
 * activity. The presenter is bound through the annotation, and the view-interface callbacks have
 * empty bodies.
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
import com.prirazo.yourdigitalcar.presenter.interfaces.IBookAppointmentMoreQuestionPresenter;
import com.prirazo.yourdigitalcar.view.interfaces.IBookAppointmentMoreQuestionView;
import com.prirazo.yourdigitalcar.view.termsandconditions.TermsAndConditionsFragment;
import com.prirazo.yourdigitalcar.view.ui.StaticIndicatorView;
import com.prirazo.yourdigitalcar.view.ui.ValidatedRadioButtonsDescriptionView;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.BackTitleCommand;
import com.prirazo.yourdigitalcar.view.utils.ViewUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.BookAppointmentMoreQuestionViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;
import com.fennelia.android.ui.widget.customfont.CustomFontButton;
import com.fennelia.android.ui.widget.customfont.CustomFontTextView;

@MVPPresenterBinder(
        lifecycle = 0,
        presenter = IBookAppointmentMoreQuestionPresenter.class
)
public class BookAppointmentMoreQuestionFragment extends AMVPPresenterFragment<BookAppointmentMoreQuestionViewModel, IBookAppointmentMoreQuestionPresenter> implements IBookAppointmentMoreQuestionView {

    public final static String TAG = BookAppointmentMoreQuestionFragment.class.getSimpleName();

    private CustomFontTextView marketingLink;
    private CustomFontTextView profileLink;
    private CustomFontTextView otherMarketingLink;
    private CustomFontTextView disclosuresLink;

    private StaticIndicatorView indicatorView;

    /**
     * Set in onCreate and null only when the fragment has no arguments; onCreateOptionsMenu and
     * onViewCreated use it without a null check.
     */
    private BookAppointmentFinalStepBundle bundle;

    private ValidatedRadioButtonsDescriptionView marketingValidation;
    private ValidatedRadioButtonsDescriptionView profileValidation;
    private ValidatedRadioButtonsDescriptionView otherMarketingValidation;

    private CustomFontButton continueButton;

    /**
     * Adds the policy fragment into this fragment's own container instead of replacing it, so this
     * screen and its choices stay underneath. The back-stack entry lets the back button remove it,
     * and the four animations cover enter, exit and their reverse on pop.
     */
    private void showTermsAndConditions(String secondPartDate, String title, String description) {
        TermsAndConditionsFragment termsAndConditionsFragment = TermsAndConditionsFragment.newInstance(secondPartDate, title, description);
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.anim_in_dialog, R.anim.anim_out_dialog, R.anim.anim_in_dialog, R.anim.anim_out_dialog)
                .add(getId(), termsAndConditionsFragment)
                .addToBackStack(TermsAndConditionsFragment.TAG)
                .commit();
    }

    /**
     * Builds a new bundle rather than changing the incoming one. It copies the step position, step
     * count, title and data, and adds each toggle's isAccepted value. Tracking info is not copied,
     * so it is null on the result.
     */
    private void submitBundle() {
        BookAppointmentFinalStepBundle bookAppointmentFinalStepBundle = new BookAppointmentFinalStepBundle();
        bookAppointmentFinalStepBundle.setCurrentStep(bundle.getCurrentStep());
        bookAppointmentFinalStepBundle.setStepCount(bundle.getStepCount());
        bookAppointmentFinalStepBundle.setTitleName(bundle.getTitleName());
        bookAppointmentFinalStepBundle.setData(bundle.getData());
        bookAppointmentFinalStepBundle.setConsensusMarketing(marketingValidation.isAccepted());
        bookAppointmentFinalStepBundle.setConsensusProfiling(profileValidation.isAccepted());
        bookAppointmentFinalStepBundle.setConsensusThirdPartiesMarketing(otherMarketingValidation.isAccepted());
        ((IBookAppointmentMoreQuestionBinder) getActivity()).submitFinalStep(bookAppointmentFinalStepBundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Same key that newInstance writes.
            bundle = getArguments().getParcelable("BUNDLE_DATA_MODEL");
        }

        // Enables onCreateOptionsMenu, which is where the toolbar title from the bundle is set.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        ToolbarHelper.getFacade(getActivity()).show(TAG, new BackTitleCommand(bundle.getTitleName()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_book_appointment_more_question, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        indicatorView = view.findViewById(R.id.more_question_indicator_view);

        // The indicator's count and selected step come straight from the bundle, with no
        // adjustment.
        indicatorView.setCount(bundle.getStepCount());
        indicatorView.setSelectedStep(bundle.getCurrentStep());

        marketingLink = view.findViewById(R.id.more_question_link_marketing);
        marketingLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each policy link passes the same title twice, once as secondPartDate and once as
                // title, followed by its own description.
                showTermsAndConditions(getString(R.string.marketing_policy_title), getString(R.string.marketing_policy_title), getString(R.string.marketing_policy_description));
            }
        });

        profileLink = view.findViewById(R.id.more_question_link_profile);
        profileLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTermsAndConditions(getString(R.string.profilation_policy_title), getString(R.string.profilation_policy_title), getString(R.string.profilation_policy_description));
            }
        });

        otherMarketingLink = view.findViewById(R.id.more_question_link_other_marketing);
        otherMarketingLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTermsAndConditions(getString(R.string.third_part_policy_title), getString(R.string.third_part_policy_title), getString(R.string.third_part_policy_description));
            }
        });

        disclosuresLink = view.findViewById(R.id.more_question_link_disclosures);
        // ViewUtils.setClickableText receives the consent text, the disclosures text, the accent
        // colour and a listener that opens the privacy information.
        ViewUtils.setClickableText(disclosuresLink, getString(R.string.book_test_drive_step3_field_consent_text),
                getString(R.string.book_test_drive_step3_field_disclosures_text),
                ContextCompat.getColor(getActivity().getApplicationContext(), R.color.colorAccent),
                false,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTermsAndConditions(getString(R.string.lead_privacy_information), getString(R.string.lead_privacy_information), getString(R.string.lead_privacy_information_description));
                    }
                }
        );

        // These three views are read only when continue is pressed, so their state at that moment
        // is what gets submitted.
        marketingValidation = view.findViewById(R.id.more_question_validation_marketing);
        profileValidation = view.findViewById(R.id.more_question_validation_profile);
        otherMarketingValidation = view.findViewById(R.id.more_question_validation_other_marketing);

        continueButton = view.findViewById(R.id.more_question_continue_btn);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitBundle();
            }
        });
    }

    /**
     * Stores the bundle under the key that onCreate reads; creating the fragment any other way
     * leaves bundle null.
     */
    public static BookAppointmentMoreQuestionFragment newInstance(@NonNull BookAppointmentFinalStepBundle bookAppointmentFinalStepBundle) {
        Bundle argument = new Bundle();
        argument.putParcelable("BUNDLE_DATA_MODEL", bookAppointmentFinalStepBundle);
        BookAppointmentMoreQuestionFragment bookAppointmentMoreQuestionFragment = new BookAppointmentMoreQuestionFragment();
        bookAppointmentMoreQuestionFragment.setArguments(argument);
        return bookAppointmentMoreQuestionFragment;
    }

    /**
     * These three view methods have empty bodies, so calls to them show nothing.
     */
    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showNetworkError(String message, Throwable throwable) {

    }

    @Override
    public void showFailure(String message, Throwable throwable) {

    }
}
