/*
 * Loads the user's owned vehicles for the first call-me-back step and exposes their model names to
 * the view. loadTimeSlots subscribes to the repository through the network error helper's retry
 * and error transformers and stores the model names in ownedCarModels. It then posts a view event
 * that puts the list into the view model and shows the request form. retryNetworkCall clears that
 * list, emits on resetSignal and asks the helper to retry, and isFormValid reports whether a list
 * is present. onViewCreated must run first, since it creates the collector and helper that the
 * other methods use.
 */
package com.prirazo.yourdigitalcar.presenter.customercare;

import com.prirazo.yourdigitalcar.model.network.http.data.customer.GetOwnedVehicleItemResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.customer.GetOwnedVehiclesResponseDto;
import com.prirazo.yourdigitalcar.model.repository.UserProfileRepository;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.ICallMeBackStep1Presenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.view.interfaces.ICallMeBackStep1View;
import com.prirazo.yourdigitalcar.view.viewmodel.CallMeBackStep1ViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class CallMeBackStep1Presenter extends AMVPPresenter<ICallMeBackStep1View>
        implements ICallMeBackStep1Presenter {

    private DisposableCollector disposables;
    private NetworkErrorPresenterHelper networkErrorHelper;
    /**
     * Created once per presenter and emits 0 on each retryNetworkCall.
     */
    private PublishSubject<Integer> resetSignal;
    /**
     * Null until a response arrives and null again after a retry. isFormValid depends only on this
     * being non-null.
     */
    private List<String> ownedCarModels;

    public CallMeBackStep1Presenter() {
        resetSignal = PublishSubject.create();
    }

    @Override
    public void onViewCreated(ICallMeBackStep1View view) {
        super.onViewCreated(view);

        disposables = new DisposableCollector();
        networkErrorHelper = new NetworkErrorPresenterHelper(getView());
        // A new view model is set on each view creation, so it holds no car list until a response
        // is delivered.
        getView().setViewModel(new CallMeBackStep1ViewModel());
    }

    @Override
    public void onUIDestroyed() {
        super.onUIDestroyed();
        // Disposes the subscriptions held by the collector, including the owned-vehicle request.
        disposables.disposeAll();
    }

    @Override
    public void loadTimeSlots() {
        // The same key names the disposable and the error-handling stream. The retry transformer
        // with ErrorRetryConditionAuth is applied before handleNetworkError.
        disposables.add("disposable_perform_retrieve_owned_vehicle",
                UserProfileRepository.getInstance().getOwnedVehiclesList()
                        .compose(networkErrorHelper.handleNetworkErrorWithRetry("type_not_blocking",
                                new ErrorRetryConditionAuth()))
                        .compose(networkErrorHelper.handleNetworkError("disposable_perform_retrieve_owned_vehicle"))
                        .subscribeWith(new SimpleDisposableObserver<GetOwnedVehiclesResponseDto>() {
                            @Override
                            public void onNext(GetOwnedVehiclesResponseDto responseDto) {
                                // A fresh list is built per response. Missing data or vehicles
                                // yield an empty but non-null list, which still makes isFormValid
                                // true.
                                ownedCarModels = new ArrayList<>();
                                if (responseDto.getData() != null &&
                                        responseDto.getData().getOwnedVehicle() != null) {
                                    for (GetOwnedVehicleItemResponseDto vehicleDto : responseDto.getData().getOwnedVehicle()) {
                                        ownedCarModels.add(vehicleDto.getModel());
                                    }
                                }
                                addViewEvent("event_update_ui", new Runnable() {
                                    @Override
                                    public void run() {
                                        getView().getViewModel()
                                                .setOwnedCarList(ownedCarModels);
                                        getView().showCallRequestForm();
                                    }
                                });
                            }
                        }));
    }

    @Override
    public void retryNetworkCall() {
        // Cleared before retrying so isFormValid returns false until the new response arrives.
        ownedCarModels = null;
        resetSignal.onNext(0);
        networkErrorHelper.triggerRetry();
    }

    @Override
    public void onNextStep() {
        // Reapplies whatever list is current, which is null if no response has arrived or a retry
        // is pending.
        addViewEvent("event_update_ui", new Runnable() {
            @Override
            public void run() {
                getView().getViewModel().setOwnedCarList(ownedCarModels);
                getView().showCallRequestForm();
            }
        });
    }

    @Override
    public boolean isFormValid() {
        return ownedCarModels != null;
    }
}
