/*
 * Loads the vehicle model list, keeps only the models the view model's validator accepts, converts
 * them into car avatars held in the view model and shows them. Later calls reuse the stored
 * avatars without a network request. onViewCreated must run first: it builds the view model with
 * an empty model view, plus the collector and error helper that loadModels and retryNetworkCall
 * rely on.
 */
package com.prirazo.yourdigitalcar.presenter.generic;

import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetModelsModelResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetModelsResponseDto;
import com.prirazo.yourdigitalcar.model.repository.VehicleRepository;
import com.prirazo.yourdigitalcar.presenter.converter.getmodels.GetModelsConverter;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.ICarModelSelectionPresenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.view.interfaces.IBaseNetworkMVPView;
import com.prirazo.yourdigitalcar.view.interfaces.ICarModelSelectionView;
import com.prirazo.yourdigitalcar.view.modelview.generic.CarModelSelectionModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;
import com.prirazo.yourdigitalcar.view.viewmodel.CarModelSelectionViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class CarModelSelectionPresenter extends AMVPPresenter<ICarModelSelectionView> implements
        ICarModelSelectionPresenter {

    private DisposableCollector disposableCollector;
    private NetworkErrorPresenterHelper networkErrorHelper;

    @Override
    public void onViewCreated(ICarModelSelectionView view) {
        super.onViewCreated(view);
        disposableCollector = new DisposableCollector();
        networkErrorHelper = new NetworkErrorPresenterHelper((IBaseNetworkMVPView) getView());

        CarModelSelectionViewModel viewModel = new CarModelSelectionViewModel();
        // The model view is set here so loadModels can read its car list without first checking
        // the model view for null.
        viewModel.setModelView(new CarModelSelectionModelView());
        getView().setViewModel(viewModel);
    }

    @Override
    public void retryNetworkCall() {
        networkErrorHelper.triggerRetry();
    }

    @Override
    public void loadModels() {
        // Retrieve the models only when none are stored yet, otherwise show the stored ones
        if (CollectionUtils.isEmpty(getView().getViewModel().getModelView().getCarList())) {
            // Two error transformers are applied in order: first the retrying one, then the one
            // registered under the same key as this subscription.
            disposableCollector.add("update_get_quote_list",
                    VehicleRepository.getInstance().getModels(false)
                            .compose(networkErrorHelper.handleNetworkErrorWithRetry(
                                    "type_blocking",
                                    new ErrorRetryConditionAuth()))
                            .compose(networkErrorHelper.handleNetworkError("update_get_quote_list"))
                            .subscribeWith(new SimpleDisposableObserver<GetModelsResponseDto>() {

                                @Override
                                public void onNext(GetModelsResponseDto getModelsResponseDto) {
                                    addViewEvent("refresh_ui", new Runnable() {
                                        @Override
                                        public void run() {
                                            // Filter models to leave in only the valid ones for the app
                                            getModelsResponseDto.setModelList(filterValidModels(getModelsResponseDto.getModelList()));

                                            // Convert data
                                            ArrayList<CarAvatarModelView> carAvatarModelViews = GetModelsConverter.toCarAvatars(getModelsResponseDto);

                                            // Set data in view model
                                            getView().getViewModel().getModelView().setCarList(carAvatarModelViews);

                                            // Display data
                                            getView().showModelList();
                                        }
                                    });
                                }
                            }));
        } else {
            addViewEvent("refresh_ui", new Runnable() {
                @Override
                public void run() {
                    // Skips showing the list when no view is attached by the time the event runs.
                    if (getView() == null) {
                        return;
                    }

                    getView().showModelList();
                }
            });
        }
    }

    /**
     * Returns a new list holding only the models the validator accepts, in their original order; a
     * null input gives an empty list. For example, models [A valid, B invalid, C valid] give [A,
     * C]. It needs an attached view, since the validator comes from the view model.
     */
    private List<GetModelsModelResponseDto> filterValidModels(List<GetModelsModelResponseDto> models) {
        List<GetModelsModelResponseDto> validModels = new ArrayList<>();

        if (models == null) {
            return validModels;
        }

        // Leaves in the list only valid models
        for (GetModelsModelResponseDto model : models) {
            if (getView().getViewModel().getCarModelValidator().isValid(model)) {
                validModels.add(model);
            }
        }

        return validModels;
    }
}
