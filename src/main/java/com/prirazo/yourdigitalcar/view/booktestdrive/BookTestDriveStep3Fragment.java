/*
 * Shows the last step of the test-drive or info-request flow: four consent radio groups, links
 * that open policy texts, and a submit button. onCreate stores the argument bundle, passed through
 * ObjectUtils.copyParcelable, in a field. That field sets the toolbar title, the step indicator
 * and the button label. On submit, the parcelable is read from the arguments again, given the four
 * consent answers, and passed to the presenter while a loading overlay shows.
 * showTestDriveConfirmation, showFailure and showNetworkError each hide that overlay; confirmation
 * passes the field bundle on to the host activity, which must implement IBookTestDriveBinder.
 */
package com.prirazo.yourdigitalcar.view.booktestdrive;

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
import com.prirazo.yourdigitalcar.model.local.booktestdrive.BookTestDriveBundle;
import com.prirazo.yourdigitalcar.presenter.booktestdrive.BookTestDriveStep3Presenter;
import com.prirazo.yourdigitalcar.presenter.interfaces.IBookTestDriveStep3Presenter;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.ObjectUtils;
import com.prirazo.yourdigitalcar.view.dialog.generic.ErrorRetryFragment;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.IBookTestDriveStep3View;
import com.prirazo.yourdigitalcar.view.termsandconditions.TermsAndConditionsFragment;
import com.prirazo.yourdigitalcar.view.ui.StaticIndicatorView;
import com.prirazo.yourdigitalcar.view.ui.ValidatedRadioButtonsDescriptionView;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.BackTitleCommand;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.utils.ViewUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.BookTestDriveStep3ViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;
import com.fennelia.android.ui.widget.customfont.CustomFontButton;
import com.fennelia.android.ui.widget.customfont.CustomFontTextView;

import org.apache.commons.lang3.StringUtils;

@MVPPresenterBinder(lifecycle = 0, presenter = BookTestDriveStep3Presenter.class)
public class BookTestDriveStep3Fragment extends AMVPPresenterFragment<BookTestDriveStep3ViewModel, IBookTestDriveStep3Presenter> implements IBookTestDriveStep3View, ErrorRetrySingleButtonListener, ErrorAuthSingleButtonListener {

    /**
     * Also the key under which this fragment's toolbar is shown in onCreateOptionsMenu.
     */
    public static final String TAG = "BookTestDriveStep3Fragment";
    private StaticIndicatorView stepIndicator;
    private TextView linkMarketing;
    private TextView linkProfile;
    private TextView linkOtherMarketing;
    private TextView linkDisclosures;
    private ValidatedRadioButtonsDescriptionView vatValidation;
    private ValidatedRadioButtonsDescriptionView marketingValidation;
    private ValidatedRadioButtonsDescriptionView profileValidation;
    private ValidatedRadioButtonsDescriptionView otherMarketingValidation;
    private Button bookTestDriveButton;
    /**
     * Set in onCreate and read for the title, step indicator, button text and confirmation;
     * submitBookTestDrive writes the consent answers to the argument parcelable, not to this
     * field.
     */
    private BookTestDriveBundle bundle;

    /**
     * Uses add rather than replace on this fragment's own container, so this fragment and its
     * radio selections stay beneath the policy screen. The same dialog animations are used for
     * enter, exit and pop, and the back-stack entry lets Back remove the policy screen. The title
     * string is passed as both title and header by every caller.
     */
    private void showPolicyDocument(String title, String header, String description) {
        Fragment mTermsAndConditionsFragment = TermsAndConditionsFragment.newInstance(title, header, description);
        getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.anim_in_dialog, R.anim.anim_out_dialog, R.anim.anim_in_dialog, R.anim.anim_out_dialog).add(this.getId(), mTermsAndConditionsFragment).addToBackStack(TermsAndConditionsFragment.TAG).commit();
    }

    /**
     * Relies on onViewCreated having run, because it reads the four radio groups, which are only
     * assigned there; it is reachable only from the button set up in that method.
     */
    private void submitBookTestDrive() {
        BookTestDriveBundle tempBundle = (BookTestDriveBundle) getArguments().getParcelable("data_bundle");
        tempBundle.setVatNumberAccepted(vatValidation.isAccepted());
        tempBundle.setProfilingActivityAccepted(profileValidation.isAccepted());
        tempBundle.setMarketingActivityAccepted(marketingValidation.isAccepted());
        tempBundle.setThirdPartyCommunicationAccepted(otherMarketingValidation.isAccepted());
        // The overlay is shown before the presenter gets the bundle, so the hide in the result
        // callbacks always follows the show.
        LoadingHelper.getFacade(getActivity()).show();
        getPresenter().setBundle(tempBundle);
    }

    @Override
    public void showFailure(String message, Throwable throwable) {
        LoadingHelper.getFacade(getActivity()).hide();
        ErrorRetryUtils.showRetryError(this, message, throwable, this);
    }

    @Override
    public void showTestDriveConfirmation() {
        LoadingHelper.getFacade(getActivity()).hide();
        // The cast throws ClassCastException if the host activity does not implement
        // IBookTestDriveBinder. What is delivered comes from the onCreate field, not from the
        // bundle given to the presenter on submit.
        IBookTestDriveBinder.class.cast(getActivity()).deliverBundle(ObjectUtils.copyParcelable(this.bundle, BookTestDriveBundle.CREATOR));
    }

    @Override
    public void onErrorAuthButtonClick(int code) {
        ErrorAuthUtils.handleAuthError(getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The arguments must hold a BookTestDriveBundle under "data_bundle", as newInstance sets
        // up; later lifecycle methods dereference this field without a null check.
        this.bundle = ObjectUtils.copyParcelable((BookTestDriveBundle) getArguments().getParcelable("data_bundle"), BookTestDriveBundle.CREATOR);

        // Lead-step tracking runs only in the test-drive flow, not in the ask-info flow, and then
        // needs getTrackingInfo() to be non-null.
        if (!this.bundle.isAskInfo())
            TrackingUtils.trackLeadStep(this.bundle.getTrackingInfo().getPageSection(), this.bundle.getTrackingInfo().getPageSubsection(), this.bundle.getTrackingInfo().getTrackingPageName(),
                    this.bundle.getTrackingInfo().getBrand(), this.bundle.getTrackingInfo().getVehicleName(), this.bundle.getTrackingInfo().getModelYear());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The chosen title string is a format string, and the vehicle name goes through
        // StringUtils.defaultString before it is inserted.
        ToolbarHelper.getFacade(getActivity()).show(TAG, new BackTitleCommand(String.format(getString(this.bundle.isAskInfo() ? R.string.section_title_ask_info_button_text : R.string.section_title_book_test_drive), StringUtils.defaultString(this.bundle.getVehicleName()))));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_book_test_drive_step_3, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the overlay in case the fragment is destroyed after submit but before any result
        // callback hid it.
        LoadingHelper.hideLoading(getActivity());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.stepIndicator = (StaticIndicatorView) view.findViewById(R.id.static_indicator_view);
        // Count and selected step both come from the bundle, so the same layout can mark its
        // position in flows of different lengths.
        this.stepIndicator.setCount(this.bundle.getStepCount());
        this.stepIndicator.setSelectedStep(this.bundle.getCurrentStep());

        // Each of the three policy links opens a different title and description pair through
        // showPolicyDocument.
        this.linkMarketing = (CustomFontTextView) view.findViewById(R.id.book_test_drive_step3_link_marketing);
        this.linkMarketing.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPolicyDocument(getString(R.string.marketing_policy_title), getString(R.string.marketing_policy_title), getString(R.string.marketing_policy_description));
            }
        });

        this.linkProfile = (CustomFontTextView) view.findViewById(R.id.book_test_drive_step3_link_profile);
        this.linkProfile.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPolicyDocument(getString(R.string.profilation_policy_title), getString(R.string.profilation_policy_title), getString(R.string.profilation_policy_description));
            }
        });

        this.linkOtherMarketing = (CustomFontTextView) view.findViewById(R.id.book_test_drive_step3_link_other_marketing);
        this.linkOtherMarketing.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPolicyDocument(getString(R.string.third_part_policy_title), getString(R.string.third_part_policy_title), getString(R.string.third_part_policy_description));
            }
        });

        this.linkDisclosures = (CustomFontTextView) view.findViewById(R.id.book_test_drive_step3_link_disclosures);
        // The consent and disclosures strings, colorAccent and false are passed to
        // ViewUtils.setClickableText; the listener opens the lead privacy information.
        ViewUtils.setClickableText(this.linkDisclosures,
                getString(R.string.book_test_drive_step3_field_consent_text),
                getString(R.string.book_test_drive_step3_field_disclosures_text),
                ContextCompat.getColor(getActivity().getApplicationContext(), R.color.colorAccent), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPolicyDocument(getString(R.string.lead_privacy_information), getString(R.string.lead_privacy_information), getString(R.string.lead_privacy_information_description));
                    }
                });

        this.vatValidation = (ValidatedRadioButtonsDescriptionView) view.findViewById(R.id.book_test_drive_validation_vat);
        this.marketingValidation = (ValidatedRadioButtonsDescriptionView) view.findViewById(R.id.validation_marketing);
        this.profileValidation = (ValidatedRadioButtonsDescriptionView) view.findViewById(R.id.validation_profile);
        this.otherMarketingValidation = (ValidatedRadioButtonsDescriptionView) view.findViewById(R.id.validation_other_marketing);
        // Only the VAT group gets a default answer (false); the other three groups are left as the
        // layout sets them up.
        this.vatValidation.setDefaultAnswer(false);

        this.bookTestDriveButton = (CustomFontButton) view.findViewById(R.id.book_test_drive_btn);
        // The label follows the same isAskInfo choice as the toolbar title.
        this.bookTestDriveButton.setText(getString(this.bundle.isAskInfo() ? R.string.ask_info_step3_button_text : R.string.book_test_drive_step3_button_text));
        this.bookTestDriveButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitBookTestDrive();
            }
        });
    }

    /**
     * "data_bundle" must match the key read in onCreate and submitBookTestDrive.
     */
    public static BookTestDriveStep3Fragment newInstance(BookTestDriveBundle data) {
        BookTestDriveStep3Fragment mFragment = new BookTestDriveStep3Fragment();
        Bundle mBundle = new Bundle();
        mBundle.putParcelable("data_bundle", data);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    public void showNetworkError(String message, Throwable throwable) {
        LoadingHelper.getFacade(getActivity()).hide();
        ErrorAuthUtils.showAuthError(this, throwable, this);
    }

    @Override
    public void showMessage(String message) {
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(ErrorRetryFragment.TAG);
        if (fragment != null)
            getActivity().getSupportFragmentManager().beginTransaction().remove(fragment).commit();
    }

    /**
     * showFailure hid the overlay, so it is shown again here, but only for tags that
     * ErrorRetryUtils.shouldShowLoading accepts. The presenter retry runs either way.
     */
    @Override
    public void onErrorRetryButtonClick(String tag, int code) {
        if (ErrorRetryUtils.shouldShowLoading(tag))
            LoadingHelper.getFacade(getActivity()).show();
        getPresenter().retryNetworkCall();
    }

}
