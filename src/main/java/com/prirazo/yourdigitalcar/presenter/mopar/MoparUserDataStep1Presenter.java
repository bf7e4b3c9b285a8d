/*
 * Finishes the first step of the Mopar user-data flow and decides what the next step receives.
 * proceedToStep2 completes at once for a guest, while for a logged-in user it first loads the
 * owned vehicles from UserProfileRepository, stores them in the view model and then completes, or
 * shows a step error if the load fails. onViewCreated must run before proceedToStep2 because it
 * creates the collector, the helper and the view model that the success event writes into. Pending
 * requests are disposed in onViewDestroyed.
 */
package com.prirazo.yourdigitalcar.presenter.mopar;

import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.network.http.data.customer.GetOwnedVehiclesResponseDto;
import com.prirazo.yourdigitalcar.model.repository.UserProfileRepository;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.IMoparUserDataStep1Presenter;
import com.prirazo.yourdigitalcar.presenter.managecars.converter.VehicleConverter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionOwnedVehicle;
import com.prirazo.yourdigitalcar.view.interfaces.IMoparUserDataStep1View;
import com.prirazo.yourdigitalcar.view.viewmodel.MoparUserDataStep1ViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class MoparUserDataStep1Presenter extends AMVPPresenter<IMoparUserDataStep1View> implements IMoparUserDataStep1Presenter {

    private static final String DISPOSABLE_GET_OWNED_VEHICLES = "disposable_get_owned_vehicle";

    /**
     * Separate event keys for the guest path, the successful vehicle load and the failed load.
     */
    private static final String EVENT_UI_DATA_USER_NOT_LOGGED      = "ui_data_user_not_logged";
    private static final String EVENT_UI_DATA_OWNED_VEHICLES_OK    = "ui_data_owned_vehicles_ok";
    private static final String EVENT_UI_DATA_OWNED_VEHICLES_KO    = "ui_data_owned_vehicles_ko";

    private DisposableCollector disposables;
    private NetworkErrorPresenterHelper networkErrorHelper;

    @Override
    public void onViewCreated(IMoparUserDataStep1View view) {

        super.onViewCreated(view);

        this.disposables = new DisposableCollector();
        this.networkErrorHelper = new NetworkErrorPresenterHelper(getView());

        //creo il view model
        getView().setViewModel(new MoparUserDataStep1ViewModel());


    }

    @Override
    public void proceedToStep2() {

        if (UserSessionManager.getInstance().hasUser()){

            // Retries use the owned-vehicle retry condition rather than the auth condition the
            // other Mopar presenters pass.
            Disposable disposable = UserProfileRepository.getInstance().getOwnedVehiclesList()
                    .compose(networkErrorHelper.handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionOwnedVehicle()))
                    .compose(networkErrorHelper.handleNetworkError("disposable_load_manage_cars"))
                    .subscribeWith(new SimpleDisposableObserver<GetOwnedVehiclesResponseDto>() {
                        @Override
                        public void onNext(GetOwnedVehiclesResponseDto response) {

                            // The response is converted to model views inside onNext, and the
                            // resulting raw list is captured for the event.
                            final List ownedVehicles = VehicleConverter.toOwnedVehicleModelViews(response.getData().getOwnedVehicle());
                            addViewEvent(EVENT_UI_DATA_OWNED_VEHICLES_OK, new Runnable() {
                                @Override
                                public void run() {

                                    getView().getViewModel().setOwnedVehicles(ownedVehicles);
                                    getView().onStep1Complete();

                                }
                            });

                        }

                        // A failure is routed to showStep1Error through its own event instead of
                        // calling onStep1Complete.
                        @Override
                        public void onError(Throwable e) {

                            addViewEvent(EVENT_UI_DATA_OWNED_VEHICLES_KO, new Runnable() {
                                @Override
                                public void run() {
                                    getView().showStep1Error();
                                }
                            });
                        }
                    });

            disposables.add(DISPOSABLE_GET_OWNED_VEHICLES, disposable);

        }
        else {
            // Without a session user no vehicle list is fetched, and this presenter sets no owned
            // vehicles before onStep1Complete.
            addViewEvent(EVENT_UI_DATA_USER_NOT_LOGGED, new Runnable() {
                @Override
                public void run() {

                    getView().onStep1Complete();
                }
            });
        }

    }

    @Override
    public void onViewDestroyed(boolean changingConfigurations, int screenOrientation) {

        super.onViewDestroyed(changingConfigurations,screenOrientation);

        // Disposal runs on every view destruction, whether changingConfigurations is true or
        // false, so a rotation during the request also disposes the vehicle load.
        disposables.disposeAll();
    }



    @Override
    public void retryNetworkCall() {
        networkErrorHelper.triggerRetry();
    }

}
