/*
 * Presenter for the owned-car list. loadOwnedCars fetches the signed-in user's vehicles from
 * UserProfileRepository, converts them with VehicleConverter and stores them in the view's
 * ManageCarsViewModel before asking the view to show the list. onViewCreated must run first, since
 * it creates the collector, the error helper and the view model that the load depends on. When no
 * user is signed in, the list is shown without fetching anything. onViewDestroyed disposes the
 * pending request, and retryNetworkCall forwards to the error helper.
 */
package com.prirazo.yourdigitalcar.presenter.managecars;

import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.network.http.data.customer.GetOwnedVehiclesResponseDto;
import com.prirazo.yourdigitalcar.model.repository.UserProfileRepository;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.IManageCarsPresenter;
import com.prirazo.yourdigitalcar.presenter.managecars.converter.VehicleConverter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.view.interfaces.IManageCarsView;
import com.prirazo.yourdigitalcar.view.modelview.managecars.OwnedVehicleModelView;
import com.prirazo.yourdigitalcar.view.viewmodel.ManageCarsViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

import java.util.List;

public class ManageCarsPresenter extends AMVPPresenter<IManageCarsView> implements IManageCarsPresenter {

    private DisposableCollector disposableCollector;
    private NetworkErrorPresenterHelper networkErrorHelper;

    @Override
    public void onViewCreated(IManageCarsView view) {
        super.onViewCreated(view);



        disposableCollector = new DisposableCollector();

        networkErrorHelper = new NetworkErrorPresenterHelper(getView());
        // The view model is attached once here, so the success path can write into
        // getView().getViewModel() without creating one.
        getView().setViewModel(new ManageCarsViewModel());



    }

    @Override
    public void loadOwnedCars() {
        final UserSessionManager userSessionManager = UserSessionManager.getInstance();

        // Without a user no request is made, and the view model keeps whatever list it already
        // holds. For a fresh view, that is the state of a newly constructed ManageCarsViewModel.
        if (userSessionManager.hasUser()) {

            disposableCollector.add("disposable_get_owned_vehicle",
                    UserProfileRepository.getInstance().getOwnedVehicles(true)
                            .compose(networkErrorHelper.handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionAuth()))
                            .compose(networkErrorHelper.handleNetworkError("disposable_load_manage_cars"))
                            .subscribeWith(new SimpleDisposableObserver<GetOwnedVehiclesResponseDto>() {
                                @Override
                                public void onNext(GetOwnedVehiclesResponseDto getOwnedVehiclesResponseDto) {
                                    // Conversion runs before the view event is scheduled, so the
                                    // event only assigns the finished list. A null
                                    // getOwnedVehicle() list makes the converter throw here.
                                    final List<OwnedVehicleModelView> ownedVehicles = VehicleConverter
                                            .toOwnedVehicleModelViews(getOwnedVehiclesResponseDto.getData().getOwnedVehicle());
                                    addViewEvent("ui_data_owned_vehicles_ok", new Runnable() {
                                        @Override
                                        public void run() {
                                            getView().getViewModel().setOwnedVehicles(ownedVehicles);
                                            getView().showCarList();
                                        }
                                    });
                                }
                            }));

        } else {
            addViewEvent("ui_data_user_not_logged", new Runnable() {
                @Override
                public void run() {
                    getView().showCarList();
                }
            });
        }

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

}
