/*
 * Shows a consent step of the quote flow: three mandatory radio-button consents, four links that
 * open a terms screen, and a step indicator. The quote bundle comes in through the fragment
 * arguments and is read in onCreate. When the button is pressed on a valid form, the three consent
 * answers are written into the bundle, a loading overlay is shown and the bundle goes to the
 * presenter. The view callbacks below hide the overlay, pass the bundle to the host activity, or
 * raise retry or auth error dialogs with this fragment as their button listener.
 */
package com.prirazo.yourdigitalcar.view.getquote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.presenter.getquote.GetQuoteStep4Presenter;
import com.prirazo.yourdigitalcar.presenter.interfaces.IGetQuoteStep4Presenter;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.ObjectUtils;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.IGetQuoteStep4View;
import com.prirazo.yourdigitalcar.view.termsandconditions.TermsAndConditionsFragment;
import com.prirazo.yourdigitalcar.view.ui.StaticIndicatorView;
import com.prirazo.yourdigitalcar.view.ui.ValidatedRadioButtonsDescriptionView;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.BackTitleCommand;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.utils.ViewUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.GetQuoteStep4ViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;
import com.fennelia.android.ui.widget.customfont.CustomFontButton;
import com.fennelia.android.ui.widget.customfont.CustomFontTextView;

@MVPPresenterBinder(presenter = GetQuoteStep4Presenter.class, lifecycle = 0)
public class GetQuoteStep4Fragment extends AMVPPresenterFragment<GetQuoteStep4ViewModel, IGetQuoteStep4Presenter> implements IGetQuoteStep4View, ErrorRetrySingleButtonListener, ErrorAuthSingleButtonListener {

    public static final String TAG = "GetQuoteStep4Fragment";

    /**
     * Shared quote model for this step. It is read from the arguments in onCreate, gets the
     * consent flags on submit, and is then passed to the presenter and to the host activity.
     */
    private GetQuoteBundle quoteBundle;

    private StaticIndicatorView indicatorView;
    private CustomFontTextView linkMarketing;
    private CustomFontTextView linkProfile;
    private CustomFontTextView linkOtherMarketing;
    private CustomFontTextView linkDisclosures;

    private ValidatedRadioButtonsDescriptionView validationMarketing;
    private ValidatedRadioButtonsDescriptionView validationProfile;
    private ValidatedRadioButtonsDescriptionView validationOtherMarketing;

    private CustomFontButton getQuoteButton;

    /**
     * Calls validate on all three fields without stopping at the first failure, so every field is
     * validated on each submit. The result is true only when all three pass.
     */
    private boolean isFormValid() {
        boolean valid = true;
        if(!validationMarketing.validate())
            valid = false;

        if(!validationProfile.validate())
            valid = false;

        if(!validationOtherMarketing.validate())
            valid = false;

        return valid;
    }

    /**
     * Uses the consent fields, so it must run after they are looked up in onViewCreated and before
     * any submit calls validate.
     */
    private void setFieldsMandatory() {
        validationMarketing.setMandatory(true);
        validationProfile.setMandatory(true);
        validationOtherMarketing.setMandatory(true);
    }

    @Override
    public void onErrorAuthButtonClick(int requestCode) {
        // Hands the auth error button straight to ErrorAuthUtils with the host activity.
        ErrorAuthUtils.handleAuthError(getActivity());
    }

    @Override
    public void onErrorRetryButtonClick(String message, int requestCode) {
        // Shows the overlay again only when ErrorRetryUtils says the message needs it, because
        // showFailure hid it before the dialog appeared. Then the presenter repeats its network
        // call.
        if (ErrorRetryUtils.shouldShowLoading(message)) {
            LoadingHelper.getFacade(getActivity()).show();
        }

        getPresenter().retryNetworkCall();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called. onCreate runs again when the fragment is
        // recreated, so the bundle is re-read and the lead-complete tracking is built each time.
        // getArguments must hold the bundle that newInstance stored under the same key.
        setHasOptionsMenu(true);

        //READ ARGUMENTS
        quoteBundle = getArguments().getParcelable("data_model_get_quote");

        //SEND TRACKING COMPLETE
        TrackingUtils.buildLeadCompleteData(quoteBundle.getTrackingInfo().getSiteSection(), quoteBundle.getTrackingInfo().getSiteSubSection(), quoteBundle.getTrackingInfo().getTrackingPageName(), quoteBundle.getTrackingInfo().getBrand(), quoteBundle.getTrackingInfo().getVehicleName(), quoteBundle.getTrackingInfo().getVehicleMvs());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The title formats the quote section string with the vehicle name. quoteBundle is already
        // set here, because onCreate runs before the menu is created.
        ToolbarHelper.getFacade(getActivity()).show(TAG, new BackTitleCommand(String.format(getString(R.string.section_title_get_quote), quoteBundle.getVehicleName())));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_get_quote_step_4, container, false);
    }

    @Override
    public void onDestroyView() {
        // Hides the overlay before the view goes away, so one shown on submit or retry does not
        // stay on screen after leaving this step.
        LoadingHelper.getFacade(getActivity()).hide();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //INDICATOR VIEW
        indicatorView = view.findViewById(R.id.static_indicator_view);
        // Step count and selected step both come from the bundle, so the indicator matches
        // whatever position the flow gave this step.
        indicatorView.setCount(quoteBundle.getStepCount());
        indicatorView.setSelectedStep(quoteBundle.getCurrentStep());

        //MARKETING LINK
        linkMarketing = view.findViewById(R.id.get_quote_step4_link_marketing);
        // Each policy link opens the terms screen with the same string as both dialog title and
        // title, plus that policy's description.
        linkMarketing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTermsDialog(getString(R.string.marketing_policy_title), getString(R.string.marketing_policy_title), getString(R.string.marketing_policy_description));
            }
        });

        //PROFILING LINK
        linkProfile = view.findViewById(R.id.get_quote_step4_link_profile);
        linkProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTermsDialog(getString(R.string.profilation_policy_title), getString(R.string.profilation_policy_title), getString(R.string.profilation_policy_description));

            }
        });

        //OTHER MARKETING LINK
        linkOtherMarketing = view.findViewById(R.id.get_quote_step4_link_other_marketing);
        linkOtherMarketing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTermsDialog(getString(R.string.third_part_policy_title), getString(R.string.third_part_policy_title), getString(R.string.third_part_policy_description));
            }
        });

        //DISCLOSURES LINK
        linkDisclosures = view.findViewById(R.id.get_quote_step4_link_disclosures);
        // Passes the consent text and the disclosures text to ViewUtils.setClickableText with the
        // accent colour and a listener that opens the privacy information terms screen.
        ViewUtils.setClickableText(linkDisclosures, getString(R.string.get_quote_step4_field_consent_text), getString(R.string.get_quote_step4_field_disclosures_text), ContextCompat.getColor(getActivity().getApplicationContext(), R.color.colorAccent), false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTermsDialog(getString(R.string.lead_privacy_information), getString(R.string.lead_privacy_information), getString(R.string.lead_privacy_information_description));
            }
        });

        //VALIDATED FIELDS CONSENTS
        validationMarketing = view.findViewById(R.id.validation_marketing);
        validationProfile = view.findViewById(R.id.validation_profile);
        validationOtherMarketing = view.findViewById(R.id.validation_other_marketing);

        // Must follow the lookups above. onViewCreated runs for each new view, so the fields are
        // marked mandatory again every time.
        setFieldsMandatory();

        getQuoteButton = view.findViewById(R.id.get_quote_btn);
        getQuoteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An invalid form does nothing. A valid one shows the overlay, which stays until
                // showQuoteSubmitted, showFailure, showNetworkError or onDestroyView hides it.
                if(isFormValid()) {
                    quoteBundle.setMarketingActivityAccepted(validationMarketing.isAccepted());
                    quoteBundle.setProfilingActivityAccepted(validationProfile.isAccepted());
                    quoteBundle.setThirdPartComunicationAccepted(validationOtherMarketing.isAccepted());
                    LoadingHelper.getFacade(getActivity()).show();
                    getPresenter().setQuoteBundle(quoteBundle);
                }
            }
        });

    }

    /**
     * Hands the host activity the bundle returned by ObjectUtils.copyParcelable for quoteBundle.
     * The cast throws ClassCastException if the activity does not implement IGetQuoteBinder. The
     * overlay is not hidden here.
     */
    @Override
    public void showQuoteSummary() {
        //REPLACE BUNDLE
        IGetQuoteBinder.class.cast(getActivity()).setQuoteBundle(ObjectUtils.copyParcelable(quoteBundle, GetQuoteBundle.CREATOR));
    }

    @Override
    public void showQuoteSubmitted() {
        LoadingHelper.getFacade(getActivity()).hide();
    }

    /**
     * Adds the terms screen on top of this step instead of replacing it, and records it on the
     * back stack under the terms tag, so Back removes it and shows this step again. The four
     * animations are enter, exit and their back-stack pop counterparts.
     */
    private void showTermsDialog(String dialogTitle, String title, String info) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.anim_in_dialog, R.anim.anim_out_dialog, R.anim.anim_in_dialog, R.anim.anim_out_dialog);
        TermsAndConditionsFragment fragment = TermsAndConditionsFragment.newInstance(dialogTitle, title, info);
        // getId() is the id of the container this fragment was placed in, so the terms screen
        // lands in that same container.
        transaction.add(getId(), fragment).addToBackStack(TermsAndConditionsFragment.TAG).commit();
    }

    @Override
    public void showFailure(String error, Throwable throwable) {
        // Hides the overlay first, so the retry dialog is not covered by it.
        LoadingHelper.getFacade(getActivity()).hide();
        ErrorRetryUtils.showRetryError(this, error, throwable, this);
    }

    @Override
    public void showNetworkError(String error, Throwable throwable) {
        // Network errors hide the overlay and open the auth error dialog, not the retry dialog.
        LoadingHelper.getFacade(getActivity()).hide();
        ErrorAuthUtils.showAuthError(this, throwable, this);
    }

    @Override
    public void showMessage(String error) {
        // Leaves the overlay as it is.
        ErrorRetryUtils.showMessage(this, error);
    }

    /**
     * Stores the bundle under the key that onCreate reads. A fragment built any other way has null
     * arguments, and onCreate then throws.
     */
    public static GetQuoteStep4Fragment newInstance(GetQuoteBundle bundle) {
        GetQuoteStep4Fragment fragment = new GetQuoteStep4Fragment();

        //Packs the parameters in a bundle
        Bundle args = new Bundle();
        args.putParcelable("data_model_get_quote", bundle);
        fragment.setArguments(args);

        return fragment;
    }
}
