/*
 * Runs the car-choice step of a test-drive booking. When the user asks to pick a car, it fetches
 * vehicle models, removes those without test drive enabled, turns the rest into car avatars and
 * shows them. onViewCreated must run first: it creates the disposable collector and the network
 * error helper that the click handler and retryNetworkCall use. It also attaches the view model
 * whose model view later receives the car list.
 */
package com.prirazo.yourdigitalcar.presenter.booktestdrive;

import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetModelsModelResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetModelsResponseDto;
import com.prirazo.yourdigitalcar.model.repository.VehicleRepository;
import com.prirazo.yourdigitalcar.presenter.converter.getmodels.GetModelsConverter;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.IBookTestDriveChoseCarPresenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.view.interfaces.IBaseNetworkMVPView;
import com.prirazo.yourdigitalcar.view.interfaces.IBookTestDriveChoseCarView;
import com.prirazo.yourdigitalcar.view.modelview.booktestdrive.BookTestDriveChoseCarModelView;
import com.prirazo.yourdigitalcar.view.viewmodel.BookTestDriveChoseCarViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

import java.util.Iterator;
import java.util.List;

public class BookTestDriveChoseCarPresenter extends AMVPPresenter<IBookTestDriveChoseCarView> implements
        IBookTestDriveChoseCarPresenter {
    private DisposableCollector disposables;
    private NetworkErrorPresenterHelper networkErrorHelper;

    @Override
    public void onViewCreated(IBookTestDriveChoseCarView view) {
        super.onViewCreated(view);

        disposables = new DisposableCollector();

        // The cast requires the view to also implement IBaseNetworkMVPView, otherwise
        // onViewCreated throws ClassCastException.
        networkErrorHelper =
                new NetworkErrorPresenterHelper((IBaseNetworkMVPView) getView());

        // A new view model and model view are attached on every view creation, and the success
        // callback later writes the car list into this model view through getView().
        BookTestDriveChoseCarViewModel viewModel = new BookTestDriveChoseCarViewModel();
        viewModel.setModelView(new BookTestDriveChoseCarModelView());

        getView().setViewModel(viewModel);
    }

    /**
     * Each click starts a new models request. The retry transformer is composed before the generic
     * error handler, so retries are attempted before errors reach the update_get_quote_list
     * handling.
     */
    @Override
    public void onChooseCarClicked() {
        //Call to getModel
        disposables.add(
                "update_get_quote_list",
                VehicleRepository.getInstance()
                        .getModels(false)
                        .compose(
                                networkErrorHelper
                                        .handleNetworkErrorWithRetry(
                                                "type_blocking",
                                                new ErrorRetryConditionAuth()))
                        .compose(
                                networkErrorHelper
                                        .handleNetworkError(
                                                "update_get_quote_list"))
                        .subscribeWith(
                                new SimpleDisposableObserver<GetModelsResponseDto>() {
                                    @Override
                                    public void onNext(
                                            GetModelsResponseDto getModelsResponseDto) {

                                        // Filters the response's own list in place before
                                        // conversion, so the converter only sees models with test
                                        // drive enabled; three models with one disabled give two
                                        // avatars.
                                        removeNonTestDriveModels(getModelsResponseDto);
                                        final List carAvatars
                                                = GetModelsConverter.
                                                toCarAvatars(getModelsResponseDto);
                                        // The view is not touched in onNext. The list update and
                                        // showCarSelection run inside a Runnable handed to
                                        // addViewEvent under the refresh_ui key.
                                        addViewEvent("refresh_ui",
                                                new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        getView()
                                                                .getViewModel()
                                                                .getModelView()
                                                                .setCarList(carAvatars);

                                                        getView().showCarSelection();
                                                    }
                                                });
                                    }
                                }));

    }

    @Override
    public void retryNetworkCall() {
        networkErrorHelper.triggerRetry();
    }

    /**
     * A null model list is left as is. Removal goes through the iterator so the list can be edited
     * while it is walked, which requires the list from getModelList to support remove.
     */
    private void removeNonTestDriveModels(GetModelsResponseDto getModelsResponseDto) {
        List<GetModelsModelResponseDto> list = getModelsResponseDto.getModelList();
        if (list == null) return;
        for (Iterator<GetModelsModelResponseDto> itr = list.iterator();
             itr.hasNext(); ) {
            if (!itr.next().isTestDriveEnabled()) itr.remove();
        }
    }
}
