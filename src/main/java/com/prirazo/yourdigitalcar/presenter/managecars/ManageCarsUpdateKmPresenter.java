/*
 * Saves a vehicle's mileage by resending its whole profile, built from an OwnedVehicleModelView,
 * to BotManagementRepository.updateVehicle and telling the view when the save succeeds.
 * onViewCreated creates the collector and error helper that updateMileage needs, onViewDestroyed
 * disposes the pending request, and retryNetworkCall hands retries to the helper. Request failures
 * that reach the observer are only logged.
 */
package com.prirazo.yourdigitalcar.presenter.managecars;

import android.text.TextUtils;

import com.prirazo.yourdigitalcar.model.network.http.data.customer.PostUpdateVehicleRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.customer.PostUpdateVehicleResponseDto;
import com.prirazo.yourdigitalcar.model.repository.BotManagementRepository;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.IManageCarsUpdateKmPresenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.utils.DateUtils;
import com.prirazo.yourdigitalcar.view.interfaces.IManageCarsUpdateKmView;
import com.prirazo.yourdigitalcar.view.modelview.managecars.OwnedVehicleModelView;
import com.fennelia.android.mvp.presenter.AMVPPresenter;
import com.orhanobut.logger.Logger;

public class ManageCarsUpdateKmPresenter extends AMVPPresenter<IManageCarsUpdateKmView>
    implements IManageCarsUpdateKmPresenter {

    private NetworkErrorPresenterHelper networkErrorHelper;
    private DisposableCollector disposableCollector;

    @Override
    public void onViewCreated(IManageCarsUpdateKmView view) {
        super.onViewCreated(view);


        disposableCollector = new DisposableCollector();
        networkErrorHelper = new NetworkErrorPresenterHelper(getView());
    }

    @Override
    public void onViewDestroyed(boolean releaseView, int framesToDestroyDown) {
        super.onViewDestroyed(releaseView, framesToDestroyDown);
        disposableCollector.disposeAll();
    }

    @Override
    public void retryNetworkCall() {
        networkErrorHelper.triggerRetry();
    }





    @Override
    public void updateMileage(OwnedVehicleModelView vehicle) {
        final String parsedDate;

        // The stored last-service date is converted from slash form back to ISO with DateUtils. A
        // null or empty value is sent as null here, whereas the edit-profile presenter sends an
        // empty string for the same case.
        if (!TextUtils.isEmpty(vehicle.getLastService())) {
            parsedDate = DateUtils.reformatSlashDateToIso(vehicle.getLastService());
        } else {
            parsedDate = null;
        }
        // Every profile field is copied from the model view, so the request carries the full
        // profile and not just the mileage.
        PostUpdateVehicleRequestDto requestDto = new PostUpdateVehicleRequestDto(vehicle.getVehicleId(),
            vehicle.getVehicleNickname(), parsedDate, vehicle.getMileage(),vehicle.getAverageMileagePerYear(),
        vehicle.getTypeOfUse(),vehicle.getPurchaseOption(),vehicle.getVehicleReplacementFrequency(),
        vehicle.getStatus());

        // Same retry-then-error-handler composition as the other presenters; on success the view's
        // onKmUpdated runs through a keyed view event.
        disposableCollector.add("disposable_update_vehicle", BotManagementRepository.getInstance()
            .updateVehicle(requestDto)
            .compose(networkErrorHelper.handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionAuth()))
            .compose(networkErrorHelper.handleNetworkError("disposable_update_vehicle"))
            .subscribeWith(new SimpleDisposableObserver<PostUpdateVehicleResponseDto>() {
                @Override
                public void onNext(PostUpdateVehicleResponseDto updateVehicleResponseDto) {
                    addViewEvent("on_update_vehicle_success", new Runnable() {
                        @Override
                        public void run() {
                            getView().onKmUpdated();
                        }
                    });
                }

                @Override
                public void onError(Throwable throwable) {
                    Logger.d(throwable);
                }
            }));
    }
}
