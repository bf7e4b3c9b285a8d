/*
 * Drives the main settings screen: on view creation it installs a view model with empty country,
 * language and notification lists plus the repository's privacy and terms text, and resetSettings
 * later fills them from a network fetch. The country and language the user picks are kept in
 * selectedCountry and selectedLanguage. toggleSetting swaps in the chosen country's languages and
 * picks one through selectSetting, and both methods first store a deep copy of the current view
 * model in viewModel. saveSettings puts that copy back on the view, loadSettings persists the two
 * selections, and showBotNotifications saves notification filters. onViewCreated must run before
 * the methods that use disposables or networkErrorHelper, because it creates them.
 */
package com.prirazo.yourdigitalcar.presenter.settings;

import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.local.settings.CarNotificationFilter;
import com.prirazo.yourdigitalcar.model.network.http.data.settings.SettingsDataResponseDto;
import com.prirazo.yourdigitalcar.model.repository.SettingsRepository;
import com.prirazo.yourdigitalcar.presenter.converter.settings.GetSettingsListConverter;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.IMainSettingsPresenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.view.generic.KillerActivity;
import com.prirazo.yourdigitalcar.view.interfaces.IMainSettingsView;
import com.prirazo.yourdigitalcar.view.modelview.settings.BotNotificationModelView;
import com.prirazo.yourdigitalcar.view.modelview.settings.SettingSelectionModelView;
import com.prirazo.yourdigitalcar.view.modelview.settings.SettingsCountrySelectionModeView;
import com.prirazo.yourdigitalcar.view.modelview.settings.SettingsLanguageSelectionModeView;
import com.prirazo.yourdigitalcar.view.viewmodel.MainSettingsViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.SerializationUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Keeps the selected country and language apart from the view model. It also keeps a copy of the
 * view model in viewModel, which saveSettings later pushes back to the view.
 */
public class MainSettingsPresenter extends AMVPPresenter<IMainSettingsView> implements IMainSettingsPresenter {

    /**
     * Stays null until the first toggleSetting or selectSetting call, which is why saveSettings
     * checks it before applying it.
     */
    private MainSettingsViewModel viewModel;
    /**
     * Subscriptions are stored under string keys, and onUIDestroyed disposes all of them at once.
     */
    private DisposableCollector disposables;
    private NetworkErrorPresenterHelper networkErrorHelper;
    /**
     * Holds the pending choice; isNotificationsEnabled compares it with the stored ids and
     * loadSettings persists it.
     */
    private SettingsCountrySelectionModeView selectedCountry;
    private SettingsLanguageSelectionModeView selectedLanguage;

    @Override
    public void onViewCreated(final IMainSettingsView view) {
        super.onViewCreated(view);

        disposables = new DisposableCollector();
        networkErrorHelper = new NetworkErrorPresenterHelper(getView());

        // The lists start empty so the view has a complete model to show before resetSettings
        // fills them.
        MainSettingsViewModel mainSettingsViewModel = new MainSettingsViewModel();
        mainSettingsViewModel.setCountrySelectionList(new ArrayList<>());
        mainSettingsViewModel.setLanguageSelectionList(new ArrayList<>());
        mainSettingsViewModel.setPrivacyText(SettingsRepository.getInstance().getPrivacyText());
        mainSettingsViewModel.setTermsAndCondsText(SettingsRepository.getInstance().getTermsText());
        mainSettingsViewModel.setBotNotificationModelViews(new ArrayList<>());
        view.setViewModel(mainSettingsViewModel);
    }

    @Override
    public void resetSettings() {
        // The login state is passed to the repository, which decides which settings request to
        // make.
        final boolean isAlreadyLogged = UserSessionManager.getInstance().hasUser();

        // The retry transform is composed before the generic error handler, and the handler is
        // keyed with the same key as the subscription.
        disposables.add(
                DISPOSABLE_KEY_MAIN_SETTINGS_DATA,
                SettingsRepository.getInstance().getSettingsData(isAlreadyLogged)
                        .compose(networkErrorHelper.handleNetworkErrorWithRetry("type_blocking", new ErrorRetryConditionAuth()))
                        .compose(networkErrorHelper.handleNetworkError(DISPOSABLE_KEY_MAIN_SETTINGS_DATA))
                        .subscribeWith(new SimpleDisposableObserver<SettingsDataResponseDto>() {
                            @Override
                            public void onNext(final SettingsDataResponseDto settingsDataResponseDto) {
                                // The response can arrive after the view or its model is gone, so
                                // both are checked before anything is written.
                                if (getView() != null && getView().getViewModel() != null) {
                                    getView().getViewModel().setBotNotificationModelViews(toBotNotificationModelViews(
                                            settingsDataResponseDto.getCarNotificationFilterList()));
                                    getView().getViewModel().setCountrySelectionList(
                                            GetSettingsListConverter.toSettingSelectionList(settingsDataResponseDto.getSettingsListSettingsResponseDto()));

                                    // The stored country is read from the repository. If none is
                                    // stored, no country is marked and no language list is built.
                                    selectedCountry = SettingsRepository.getInstance().getCountrySelection();

                                    if (selectedCountry != null) {
                                        markSelected(getView().getViewModel().getCountrySelectionList(), selectedCountry.getId());
                                        // This local variable shadows the field, so the field is
                                        // reached through MainSettingsPresenter.this. The lookup
                                        // runs against the freshly converted list, so a stored id
                                        // that is missing from it leaves nothing to toggle.
                                        final SettingSelectionModelView selectedCountry = findSelectionById(getView().getViewModel().getCountrySelectionList(), MainSettingsPresenter.this.selectedCountry.getId());
                                        // This must be loaded before toggleSetting runs, because
                                        // toggleSetting reads selectedLanguage.getId() to keep the
                                        // stored language when the country offers it.
                                        selectedLanguage = SettingsRepository.getInstance().getLanguageSelection();
                                        if (selectedCountry != null) {
                                            toggleSetting(selectedCountry);
                                        }
                                    }

                                    // Here the view is called directly, not queued through
                                    // addViewEvent as in saveSettings.
                                    getView().onSettingsSaved();
                                }
                            }
                        }));
    }

    @Override
    public boolean isNotificationsEnabled() {
        // StringUtils.equals treats two nulls as equal and never throws. For example, a stored
        // country id "A" and a selected id "B" give true, and the result is false when neither
        // selection differs from the stored ids or both are null.
        return (selectedCountry != null && !StringUtils.equals(selectedCountry.getId(), SettingsRepository.getInstance().getCountryId())) ||
                (selectedLanguage != null && !StringUtils.equals(selectedLanguage.getId(), SettingsRepository.getInstance().getLanguageId()));
    }

    @Override
    public void toggleSetting(SettingSelectionModelView selectionModelView) {
        // The snapshot is taken before the list is changed, and selectSetting below replaces it
        // with another snapshot.
        cloneViewModel();

        // The argument must be a SettingsCountrySelectionModeView, or this cast throws
        // ClassCastException.
        selectedCountry = (SettingsCountrySelectionModeView) selectionModelView;
        markSelected(getView().getViewModel().getCountrySelectionList(), selectedCountry.getId());

        // The languages are copied into a list of the supertype, because a List of
        // SettingsLanguageSelectionModeView cannot be passed where a List of
        // SettingSelectionModelView is expected.
        final List<SettingSelectionModelView> languageList = new ArrayList<>();
        final List<SettingsLanguageSelectionModeView> languages = selectedCountry.getLanguageList();
        for (SettingsLanguageSelectionModeView language :languages) {
            languageList.add(language);
        }

        getView().getViewModel().setLanguageSelectionList(languageList);

        // The previous language is kept only if the new country lists the same id and marks it
        // common. Otherwise the first entry is chosen, so the list must hold at least one
        // language.
        final SettingSelectionModelView preSelected = findSelectionById(languageList, selectedLanguage.getId());
        if (preSelected != null && (SettingsLanguageSelectionModeView.class.cast(preSelected).isCommonLanguage())) {
            selectSetting(preSelected);
        } else {
            selectSetting(languageList.get(0));
        }
    }

    @Override
    public void selectSetting(SettingSelectionModelView settingSelectionModelView) {
        cloneViewModel();

        // The argument must be a SettingsLanguageSelectionModeView, or this cast throws
        // ClassCastException.
        selectedLanguage = (SettingsLanguageSelectionModeView) settingSelectionModelView;
        markSelected(getView().getViewModel().getLanguageSelectionList(), selectedLanguage.getId());
    }

    @Override
    public void saveSettings() {
        if (viewModel != null) {
            getView().setViewModel(viewModel);
        }

        // The UI refresh is queued under VIEW_EVENT_UPDATE_UI through addViewEvent, not called on
        // the view right away.
        final Runnable event = () -> getView().onSettingsSaved();

        addViewEvent(VIEW_EVENT_UPDATE_UI, event);
    }

    @Override
    public void loadSettings() {
        // KillerActivity is started only from the callback's onSuccess(); onError() takes no action.
        SettingsRepository.getInstance().saveSelections(selectedCountry, selectedLanguage, new SettingsRepository.ISettingsRepositoryCallback() {
            @Override
            public void onSuccess() {
                KillerActivity.start(getAndroidContext());
            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    public void showBotNotifications(final List<BotNotificationModelView> botNotificationModelViews) {
        // Each model view is converted field by field (label, car id, enabled) into a filter, in
        // the same order.
        final List<CarNotificationFilter> modelViews = toCarNotificationFilters(botNotificationModelViews);
        SettingsRepository.getInstance().saveNotificationFilters(modelViews, new SettingsRepository.ISettingsRepositoryCallback() {
            @Override
            public void onSuccess() {
                // The view model takes the list exactly as passed, and only once the repository
                // calls onSuccess().
                getView().getViewModel().setBotNotificationModelViews(botNotificationModelViews);
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * The result is stored in viewModel, not set on the view; saveSettings applies it
     * later.
     */
    private void cloneViewModel() {
        // SerializationUtils.clone makes a deep copy through Java serialization, so later changes
        // to the view's live model do not reach this copy.
        viewModel = SerializationUtils.clone(getView().getViewModel());
    }

    /**
     * Mark selected by uid setting.
     *
     * @param selection         the selection list.
     * @param selectedModelView the selected UID.
     */
    private void markSelected(final List<SettingSelectionModelView> selection,
                                     final String selectedModelView) {
        for (SettingSelectionModelView selectionModelView : selection) {
            // Each item is set, not only the matches, so selecting one entry clears every other.
            // An id that matches nothing, including null, leaves every entry cleared.
            selectionModelView.setSelected(selectionModelView.getId().equals(selectedModelView));
        }
    }

    /**
     * Returns the first item whose id equals the given one, or null when none does.
     */
    private SettingSelectionModelView findSelectionById(final List<SettingSelectionModelView> selection,
                                       final String modelView) {
        for (SettingSelectionModelView selectionModelView : selection) {
            if (selectionModelView.getId().equals(modelView)) {
                return selectionModelView;
            }
        }

        return null;
    }

    private static List<BotNotificationModelView> toBotNotificationModelViews(
            final List<CarNotificationFilter> carNotificationFilterList) {
        // Builds a new list in input order, copying label, car id and enabled state. It is the
        // reverse of toCarNotificationFilters.
        final List<BotNotificationModelView> toReturn = new ArrayList<>();
        for (final CarNotificationFilter carNotificationFilter : carNotificationFilterList) {
            toReturn.add(new BotNotificationModelView(
                    carNotificationFilter.getLabel(), carNotificationFilter.getCarId(), carNotificationFilter.isEnabled()));
        }

        return toReturn;
    }

    private static List<CarNotificationFilter> toCarNotificationFilters(final List<BotNotificationModelView> botNotificationModelViews) {
        final List<CarNotificationFilter> toReturn = new ArrayList<>();
        for (final BotNotificationModelView botNotificationModelView : botNotificationModelViews) {
            toReturn.add(new CarNotificationFilter(
                    botNotificationModelView.getLabel(), botNotificationModelView.getCarId(), botNotificationModelView.isEnabled()));
        }

        return toReturn;
    }

    @Override
    public void onUIDestroyed() {
        super.onUIDestroyed();
        // Disposing here stops pending requests from calling back into a view that has been
        // destroyed.
        disposables.disposeAll();
    }

    @Override
    public void retryNetworkCall() {
        // Re-runs whichever request the helper last held back for a retry.
        networkErrorHelper.triggerRetry();
    }

    /**
     * This key names both the settings subscription and its error-handling slot, so a new
     * resetSettings call uses the same entry.
     */
    private static final String DISPOSABLE_KEY_MAIN_SETTINGS_DATA = "key_disposable_settings_data";
    private static final String VIEW_EVENT_UPDATE_UI = "event_update_ui";
}
