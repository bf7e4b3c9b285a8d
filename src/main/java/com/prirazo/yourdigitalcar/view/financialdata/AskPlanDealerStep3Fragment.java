/*
 * Runs the third step of the dealer request: it shows four consent choices with policy links, and
 * on submit it copies the answers into the request bundle and passes it to the presenter.
 * newInstance packs the bundle and two tracking strings into the arguments, which onCreate reads
 * back, and onViewCreated wires the links, radio views and submit button. The presenter reports
 * back through showAppointmentConfirmation, which replaces this screen with the completed screen,
 * or through showFailure and showNetworkError, whose dialogs call back into the retry and auth
 * handlers. showMessage closes any open retry dialog.
 */
package com.prirazo.yourdigitalcar.view.financialdata;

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
import com.prirazo.yourdigitalcar.model.local.financialdata.AskPlanDealerBundle;
import com.prirazo.yourdigitalcar.presenter.financialdata.AskPlanDealerStep3Presenter;
import com.prirazo.yourdigitalcar.presenter.interfaces.IAskPlanDealerStep3Presenter;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.dialog.generic.ErrorRetryFragment;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.IAskPlanDealerStep3View;
import com.prirazo.yourdigitalcar.view.termsandconditions.TermsAndConditionsFragment;
import com.prirazo.yourdigitalcar.view.ui.ValidatedRadioButtonsDescriptionView;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.BackTitleCommand;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorLabelUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.utils.ViewUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.AskPlanDealerStep3ViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;
import com.fennelia.android.ui.widget.customfont.CustomFontButton;
import com.fennelia.android.ui.widget.customfont.CustomFontTextView;

@MVPPresenterBinder (
        presenter = AskPlanDealerStep3Presenter.class,
        lifecycle = 0
)
public class AskPlanDealerStep3Fragment extends AMVPPresenterFragment<AskPlanDealerStep3ViewModel, IAskPlanDealerStep3Presenter> implements IAskPlanDealerStep3View, ErrorRetrySingleButtonListener,
        ErrorAuthSingleButtonListener {

    public static final String TAG = "AskPlanDealerStep3Fragment";

    private TextView marketingLink, profileLink, otherMarketingLink, disclaimer;
    private TextView disclosuresLink;
    // Each of the four views holds one yes/no consent answer that submitForm reads with
    // isAccepted.
    private ValidatedRadioButtonsDescriptionView validatedVat, validationMarketing, validationProfile, validationOtherMarketing;
    private Button submitButton;
    // Set in onCreate and handed to the completed screen; submitForm fills the bundle fetched from
    // the arguments instead.
    private AskPlanDealerBundle bundle;

    private String trackingVehicleName;
    private String trackingVehicleMvs;

    private void submitForm() {
        // Answers map to the bundle as VAT to dealerOpen, profile to leasingAvailable, marketing
        // to financeAvailable and other marketing to insuranceIncluded.
        AskPlanDealerBundle bundle = getArguments().getParcelable("data_bundle");
        bundle.setDealerOpen(validatedVat.isAccepted());
        bundle.setLeasingAvailable(validationProfile.isAccepted());
        bundle.setFinanceAvailable(validationMarketing.isAccepted());
        bundle.setInsuranceIncluded(validationOtherMarketing.isAccepted());

        // The overlay shown here is hidden again in showFailure, showNetworkError or
        // onDestroyView.
        LoadingHelper.getFacade(getActivity()).show();
        getPresenter().setBundle(bundle);
    }

    @Override
    public void showFailure(String text, Throwable throwable) {
        LoadingHelper.getFacade(getActivity()).hide();
        // The tag lookup keeps a second retry dialog from stacking on one already shown. The
        // message shown comes from the throwable through ErrorLabelUtils, and the call code is 0.
        if(getActivity().getSupportFragmentManager().findFragmentByTag(ErrorRetryFragment.TAG) == null) {
            ErrorRetryFragment.showInContainer(this, ErrorLabelUtils.getErrorMessage(getActivity(), throwable), 0, this);
        }
    }

    @Override
    public void showNetworkError(String s, Throwable throwable) {
        LoadingHelper.getFacade(getActivity()).hide();
        ErrorAuthUtils.showAuthError(this, throwable, this);
    }

    @Override
    public void showMessage(String s) {
        // Finds the retry dialog by its tag and removes it if present.
        Fragment dialog = getActivity().getSupportFragmentManager().findFragmentByTag(ErrorRetryFragment.TAG);
        if(dialog != null) {
            getActivity().getSupportFragmentManager().beginTransaction().remove(dialog).commit();
        }
    }

    @Override
    public void showAppointmentConfirmation() {
        // The completed screen replaces this form without a back stack entry, so Back does not
        // return to the submitted form.
        getActivity().getSupportFragmentManager().beginTransaction().replace(getId(), AskPlanDealerCompletedFragment.newInstance(bundle, trackingVehicleName, trackingVehicleMvs), AskPlanDealerCompletedFragment.TAG ).commit();
    }

    @Override
    public void onErrorRetryButtonClick(String errorCode, int callCode) {
        // Loading is shown only for error codes the utility approves before the presenter repeats
        // its network call.
        if (ErrorRetryUtils.shouldShowLoading(errorCode)) {
            LoadingHelper.getFacade(getActivity()).show();
        }
        getPresenter().retryNetworkCall();
    }

    @Override
    public void onErrorAuthButtonClick(int callCode) {
        // Auth error handling is left to the utility with the hosting activity.
        ErrorAuthUtils.handleAuthError(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ask_about_plan_step_3, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        marketingLink = (CustomFontTextView) view.findViewById(R.id.ask_dealer_step3_link_marketing);
        marketingLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same string serves as both the policy title and the dialog title; the same
                // pattern is used for each policy link.
                showPolicyDialog(getString(R.string.marketing_policy_title), getString(R.string.marketing_policy_title), getString(R.string.marketing_policy_description));
            }
        });
        profileLink = (CustomFontTextView) view.findViewById(R.id.ask_dealer_step3_link_profile);
        profileLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPolicyDialog(getString(R.string.profilation_policy_title), getString(R.string.profilation_policy_title), getString(R.string.profilation_policy_description));
            }
        });
        otherMarketingLink = (CustomFontTextView) view.findViewById(R.id.ask_dealer_step3_link_other_marketing);
        otherMarketingLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPolicyDialog(getString(R.string.third_part_policy_title), getString(R.string.third_part_policy_title), getString(R.string.third_part_policy_description));
            }
        });
        disclosuresLink = (CustomFontTextView) view.findViewById(R.id.ask_dealer_step3_link_disclosures);
        // Builds the consent text with a clickable part coloured with the accent colour; tapping
        // it opens the privacy information dialog.
        ViewUtils.setClickableText(disclosuresLink,
                getString(R.string.ask_dealer_step3_field_consent_text),
                getString(R.string.ask_dealer_step3_field_disclosures_text),
                ContextCompat.getColor(getActivity().getApplicationContext(), R.color.colorAccent),
                false,
                new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPolicyDialog(getString(R.string.lead_privacy_information), getString(R.string.lead_privacy_information), getString(R.string.lead_privacy_information_description));
            }
        });

        validatedVat      = view.findViewById(R.id.ask_dealer_validation_vat);
        validationMarketing      = view.findViewById(R.id.validation_marketing);
        validationProfile      = view.findViewById(R.id.validation_profile);
        validationOtherMarketing      = view.findViewById(R.id.validation_other_marketing);

        disclaimer = view.findViewById(R.id.ask_dealer_disclaimer);
        disclaimer.setText(getString(R.string.ask_dealer_step3_disclaimer));

        // The VAT choice starts with false as its default answer.
        validatedVat.setDefaultAnswer(false);

        submitButton      = (CustomFontButton) view.findViewById(R.id.ask_dealer_btn);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        bundle = getArguments().getParcelable("data_bundle");
        trackingVehicleName = getArguments().getString("tracking_vehicle_name");
        trackingVehicleMvs = getArguments().getString("tracking_vehicle_mvs");


        // Tracking is sent only when the bundle is not marked selected, with step index 3.
        if (!bundle.isSelected()) {
            TrackingUtils.trackLeadStep(TrackingSections.formatWithMarket("acme:%s:contact:test-drive-request"), trackingVehicleMvs, trackingVehicleName, "lead:test-drive-request", "test-drive-request", 3);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        ToolbarHelper.getFacade(getActivity()).show(TAG, new BackTitleCommand(getString(R.string.toolbar_title_ask_about_financial_plan)));
    }

    @Override
    public void onDestroyView() {
        // Hides a loading overlay left by a pending submit before the view is destroyed.
        LoadingHelper.getFacade(getActivity()).hide();
        super.onDestroyView();
    }

    private void showPolicyDialog(String policyTitle, String title, String description) {
        TermsAndConditionsFragment termsAndConditionsFragment = TermsAndConditionsFragment.newInstance(policyTitle, title, description);
        // The policy screen is added over this form with dialog animations for enter, exit and
        // back stack pops, so Back closes it and returns to the form.
        getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.anim_in_dialog, R.anim.anim_out_dialog, R.anim.anim_in_dialog, R.anim.anim_out_dialog).add(getId(), termsAndConditionsFragment).addToBackStack(TermsAndConditionsFragment.TAG).commit();
    }

    // Keys written here are the ones onCreate and submitForm read back.
    public static AskPlanDealerStep3Fragment newInstance(AskPlanDealerBundle bundle, String trackingVehicleName, String trackingVehicleMvs) {
        AskPlanDealerStep3Fragment fragment = new AskPlanDealerStep3Fragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("data_bundle", bundle);
        arguments.putString("tracking_vehicle_name", trackingVehicleName);
        arguments.putString("tracking_vehicle_mvs", trackingVehicleMvs);
        fragment.setArguments(arguments);
        return fragment;
    }

}
