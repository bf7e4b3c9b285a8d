/*
 * Sends a vehicle's notification on/off status to the repository and reports failures back to the
 * view. The request goes through the retry transform and then the keyed error handler before
 * reaching the subscriber. A successful response is ignored. An error that reaches the subscriber
 * queues showNotificationOption with the caller's option. onViewCreated must run first, since it
 * creates the disposables and helper that the other methods use.
 */
package com.prirazo.yourdigitalcar.presenter.settings;

import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.PostVehiclesSetNotificationResponseDto;
import com.prirazo.yourdigitalcar.model.repository.SettingsRepository;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.ISettingsBotNotificationPresenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.view.interfaces.ISettingsBotNotificationView;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

public class SettingsBotNotificationPresenter extends AMVPPresenter<ISettingsBotNotificationView>
        implements ISettingsBotNotificationPresenter {

    private static final String KEY_DISPOSABLE_SET_VEHICLE_NOTIFICATION = "KEY_DISPOSABLE_SET_VEHICLE_NOTIFICATION";
    private static final String KEY_UPDATE_NOTIFICATION_ON_ERROR = "KEY_UPDATE_NOTIFICATION_ON_ERROR";

    private DisposableCollector disposables;
    private NetworkErrorPresenterHelper networkErrorHelper;

    @Override
    public void onViewCreated(final ISettingsBotNotificationView view) {
        super.onViewCreated(view);
        disposables = new DisposableCollector();

        networkErrorHelper = new NetworkErrorPresenterHelper(getView());
    }

    @Override
    public void onUIDestroyed() {
        super.onUIDestroyed();
        disposables.disposeAll();
    }

    @Override
    public void updateBotNotification(final String vinNumber, final boolean status, final int option) {
        // The subscription is stored under a fixed key, so each call uses the same entry.
        disposables.add(
                KEY_DISPOSABLE_SET_VEHICLE_NOTIFICATION,
                SettingsRepository.getInstance().setVehicleNotification(vinNumber, status)
                        .compose(networkErrorHelper.handleNetworkErrorWithRetry(
                                "type_not_blocking",
                                new ErrorRetryConditionAuth()))
                        .compose(networkErrorHelper.handleNetworkError(KEY_DISPOSABLE_SET_VEHICLE_NOTIFICATION))
                        .subscribeWith(
                                new SimpleDisposableObserver<PostVehiclesSetNotificationResponseDto>() {
                                    @Override
                                    public void onNext(final PostVehiclesSetNotificationResponseDto
                                                               postVehiclesSetNotificationResponseDto) {

                                    }

                                    @Override
                                    public void onError(final Throwable e) {
                                        // The option value given by the caller is passed back
                                        // unchanged in a queued view event. This override does not
                                        // call super.onError.
                                        final Runnable event = () -> getView().showNotificationOption(option);
                                        addViewEvent(KEY_UPDATE_NOTIFICATION_ON_ERROR, event);
                                    }
                                }));
    }

    @Override
    public void retryNetworkCall() {
        networkErrorHelper.triggerRetry();
    }
}
