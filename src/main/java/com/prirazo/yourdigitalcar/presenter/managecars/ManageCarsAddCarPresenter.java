/*
 * Looks up a vehicle by VIN and gives the converted result to the view. onViewCreated creates the
 * disposable collector and the network error helper that addCarByVin and retryNetworkCall depend
 * on, and onViewDestroyed disposes the pending lookup. The lookup passes through the helper's
 * retrying and plain error handling before reaching an observer that converts the response data
 * and posts it as an "on_get_vehicle_details_success" view event.
 */
package com.prirazo.yourdigitalcar.presenter.managecars;

import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetVehicleDetailsResponseDto;
import com.prirazo.yourdigitalcar.model.repository.BotManagementRepository;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.IManageCarsAddCarPresenter;
import com.prirazo.yourdigitalcar.presenter.managecars.converter.VehicleConverter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.view.interfaces.IBaseNetworkMVPView;
import com.prirazo.yourdigitalcar.view.interfaces.IManageCarsAddCarView;
import com.prirazo.yourdigitalcar.view.modelview.managecars.ManageCarsGetVehicleModelView;
import com.fennelia.android.mvp.presenter.AMVPPresenter;
import com.orhanobut.logger.Logger;

public class ManageCarsAddCarPresenter extends AMVPPresenter<IManageCarsAddCarView>
        implements IManageCarsAddCarPresenter {

    private NetworkErrorPresenterHelper networkErrorHelper;
    private DisposableCollector disposables;

    @Override
    public void onViewCreated(IManageCarsAddCarView view) {
        super.onViewCreated(view);
        // Both are created again on each view creation, so addCarByVin and retryNetworkCall work
        // only after onViewCreated.
        disposables = new DisposableCollector();
        networkErrorHelper = new NetworkErrorPresenterHelper((IBaseNetworkMVPView) getView());
    }

    @Override
    public void onViewDestroyed(boolean isAfterRotation, int theme) {
        super.onViewDestroyed(isAfterRotation, theme);
        disposables.disposeAll();
    }

    @Override
    public void retryNetworkCall() {
        networkErrorHelper.triggerRetry();
    }

    @Override
    public void addCarByVin(String vin) {
        // The lookup is stored under the same key that is passed to handleNetworkError below, so
        // onViewDestroyed can dispose it.
        disposables.add("disposable_get_vehicle_details",
                BotManagementRepository.getInstance().getVehicleDetails(vin)
                        .compose(networkErrorHelper.handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionAuth()))
                        .compose(networkErrorHelper.handleNetworkError("disposable_get_vehicle_details"))
                        .subscribeWith(new SimpleDisposableObserver<GetVehicleDetailsResponseDto>() {
                            @Override
                            public void onNext(GetVehicleDetailsResponseDto response) {
                                // A null response produces no view event.
                                if (response != null) {
                                    // The conversion runs before the event is queued, so the
                                    // runnable captures a model that is already complete.
                                    final ManageCarsGetVehicleModelView vehicle = VehicleConverter.toManageCarsGetVehicleModelView(response.getData());
                                    addViewEvent("on_get_vehicle_details_success", new Runnable() {
                                        @Override
                                        public void run() {
                                            getView().showVehicleFound(vehicle);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors that reach this observer are only logged.
                                Logger.d(e);
                            }
                        }));
    }
}
