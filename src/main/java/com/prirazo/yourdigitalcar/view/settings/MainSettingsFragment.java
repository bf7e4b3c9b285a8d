/*
 * Shows the settings screen: country and language pickers, bot notification options, privacy and
 * terms pages, a store-rating button and a version label. onViewCreated caches the views, and
 * onActivityCreated then wires the click listeners. Each listener adds a child fragment over this
 * one in the same container and puts it on the back stack. onActivityCreated ends by asking the
 * presenter to reset settings behind a loading overlay, which onSettingsSaved, showFailure and
 * showNetworkError each hide. Child pickers call back into onSettingSelected or
 * onBotNotificationsUpdated. A setting change may raise a restart dialog whose OK reloads settings
 * and whose Cancel saves them through the presenter.
 */
package com.prirazo.yourdigitalcar.view.settings;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.prirazo.yourdigitalcar.BuildConfig;
import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.presenter.interfaces.IMainSettingsPresenter;
import com.prirazo.yourdigitalcar.presenter.settings.MainSettingsPresenter;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.ExternalIntentManager;
import com.prirazo.yourdigitalcar.view.dialog.generic.GenericSingleBtnDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.generic.GenericTwoBtnDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.IMainSettingsView;
import com.prirazo.yourdigitalcar.view.modelview.settings.BotNotificationModelView;
import com.prirazo.yourdigitalcar.view.modelview.settings.SettingSelectionModelView;
import com.prirazo.yourdigitalcar.view.termsandconditions.TermsAndConditionsFragment;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.CloseTitleCommand;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.MainSettingsViewModel;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * The MVP library annotation binds MainSettingsPresenter to this fragment; getPresenter and
 * getViewModel rely on that binding.
 */
@MVPPresenterBinder(
    lifecycle = 0,
    presenter = MainSettingsPresenter.class
)
public class MainSettingsFragment extends AMVPPresenterFragment<MainSettingsViewModel, IMainSettingsPresenter>
    implements IMainSettingsView, SettingsSelectionFragment.SettingsSelectionDialogListener,
    SettingsBotNotificationFragment.SettingsBotNotificationDialogListener, GenericTwoBtnDialogFragment.GenericTwoBtnDialogListener, ErrorRetrySingleButtonListener, ErrorAuthSingleButtonListener
{

    public static final String TAG = MainSettingsFragment.class.getSimpleName();

    /**
     * Only an empty arguments bundle is attached, since this fragment reads no arguments.
     */
    public static MainSettingsFragment newInstance()
    {
        final MainSettingsFragment fragment = new MainSettingsFragment();
        final Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private View countryContainer;

    private View languageContainer;

    private View botsNotificationContainer;

    private TextView termsView;

    private TextView privacyView;

    private Button ratingButton;

    private TextView appVersionView;

    private TextView selectedCountryLabel;

    private TextView selectedLanguageLabel;

    /**
     * INVISIBLE hides the inner views but keeps their layout space, so the rows don't shift when
     * disabled.
     */
    private void disableSelectors()
    {
        countryContainer.setEnabled(false);
        countryContainer.findViewById(R.id.settings_country).setVisibility(View.INVISIBLE);
        languageContainer.setEnabled(false);
        languageContainer.findViewById(R.id.settings_language).setVisibility(View.INVISIBLE);
    }

    /**
     * The dialog appears only when the presenter reports notifications enabled. This fragment is
     * its listener, so OK lands in onPositive and Cancel in onNegative.
     */
    private void showRestartDialog() {
        if (getPresenter().isNotificationsEnabled()) {
            GenericTwoBtnDialogFragment.newInstance(
                    getString(R.string.warning),
                    getString(R.string.app_restart_required),
                    getString(android.R.string.ok),
                    getString(android.R.string.cancel),
                    0,
                    this
            ).show(getActivity().getSupportFragmentManager(), GenericSingleBtnDialogFragment.TAG);
        }
    }

    @Override
    public void onErrorAuthButtonClick(int requestCode) {
        ErrorAuthUtils.handleAuthError(getActivity());
    }

    /**
     * The bot notification child calls this from its close button with the list it edited, and the
     * presenter decides how to show it.
     */
    @Override
    public void onBotNotificationsUpdated(List<BotNotificationModelView> botNotificationModelViews) {
        getPresenter().showBotNotifications(botNotificationModelViews);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // The rows are disabled before their listeners are attached below; a disabled view does
        // not perform clicks, so the pickers cannot open.
        if (!BuildConfig.LOCALE_SELECTION_ENABLED)
        {
            disableSelectors();
        }

        // Visibility is decided once here from whether a user session exists; it is not rechecked
        // later.
        botsNotificationContainer.setVisibility(UserSessionManager.getInstance().hasUser() ? View.VISIBLE : View.GONE);
        botsNotificationContainer.setOnClickListener(v -> {
            // The list is wrapped in a new ArrayList because the child's factory takes an
            // ArrayList to put into its arguments bundle.
            final ArrayList<BotNotificationModelView> botNotificationModelViews = new ArrayList<>(getViewModel()
                    .getBotNotificationModelViews());

            // The child goes into this fragment's own container id and onto the back stack, so
            // Back returns here. Passing this makes it the child's target fragment for the update
            // callback.
            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(getId(), SettingsBotNotificationFragment.newInstance(botNotificationModelViews, getResources().getString(R.string.settings_bots_title), this),
                            SettingsBotNotificationFragment.TAG
                    )
                    .addToBackStack(SettingsBotNotificationFragment.TAG)
                    .commit();
        });

        // The language row follows the same pattern as the country row below, passing the language
        // list and the language selection type to the picker.
        languageContainer.setOnClickListener(v -> getActivity().getSupportFragmentManager().beginTransaction()
                .add(getId(), SettingsSelectionFragment.newInstance(new ArrayList<>(getViewModel().getLanguageSelectionList()),
                        getResources().getString(R.string.settings_language_title), this, SettingsSelectionFragment.Type.SELECTION_LANGUAGE
                )
                )
                .addToBackStack(SettingsSelectionFragment.TAG)
                .commit());

        countryContainer.setOnClickListener(v -> getActivity().getSupportFragmentManager().beginTransaction()
                .add(getId(), SettingsSelectionFragment.newInstance(new ArrayList<>(getViewModel().getCountrySelectionList()),
                        getResources().getString(R.string.settings_country_title), this, SettingsSelectionFragment.Type.SELECTION_COUNTRY
                )
                )
                .addToBackStack(SettingsSelectionFragment.TAG)
                .commit());

        // The caps styling comes from a boolean resource, so it can differ by configuration.
        privacyView.setAllCaps(getResources().getBoolean(R.bool.button_text_caps));
        // The privacy page opens as a TermsAndConditionsFragment over this one. The dialog
        // animations are given for both push and pop, so closing it also animates.
        privacyView.setOnClickListener(v -> getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.anim_in_dialog, R.anim.anim_out_dialog, R.anim.anim_in_dialog, R.anim.anim_out_dialog)
                .add(getId(), TermsAndConditionsFragment.newInstance(getString(R.string.settings_main_privacy_item), getString(R.string.privacy_policy_title),
                        getString(R.string.privacy_policy_description)
                ), TermsAndConditionsFragment.TAG
                )
                .addToBackStack(TermsAndConditionsFragment.TAG)
                .commit());

        termsView.setAllCaps(getResources().getBoolean(R.bool.button_text_caps));
        termsView.setOnClickListener(v -> getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.anim_in_dialog, R.anim.anim_out_dialog, R.anim.anim_in_dialog, R.anim.anim_out_dialog)
                .add(getId(), TermsAndConditionsFragment.newInstance(getString(R.string.settings_main_tc_item), getString(R.string.terms_and_conditions_title),
                        getString(R.string.terms_and_conditions_description)
                ), TermsAndConditionsFragment.TAG
                )
                .addToBackStack(TermsAndConditionsFragment.TAG)
                .commit());

        ratingButton.setAllCaps(getResources().getBoolean(R.bool.button_text_caps));
        // The rating button hands off to ExternalIntentManager to open the store listing.
        ratingButton.setOnClickListener(v -> ExternalIntentManager.openStoreListing(getContext()));

        appVersionView.setText("V" + "2.4");
        appVersionView.setVisibility(View.GONE);
        // A tap fetches the Firebase instance id asynchronously and copies its token to the
        // clipboard. Because the listener is registered with the activity, it is removed when the
        // activity stops.
        appVersionView.setOnClickListener(v -> {
            // Skips the fetch when the fragment is detached, because getActivity would return
            // null.
            if (getActivity() != null) {
                FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(getActivity(),new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        String newToken = instanceIdResult.getToken();
                        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Copied Text", newToken);
                        Logger.d("firebase token copied to clipboard");
                        clipboard.setPrimaryClip(clip);

                    }
                });
            }

        });

        // The overlay is hidden again by onSettingsSaved, showFailure or showNetworkError.
        LoadingHelper.getFacade(getActivity()).show();
        getPresenter().resetSettings();
    }

    @Override

    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without this flag onCreateOptionsMenu is not called, and that method is where the
        // toolbar gets configured.
        setHasOptionsMenu(true);
        // The %s in the section string is handed to formatWithMarket to fill in.
        TrackingUtils.trackPage(TrackingSections.formatWithMarket("fiat:%s:editorial:settings"));
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        // The toolbar is set up with a close action and the settings title, keyed by this
        // fragment's TAG.
        ToolbarHelper.getFacade(getActivity()).show(TAG,
                                        new CloseTitleCommand(getString(R.string.settings_main_title)));
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_main_settings, container, false);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Hides the overlay in case the fragment is destroyed while a request still has it
        // showing.
        LoadingHelper.hideLoading(getActivity());
    }

    /**
     * onActivityCreated reads these fields to attach listeners, so they must be assigned here
     * first.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        botsNotificationContainer = view.findViewById(R.id.settings_bots_notification_container);
        countryContainer = view.findViewById(R.id.settings_country_selection_container);
        languageContainer = view.findViewById(R.id.settings_language_selection_container);

        selectedCountryLabel = view.findViewById(R.id.selected_country_label);
        selectedLanguageLabel = view.findViewById(R.id.selected_language_label);

        privacyView = view.findViewById(R.id.settings_privacy);
        termsView = view.findViewById(R.id.settings_tc);
        ratingButton = view.findViewById(R.id.settings_btn_rating);
        appVersionView = view.findViewById(R.id.settings_app_version);
    }


    /**
     * The overlay is hidden before the auth error dialog is shown. This fragment is the dialog's
     * listener, so its button lands in onErrorAuthButtonClick.
     */
    @Override
    public void showNetworkError(String aPage, Throwable rawError) {
        LoadingHelper.getFacade(getActivity()).hide();
        ErrorAuthUtils.showAuthError(this, rawError, this);
    }


    /**
     * The retry error uses the same flow as above, with the button routed to
     * onErrorRetryButtonClick along with the page.
     */
    @Override
    public void showFailure(String aPage, Throwable rawError) {
        LoadingHelper.getFacade(getActivity()).hide();
        ErrorRetryUtils.showRetryError(this, aPage, rawError, this);
    }

    /**
     * Recomputes both labels from the view model's selected flags; onSettingSelected also calls it
     * directly after a change.
     */
    @Override
    public void onSettingsSaved() {
        LoadingHelper.getFacade(getActivity()).hide();
        MainSettingsViewModel viewModel = getViewModel();
        updateLabels(findSelectedLanguage(viewModel), findSelectedCountry(viewModel));
    }


    @Override
    public void showMessage(String errorMessage) {
        ErrorRetryUtils.showMessage(this, errorMessage);
    }

    /**
     * A null selection hides the label and clears its text, so no stale value stays behind.
     * Otherwise the label is shown with that selection's label text.
     */
    private void updateLabels(SettingSelectionModelView selectedLanguage, SettingSelectionModelView selectedCountry) {
        if (selectedCountry != null) {
            selectedCountryLabel.setVisibility(View.VISIBLE);
            selectedCountryLabel.setText(selectedCountry.getLabel());
        } else {
            selectedCountryLabel.setVisibility(View.GONE);
            selectedCountryLabel.setText("");
        }

        if (selectedLanguage != null) {
            selectedLanguageLabel.setVisibility(View.VISIBLE);
            selectedLanguageLabel.setText(selectedLanguage.getLabel());
        } else {
            selectedLanguageLabel.setVisibility(View.GONE);
            selectedLanguageLabel.setText("");
        }
    }

    @Override
    public void onSettingSelected(SettingSelectionModelView selection)
    {

        // Type 0 asks the presenter to select the setting and type 1 to toggle it. Any other type
        // changes nothing, but the labels below are still refreshed.
        switch (selection.getType())
        {
            case 0:
                getPresenter().selectSetting(selection);
                break;

            case 1:
                getPresenter().toggleSetting(selection);
                break;
        }

        // This runs for every type: the labels are refreshed from the view model first, then the
        // restart dialog is offered.
        onSettingsSaved();
        showRestartDialog();
    }

    /**
     * Returns the first language flagged as selected, or null when none is. If several are
     * flagged, only the first one counts.
     */
    private SettingSelectionModelView findSelectedLanguage(MainSettingsViewModel viewModel) {
        for (SettingSelectionModelView aModel : viewModel.getLanguageSelectionList()) {
            if (aModel.isSelected()) {
                return aModel;
            }
        }
        return null;
    }

    /**
     * Works like findSelectedLanguage but over the country list, with the same null and
     * first-match rules.
     */
    private SettingSelectionModelView findSelectedCountry(MainSettingsViewModel viewModel) {
        for (SettingSelectionModelView aModel : viewModel.getCountrySelectionList()) {
            if (aModel.isSelected()) {
                return aModel;
            }
        }
        return null;
    }

    /**
     * OK in the restart dialog reloads settings; aCode and aData are ignored.
     */
    @Override
    public void onPositive(int aCode, Parcelable aData) {
        getPresenter().loadSettings();
    }

    /**
     * Cancel in the restart dialog saves settings instead of reloading them.
     */
    @Override
    public void onNegative(int aCode, Parcelable aData) {
        getPresenter().saveSettings();
    }

    /**
     * The overlay is shown only for pages that ErrorRetryUtils marks as needing it, and then the
     * presenter's retryNetworkCall runs.
     */
    @Override
    public void onErrorRetryButtonClick(String page, int requestCode) {
        if (ErrorRetryUtils.shouldShowLoading(page)) {
            LoadingHelper.getFacade(getActivity()).show();
        }
        getPresenter().retryNetworkCall();
    }

}
