/*
 * Runs the splash screen: it clears the user session, then waits for a two-second tick, an
 * optional settings refresh and a manual-file sync to each yield one value before checking Play
 * Services. A passing check sends the user to the settings picker, the home screen or the main
 * screen, chosen by two preference flags. Play Services problems reach the view as view events.
 * All subscriptions live in a keyed disposable collector that is created in onViewCreated and
 * disposed in onDestroy, so onViewCreated must run before onMainViewCreated.
 */
package com.prirazo.yourdigitalcar.presenter.splash;

import android.text.TextUtils;

import com.prirazo.yourdigitalcar.global.CustomApplication;
import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedManualRealm;
import com.prirazo.yourdigitalcar.model.network.http.data.authentication.LoginResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.settings.GetSettingsListSettingsResponseDto;
import com.prirazo.yourdigitalcar.model.preferences.KeyValuePrefs;
import com.prirazo.yourdigitalcar.model.repository.OwnerManualRepository;
import com.prirazo.yourdigitalcar.model.repository.SettingsRepository;
import com.prirazo.yourdigitalcar.presenter.converter.settings.GetSettingsListConverter;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.ISplashPresenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionForce;
import com.prirazo.yourdigitalcar.utils.ListUtils;
import com.prirazo.yourdigitalcar.utils.PlayServicesUtils;
import com.prirazo.yourdigitalcar.utils.downloader.ManualFileDownloader;
import com.prirazo.yourdigitalcar.view.interfaces.IBaseNetworkMVPView;
import com.prirazo.yourdigitalcar.view.interfaces.ISplashView;
import com.prirazo.yourdigitalcar.view.modelview.settings.SettingsCountrySelectionModeView;
import com.prirazo.yourdigitalcar.view.modelview.settings.SettingsLanguageSelectionModeView;
import com.google.android.gms.common.GoogleApiAvailability;
import com.fennelia.android.mvp.presenter.AMVPPresenter;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function4;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Suppresses the unchecked warnings from the raw ArrayList and the generic compose calls used
 * below.
 */
@SuppressWarnings("unchecked")
public class SplashPresenter extends AMVPPresenter<ISplashView> implements ISplashPresenter {

    //region Fields
    private DisposableCollector disposableCollector;
    /**
     * Wraps the view for network error display and retries; retryNetworkCall re-triggers the retry
     * of the blocking settings-list load.
     */
    private NetworkErrorPresenterHelper networkErrorHelper;
    //endregion

    //region Lifecycle
    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(ISplashView view) {
        super.onViewCreated(view);
        // Created here rather than at declaration so it exists before onMainViewCreated adds the
        // splash subscription to it.
        this.disposableCollector = new DisposableCollector();
        // The cast requires the splash view to also implement IBaseNetworkMVPView; otherwise this
        // line throws ClassCastException.
        this.networkErrorHelper = new NetworkErrorPresenterHelper((IBaseNetworkMVPView) getView());
    }

    /**
     * The zip emits once, when every source has produced its first item. Three of the sources each
     * emit a single value, so the interval only gates timing: the splash lasts at least two
     * seconds, or longer if the settings or manual work is slower. updateSettingsIfNeeded is
     * called while the chain is being built, so its preference check runs on the calling thread.
     */
    @Override
    public void onMainViewCreated(ISplashView mvpView, boolean lazyAttachScenario) {
        super.onMainViewCreated(mvpView, lazyAttachScenario);

        //clear any previous instance of user session
        UserSessionManager.getInstance().clearInstance();

        //region Verify Access Token
        this.disposableCollector.add("key_disposable_verify_access_token",
                Observable.zip(Observable
                                        .interval(2000, TimeUnit.MILLISECONDS),
                                Observable.just(new LoginResponseDto()),
                                updateSettingsIfNeeded(),
                                downloadOwnerManuals(),
                                new Function4<Long, LoginResponseDto, Boolean, Boolean, LoginResponseDto>() {
                                    @Override
                                    public LoginResponseDto apply(Long aLong,
                                                                  LoginResponseDto loginResponseDto,
                                                                  Boolean settingsDownloaded,
                                                                  Boolean filesDownloaded) throws Exception {
                                        // Only the empty placeholder DTO is passed on; the tick
                                        // and both Boolean results are ignored, so a false from
                                        // the settings or manual step does not change what
                                        // follows.
                                        return loginResponseDto;
                                    }
                                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorReturn(new Function<Throwable, LoginResponseDto>() {
                            // Any error from the settings request or the manual sync becomes a new
                            // placeholder DTO, so the splash always continues to the Play Services
                            // check instead of stalling.
                            @Override
                            public LoginResponseDto apply(Throwable throwable) throws Exception {
                                Logger.d("verifyToken Failed: %s", throwable);
                                return new LoginResponseDto();
                            }
                        })
                        .subscribe(new Consumer<LoginResponseDto>() {
                            // Runs on the main thread because of observeOn, which is where the
                            // Play Services check and the view events start.
                            @Override
                            public void accept(LoginResponseDto loginResponseDto) throws Exception {
                                checkPlayServices();
                            }
                        }));
        //endregion
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //dispose all
        this.disposableCollector.disposeAll();
    }
    //endregion

    //region Settings List
    private static boolean needsSettingsUpdate() {
        // The flag defaults to true, so on a fresh install (nothing stored) no update is needed
        // and the first-time selection flow handles the settings instead.
        boolean firstTime = KeyValuePrefs.getBoolean("first_settings_selection_enabled", true);
        int lastVersionCode = KeyValuePrefs.getInt("list_settings_update_app_version_code", 0);

        // An update is needed only after the user has already chosen once and the stored marker is
        // below 15. For example, flag false with marker 0 gives true; flag false with marker 15,
        // or flag true, gives false.
        return !firstTime && lastVersionCode < 15;
    }

    /**
     * Emits false without a request when no update is due. Otherwise it fetches the settings list
     * and re-saves the stored country and language, or falls back to the first entries.
     */
    private Observable<Boolean> updateSettingsIfNeeded() {
        if (!needsSettingsUpdate())
            return Observable.just(Boolean.FALSE);

        // Only the country entries from the converted list are searched. A country match without a
        // language match does not stop the outer loop, and the fallback below handles it.
        return SettingsRepository.getInstance().getSettingsList()
                .map(new Function<GetSettingsListSettingsResponseDto, Boolean>() {
                    @Override
                    public Boolean apply(GetSettingsListSettingsResponseDto getSettingsListResponseDto) throws Exception {
                        //get current country and language
                        String storedCountry = SettingsRepository.getInstance().getCountryId();
                        String storedLanguage = SettingsRepository.getInstance().getLanguageId();

                        //get countries/languages list
                        List<SettingsCountrySelectionModeView> settingsCountrySelections =
                                ListUtils.filterByType(GetSettingsListConverter.toSettingSelectionList(getSettingsListResponseDto), SettingsCountrySelectionModeView.class);

                        //try to find the selected country and language
                        for (SettingsCountrySelectionModeView settingsCountry : settingsCountrySelections) {
                            // StringUtils.equals is null-safe, so a missing stored country simply
                            // never matches.
                            if (StringUtils.equals(storedCountry, settingsCountry.getId())) //country found
                            {
                                List<SettingsLanguageSelectionModeView> settingsLanguages =
                                        ListUtils.emptyIfNull(settingsCountry.getLanguageList());

                                for (SettingsLanguageSelectionModeView settingsLanguage : settingsLanguages) {
                                    // Stops at the first language whose id equals the stored one,
                                    // then saves that exact country and language pair.
                                    if (StringUtils.equals(storedLanguage, settingsLanguage.getId())) //language found
                                    {
                                        //store preference
                                        SettingsRepository.getInstance().saveSelections(settingsCountry, settingsLanguage, new SettingsRepository.ISettingsRepositoryCallback() {
                                            @Override
                                            public void onSuccess() {
                                                // Writing 15 makes needsSettingsUpdate false on
                                                // later launches. Nothing is written in onError, so
                                                // a failed save is attempted again on the next
                                                // splash.
                                                KeyValuePrefs.putInt("list_settings_update_app_version_code", 15);
                                            }

                                            @Override
                                            public void onError() {

                                            }
                                        });

                                        //return OK
                                        return true;
                                    }
                                }
                            }
                        }

                        //no match found, fall back to the first country and language
                        if (!CollectionUtils.isEmpty(settingsCountrySelections)) {
                            // Falls back to the first country in the list and its first language,
                            // but only when that country has at least one language.
                            SettingsCountrySelectionModeView firstSettingsCountry = settingsCountrySelections.get(0);
                            if (!CollectionUtils.isEmpty(firstSettingsCountry.getLanguageList())) {
                                SettingsLanguageSelectionModeView firstSettingsLanguage = firstSettingsCountry.getLanguageList().get(0);

                                //store preference
                                SettingsRepository.getInstance().saveSelections(firstSettingsCountry, firstSettingsLanguage, new SettingsRepository.ISettingsRepositoryCallback() {
                                    @Override
                                    public void onSuccess() {
                                        KeyValuePrefs.putInt("list_settings_update_app_version_code", 15);
                                    }

                                    @Override
                                    public void onError() {

                                    }
                                });

                                //return OK
                                return true;
                            }
                        }

                        //nothing found
                        Logger.d("country or language not found for current: country->%s, language->%s", storedCountry, storedLanguage);
                        // Reached when the list has no countries or the first country has no
                        // languages. Nothing is saved and the marker stays below 15, so the
                        // refresh runs again next time.
                        return false;
                    }
                });
    }
    //endregion

    //region Play Services
    private void checkPlayServices() {
        // The listener has three outcomes: a resolvable error shows a dialog through the view,
        // success continues the normal routing, and an unsupported device ends the splash without
        // any routing.
        PlayServicesUtils.checkPlayServices(getAndroidContext(), new PlayServicesUtils.PlayServicesCheckListener() {
            @Override
            public void onResolvableError(final GoogleApiAvailability googleApiAvailability, final int code, final int dialogRequestCode) {
                // Both problem cases post their view event under the same key.
                addViewEvent("event_playservice_issue", new Runnable() {
                    @Override
                    public void run() {
                        getView().showPlayServicesError(googleApiAvailability, code, dialogRequestCode);
                    }
                });
            }

            @Override
            public void onSuccess() {
                proceedAfterPlayServices();
            }

            @Override
            public void onUnsupportedDevice() {
                addViewEvent("event_playservice_issue", new Runnable() {
                    @Override
                    public void run() {
                        // On devices without Play Services the view is told the splash is done
                        // instead of being routed.
                        getView().onSplashDone();
                    }
                });
            }
        });
    }

    @Override
    public void retryNetworkCall() {
        this.networkErrorHelper.triggerRetry();
    }
    //endregion

    //region Download Files
    private void navigateToMain() {
        // The null check guards against the view having detached by the time the event runs.
        addViewEvent("event_redirect", new Runnable() {
            @Override
            public void run() {
                if (getView() != null)
                    getView().navigateToMain();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private Observable<Boolean> downloadOwnerManuals() {
        // Emits a single dummy item so the manual sync runs in map on the io scheduler.
        return Observable.just(0)
                .subscribeOn(Schedulers.io())
                .map(new Function<Integer, Boolean>() {
                    @Override
                    public Boolean apply(Integer integer) throws Exception {
                        // Becomes true if at least one manual gets a folder saved. An empty or
                        // missing manual list, or no folder found for any manual, yields false.
                        boolean downloadoCompleted = false;

                        List<DownloadedManualRealm> manuals = OwnerManualRepository.getInstance().getDownloadedManuals();
                        if (CollectionUtils.isEmpty(manuals)) {
                            downloadoCompleted = false;
                        } else {
                            for (DownloadedManualRealm manual : manuals) {
                                // Manuals that already have indicator lights are skipped, so only
                                // manuals with an empty or missing list are looked up on disk.
                                if (!CollectionUtils.isEmpty(manual.getIndicatorLightList()))
                                    continue; //skips!

                                // Looks up the download folder by the manual's model code; an
                                // empty result means no folder was found for that model.
                                String manualOSDownloadFolder = ManualFileDownloader.getInstance(CustomApplication.getAppContext()).findFile(manual.getModelCode());
                                if (!TextUtils.isEmpty(manualOSDownloadFolder)) {
                                    //update Realm db
                                    ManualFileDownloader.saveManualRealm(manual, manualOSDownloadFolder);

                                    //sets flag
                                    downloadoCompleted = true;
                                } else {
                                    Logger.d("downloadFolder not retrieved for: %s", manual.getModelCode());
                                }
                            }
                        }

                        return downloadoCompleted;
                    }
                });
    }
    //endregion

    private void loadSettingsList() {
        // Used on the first run. The blocking error handling with a forced retry condition lets
        // the user retry a failed load through retryNetworkCall.
        this.disposableCollector.add("key_disposable_settings_market",
                SettingsRepository.getInstance()
                        .getSettingsList()
                        .compose(this.networkErrorHelper.<GetSettingsListSettingsResponseDto>handleNetworkErrorWithRetry("type_blocking", new ErrorRetryConditionForce()))
                        .subscribeWith(new SimpleDisposableObserver<GetSettingsListSettingsResponseDto>() {
                            @Override
                            public void onNext(GetSettingsListSettingsResponseDto getSettingsListResponseDto) {
                                // Drops the result if the view has detached before the response
                                // arrives.
                                if (getView() == null)
                                    return;

                                ArrayList settingsCountrySelectionModeViews = new ArrayList();
                                // Every converted item is cast to a country view and copied into
                                // the raw list given to the picker.
                                for (Object item : (ArrayList) GetSettingsListConverter.toSettingSelectionList(getSettingsListResponseDto))
                                    settingsCountrySelectionModeViews.add((SettingsCountrySelectionModeView) item);

                                getView().showCountryOptions(settingsCountrySelectionModeViews);
                            }
                        }));
    }

    //region Redirect
    private void navigateToTutorial() {
        // Despite its name, this routes to the view's home screen through navigateToHome, and is
        // guarded against a detached view like navigateToMain.
        addViewEvent("event_redirect", new Runnable() {
            @Override
            public void run() {
                if (getView() != null)
                    getView().navigateToHome();
            }
        });
    }
    //endregion

    //region Helpers
    private void proceedAfterPlayServices() {
        // Checks run in order: first-time settings selection, then the tutorial flag, then the
        // main screen. Both flags default to true, so a fresh install always goes to the settings
        // picker first.
        boolean firstTimeSettings = KeyValuePrefs.getBoolean("first_settings_selection_enabled", true);
        if (firstTimeSettings) {
            loadSettingsList();
        } else if (KeyValuePrefs.getBoolean("tutorial_enabled", true)) {
            navigateToTutorial();
        } else {
            navigateToMain();
        }
    }
    //endregion
}
