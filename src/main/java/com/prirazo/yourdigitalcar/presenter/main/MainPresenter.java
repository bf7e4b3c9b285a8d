/*
 * Drives the main screen: it loads the user's garage and owned vehicles, opens a car with its
 * configuration, resolves a car code to a model for routing, imports a saved configuration and
 * refreshes notification counters, handing screen results to the view through addViewEvent. Most
 * streams are wrapped by a NetworkErrorPresenterHelper and registered in a DisposableCollector
 * under a string key. Both are built in onViewCreated, so the stream methods need that call first,
 * and onViewDestroyed disposes everything collected. loadDashboard caches the converted garage in
 * carAvatars, which handleSmartInfo then reuses instead of fetching the garage again. Two static
 * one-shot senders, one for the installation event and one for the device token, keep their done
 * state in KeyValuePrefs flags.
 */
package com.prirazo.yourdigitalcar.presenter.main;

import android.text.TextUtils;

import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.network.http.NetworkProvider;
import com.prirazo.yourdigitalcar.model.network.http.data.firebase.SendDeviceTokenResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.notification.GetNotificationCountersResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetModelsModelResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.PostCreateEventLogResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.configuration.GetModelAndGetConfigurationResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.configuration.current.ConfigurationDataDto;
import com.prirazo.yourdigitalcar.model.preferences.KeyValuePrefs;
import com.prirazo.yourdigitalcar.model.repository.EventLogRepository;
import com.prirazo.yourdigitalcar.model.repository.NotificationRepository;
import com.prirazo.yourdigitalcar.model.repository.UserProfileRepository;
import com.prirazo.yourdigitalcar.model.repository.VehicleRepository;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.ConfigurationConverter;
import com.prirazo.yourdigitalcar.presenter.converter.getmodels.GetModelsConverter;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.IMainPresenter;
import com.prirazo.yourdigitalcar.presenter.managecars.converter.VehicleConverter;
import com.prirazo.yourdigitalcar.rx.UpdateCustomerInfoFunction;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionForce;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.interfaces.IBaseNetworkMVPView;
import com.prirazo.yourdigitalcar.view.interfaces.IMainView;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.CarConfigurationModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.OwnedVehiclesSmartInfo;
import com.prirazo.yourdigitalcar.view.routing.RouteInternal;
import com.prirazo.yourdigitalcar.view.viewmodel.MainViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MainPresenter extends AMVPPresenter<IMainView> implements IMainPresenter {
    /**
     * Avatars converted from the garage by loadDashboard; null until then, in which case
     * handleSmartInfo loads the garage itself.
     */
    private List<CarAvatarModelView> carAvatars;
    /**
     * Holds this presenter's subscriptions keyed by string; it is created per view and emptied in
     * onViewDestroyed.
     */
    private DisposableCollector disposableCollector;
    private NetworkErrorPresenterHelper networkErrorHelper;

    @Override
    public void onViewCreated(IMainView view) {
        super.onViewCreated(view);
        this.disposableCollector = new DisposableCollector();
        // The view is cast to IBaseNetworkMVPView, so any IMainView passed in must also implement
        // that interface or this cast throws ClassCastException.
        this.networkErrorHelper = new NetworkErrorPresenterHelper((IBaseNetworkMVPView) getView());
        getView().setViewModel(new MainViewModel());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs on every presenter creation; the stored flag checked inside sendInstallationEvent
        // is what stops the event from being sent again once the server has accepted it.
        sendInstallationEvent();
    }

    private static void sendInstallationEvent() {
        if (KeyValuePrefs.getBoolean("first_installation_event_received_from_server", false)) {
            Logger.d("Installation event already triggered");
            return;
        }
        // A failed call is turned into an empty response so the subscriber never receives an
        // error, and the flag is written back as false so the next start tries again.
        EventLogRepository.getInstance().createEventLog("installation").onErrorReturn(it -> {
            KeyValuePrefs.putBoolean("first_installation_event_received_from_server", false);
            return new PostCreateEventLogResponseDto();
        }).subscribe(postCreateEventLogResponseDto -> {
            // Only a response carrying a result marks the installation as recorded; the empty
            // fallback leaves the flag unset.
            if (postCreateEventLogResponseDto.getResult() == null) {
                return;
            }
            KeyValuePrefs.putBoolean("first_installation_event_received_from_server", true);
        });
    }

    /**
     * Sends the device token unless the stored flag says it was already sent. Any emission from
     * the stream other than the error fallback sets the flag to true.
     */
    public static void sendFirebaseToken(String token) {
        if (KeyValuePrefs.getBoolean("firebase_token_received_from_server", false)) {
            Logger.d("check OK -> Firebase token already sent");
            return;
        }
        Logger.d("Firebase token not previously sent");
        // The fallback is compared by reference below, so only this exact instance counts as a
        // failure, and any response from the server, even one with empty fields, sets the flag.
        final SendDeviceTokenResponseDto errorFallback = new SendDeviceTokenResponseDto();
        UserProfileRepository.getInstance().sendDeviceToken(token).onErrorReturn(it -> {
            KeyValuePrefs.putBoolean("firebase_token_received_from_server", false);
            return errorFallback;
        }).subscribe(sendDeviceTokenResponseDto -> {
            if (sendDeviceTokenResponseDto != errorFallback) {
                KeyValuePrefs.putBoolean("firebase_token_received_from_server", true);
            }
        });
    }

    @Override
    public void onViewDestroyed(boolean isChangingConfiguration, int resultCode) {
        super.onViewDestroyed(isChangingConfiguration, resultCode);
        // Disposing here stops pending callbacks for the destroyed view, and it also runs on
        // configuration changes because isChangingConfiguration is not checked.
        this.disposableCollector.disposeAll();
    }

    @Override
    public void handleSmartInfo(OwnedVehiclesSmartInfo smartInfo) {
        // Raw type so that both branches, the network chain and the cached list, fit in one
        // variable; the cast to Disposable below relies on subscribeWith returning the observer it
        // was given.
        Observable loadCarAvatars;
        if (this.carAvatars == null) {
            // Retries without blocking under the auth retry condition, then routes any remaining
            // error to the helper under the same key as the subscription, switches to the main
            // thread and converts the garage into avatars.
            loadCarAvatars = NetworkProvider.getInstance().getOrderedGarage(false).toObservable().compose(this.networkErrorHelper.handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionAuth())).compose(this.networkErrorHelper.handleNetworkError("key_disposable_get_vehicle")).observeOn(AndroidSchedulers.mainThread()).map(garage -> GetModelsConverter.toCarAvatars(garage));
        } else {
            // Reuses the list cached by loadDashboard, so no request is made and the search below
            // runs on that list.
            loadCarAvatars = Observable.just(this.carAvatars);
        }
        this.disposableCollector.add("key_disposable_get_vehicle", (Disposable) loadCarAvatars.subscribeWith(new SimpleDisposableObserver<List<CarAvatarModelView>>() {
            @Override
            public void onNext(List<CarAvatarModelView> result) {
                CarAvatarModelView carAvatarModelView = null;
                // Linear search for the avatar whose id equals the smart info's logistic code.
                // With code "X1" and avatar ids "A" and "X1", the second avatar is picked and the
                // loop stops.
                Iterator<CarAvatarModelView> it = result.iterator();
                while (it.hasNext()) {
                    CarAvatarModelView carAvatar = it.next();
                    if (carAvatar.getId().equals(smartInfo.getLogisticCode())) {
                        carAvatarModelView = carAvatar;
                        break;
                    }
                }
                // If no avatar matches, or the smart info is partial, the user goes to the details
                // screen built only from the smart info; otherwise the matched avatar is shown.
                if (carAvatarModelView == null || smartInfo.isPartial()) {
                    MainPresenter.this.addViewEvent("key_event_redirect_book_appointment", () -> MainPresenter.this.getView().showUserDetails(smartInfo.getModel(), smartInfo.getMvs(), smartInfo.getModel(), smartInfo.getLogisticCode()));
                    return;
                }
                // Copied into an effectively final local so the lambda can capture it.
                CarAvatarModelView matchingCar = carAvatarModelView;
                MainPresenter.this.addViewEvent("key_event_redirect_book_appointment", () -> MainPresenter.this.getView().showCarAvatar(matchingCar));
            }
        }));
    }

    @Override
    public void openScreen(String openedFrom) {
        // Fetches the model and its configuration for the given source, retrying with the blocking
        // type and the force retry condition; this chain has no handleNetworkError stage.
        this.disposableCollector.add("key_disposable_retrieve_configuration", VehicleRepository.getInstance().getModelAndConfiguration(openedFrom).compose(this.networkErrorHelper.handleNetworkErrorWithRetry("type_blocking", new ErrorRetryConditionForce())).subscribe(new Consumer<GetModelAndGetConfigurationResponseDto>() {
            @Override
            public void accept(GetModelAndGetConfigurationResponseDto result) {
                CarAvatarModelView carAvatarModelView = GetModelsConverter.toCarAvatarModelView(result.getSubModelResponseDto());
                CarConfigurationModelView configuration = null;
                // Only a valid configuration response is converted; otherwise the view receives
                // the avatar together with a null configuration.
                if (result.getConfigurationResponseDto().isValid()) {
                    ConfigurationDataDto.Data data = result.getConfigurationResponseDto().getData().getData();
                    // The active and valid flags are read from the nested configuration data, and
                    // the fourth argument is passed as null.
                    configuration = ConfigurationConverter.createConfigurationView(carAvatarModelView.getVehicleModel(), data.getValue(), data.getMedia(), null, data.getValue().getConfigurationData().isActive(), data.getValue().getConfigurationData().isValid());
                } else {
                    Logger.d("Config not contains proper data field");
                }
                CarConfigurationModelView configurationModelView = configuration;
                MainPresenter.this.addViewEvent("key_event_open_configuration", new Runnable() {
                    @Override
                    public void run() {
                        MainPresenter.this.getView().showCarWithConfiguration(carAvatarModelView, configurationModelView);
                    }
                });
            }
        }));
    }

    @Override
    public void navigateTo(String carCode, RouteInternal route) {
        // Loads the model list, retrying without blocking under the force condition, and reduces
        // it to the one model whose code matches carCode.
        this.disposableCollector.add("key_event_retrieve_configuration", VehicleRepository.getInstance().getModels(false).compose(this.networkErrorHelper.handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionForce())).flatMap(models -> {
            for (GetModelsModelResponseDto model : models.getModelList()) {
                // Case-insensitive match, with a null carCode treated as an empty string. For
                // example, carCode "abc" matches a model coded "ABC", and the first match wins.
                if (StringUtils.defaultString(carCode).equalsIgnoreCase(model.getCod())) {
                    return Observable.just(model);
                }
            }
            // When nothing matches, a new empty dto is still emitted, so the stream completes
            // normally and the subscriber decides what to do from its code.
            return Observable.just(new GetModelsModelResponseDto());
        }).subscribe(new Consumer<GetModelsModelResponseDto>() {
            @Override
            public void accept(GetModelsModelResponseDto getModelsModelResponseDto) {
                // An empty code marks the no-match fallback, so nothing is routed.
                if (TextUtils.isEmpty(getModelsModelResponseDto.getCod())) {
                    Logger.d("No carCode matching: %s", carCode);
                    return;
                }
                MainPresenter.this.addViewEvent("key_event_open_configuration", new Runnable() {
                    @Override
                    public void run() {
                        MainPresenter.this.getView().navigateToRoute(route, GetModelsConverter.toCarAvatarModelView(getModelsModelResponseDto));
                    }
                });
            }
        }));
    }

    @Override
    public void selectCarAvatar(CarAvatarModelView modelView, String configId) {
        // The import result goes through UpdateCustomerInfoFunction before the error handling, so
        // a failure in either step goes through the same retry.
        this.disposableCollector.add("key_disposable_import_configuration", VehicleRepository.getInstance().importConfiguration(configId).flatMap(new UpdateCustomerInfoFunction()).compose(this.networkErrorHelper.handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionForce())).subscribe(importResult -> {
            // The page view is tracked even when there is no model view, with null vehicle fields.
            if (modelView != null) {
                TrackingUtils.trackPageView(TrackingSections.formatWithMarket("autobrand:%s:shopping-tools:load-configuration"), modelView.getVehicleMvs(), modelView.getTrackingVehicleName(), "");
            } else {
                TrackingUtils.trackPageView(TrackingSections.formatWithMarket("autobrand:%s:shopping-tools:load-configuration"), null, null, "");
            }
            // After tracking, the view is told to show its no-vehicles state under the
            // configuration event key.
            addViewEvent("key_event_open_configuration", () -> getView().showNoVehicles());
        }));
    }

    @Override
    public void loadDashboard() {
        // zip emits only once both the garage and the owned vehicles have arrived, pairing them
        // one to one; if either source fails, the whole stream errors.
        Observable observable = Observable.zip(NetworkProvider.getInstance().getOrderedGarage(false).toObservable(), UserProfileRepository.getInstance().getOwnedVehicles(true), (garage, ownedVehicles) -> {
            // Keep the garage so later appointment redirects can skip reloading it
            carAvatars = GetModelsConverter.toCarAvatars(garage);
            // Only the mapped owned vehicles reach the view; the garage is used up by the cache
            // above.
            return VehicleConverter.mapOwnedVehicles(ownedVehicles.getData().getOwnedVehicle());
        });
        // Switches to the main thread before the error transformers, whereas handleSmartInfo
        // switches after them; it uses the same collector key as handleSmartInfo's subscription.
        this.disposableCollector.add("key_disposable_get_vehicle", (Disposable) observable.observeOn(AndroidSchedulers.mainThread()).compose(this.networkErrorHelper.handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionAuth())).compose(this.networkErrorHelper.handleNetworkError("key_disposable_get_vehicle")).subscribeWith(new SimpleDisposableObserver<List<OwnedVehiclesSmartInfo>>() {
            @Override
            public void onNext(List<OwnedVehiclesSmartInfo> ownedVehiclesSmartInfo) {
                MainPresenter.this.addViewEvent("key_event_appointment_dialog", new Runnable() {
                    @Override
                    public void run() {
                        MainPresenter.this.getView().showOwnedVehicles(ownedVehiclesSmartInfo);
                    }
                });
            }
        }));
    }

    @Override
    public void reloadContent() {
        // Counters are requested only when a user is logged in.
        if (!UserSessionManager.getInstance().hasUser()) {
            return;
        }
        // An error becomes an empty counters dto, which is still passed to updateCounter, so a
        // failed call updates the session with that empty response.
        this.disposableCollector.add("key_disposable_retrieve_notification_counter", NotificationRepository.getInstance().getNotificationCounters().onErrorReturn(it -> new GetNotificationCountersResponseDto()).subscribe(dto -> UserSessionManager.getInstance().updateCounter(dto)));
    }

    @Override
    public void retryNetworkCall() {
        // Forwards the user's retry request to the shared error helper that the retrying streams
        // above were composed with.
        this.networkErrorHelper.triggerRetry();
    }
}
