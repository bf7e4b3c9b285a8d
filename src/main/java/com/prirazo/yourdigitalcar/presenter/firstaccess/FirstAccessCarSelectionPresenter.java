/*
 * Fetches the active chat type list and the vehicle models together when the user moves on. It
 * turns them into car selection items for the view model and records the active car codes in
 * key-value preferences. onViewCreated must run first, because it creates the disposable collector
 * and network error helper that onNextClicked and retryNetworkCall use. onUIDestroyed disposes the
 * subscriptions held by that collector. The two responses travel in the private bundle type from
 * the zip step to the converter.
 */
package com.prirazo.yourdigitalcar.presenter.firstaccess;

import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetActiveChatTypeListResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetModelsResponseDto;
import com.prirazo.yourdigitalcar.model.preferences.KeyValuePrefs;
import com.prirazo.yourdigitalcar.model.repository.CarSelectionRepository;
import com.prirazo.yourdigitalcar.model.repository.VehicleRepository;
import com.prirazo.yourdigitalcar.presenter.converter.getmodels.CarSelectionConverter;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.IFirstAccessCarSelectionPresenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionForce;
import com.prirazo.yourdigitalcar.utils.ListUtils;
import com.prirazo.yourdigitalcar.view.interfaces.IBaseNetworkMVPView;
import com.prirazo.yourdigitalcar.view.interfaces.IFirstAccessCarSelectionView;
import com.prirazo.yourdigitalcar.view.modelview.CarSelectionItemModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.CarVisibilityModelView;
import com.prirazo.yourdigitalcar.view.viewmodel.FirstAccessCarSelectionViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

import io.reactivex.Observable;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FirstAccessCarSelectionPresenter extends AMVPPresenter<IFirstAccessCarSelectionView> implements
        IFirstAccessCarSelectionPresenter {

    /**
     * Holds the subscription started by onNextClicked under its key, so onUIDestroyed can dispose
     * it.
     */
    private DisposableCollector disposableCollector;
    private NetworkErrorPresenterHelper networkErrorHelper;

    @Override
    public void onViewCreated(IFirstAccessCarSelectionView view) {
        super.onViewCreated(view);
        disposableCollector = new DisposableCollector();
        // The cast requires the view to also implement IBaseNetworkMVPView; otherwise a
        // ClassCastException is thrown here.
        networkErrorHelper = new NetworkErrorPresenterHelper((IBaseNetworkMVPView) getView());

        view.setViewModel(new FirstAccessCarSelectionViewModel());
    }

    @Override
    public void onUIDestroyed() {
        disposableCollector.disposeAll();
        super.onUIDestroyed();
    }

    @Override
    public void onNextClicked() {
        // Zip emits one bundle only after both requests have emitted, pairing their first results;
        // if either request fails, the combined stream fails.
        Observable<CarSelectionBundle> getChatTypeListObservable = Observable
                .zip(CarSelectionRepository.getInstance().getActiveChatTypeList(), VehicleRepository.getInstance().getModels(false),
                        (getActiveChatTypeListResponseDto, getModelsResponseDto) -> new CarSelectionBundle(getActiveChatTypeListResponseDto, getModelsResponseDto));

        // The retrying error handler is composed on the zipped stream, so a failure of either
        // request passes through it; retryNetworkCall triggers that helper's retry.
        disposableCollector.add("disposable_retrieve_car_selection_data",
                getChatTypeListObservable.compose(networkErrorHelper
                        .handleNetworkErrorWithRetry(
                                "type_blocking",
                                new ErrorRetryConditionForce()))
                        .map(carSelectionBundle -> {
                            // Load car list
                            return CarSelectionConverter.toCarSelectionItems(carSelectionBundle.getChatTypeList(), carSelectionBundle.getModels());
                        })
                        .subscribe(carSelectionItemModelViews -> {
                            // The list is set before loadCarOptions because that method reads the
                            // car codes back from the view model; showFirstCarOptions runs last,
                            // after the codes are stored.
                            addViewEvent("event_update_ui", () -> {
                                // Populate car data list
                                getView().getViewModel().setCarSelectionDataList(carSelectionItemModelViews);

                                // Store the codes of the active cars
                                loadCarOptions();

                                // Show first car options
                                getView().showFirstCarOptions();
                            });
                        })
        );
    }

    /**
     * Gathers every active car code from all selection items into a set and stores it under
     * selected_car_list, replacing the set stored before. Null lists count as empty and duplicates
     * collapse. For example, items [c1 active, c2 inactive] and [c1 active, c3 active] store {c1,
     * c3}, and items with no active entries store an empty set.
     */
    @Override
    public void loadCarOptions() {
        Set<String> carIdsSet = new HashSet<>();

        List<CarSelectionItemModelView> carSelectionItems = ListUtils.emptyIfNull(getView().getViewModel().getCarSelectionDataList());

        for (CarSelectionItemModelView carSelectionModelView : carSelectionItems) {

            List<CarVisibilityModelView> carVisibilityList = ListUtils.emptyIfNull(carSelectionModelView.getList());
            for (CarVisibilityModelView carVisibility : carVisibilityList) {
                if (carVisibility.isActive()) {
                    carIdsSet.add(carVisibility.getCarCode());
                }
            }
        }
        KeyValuePrefs.putStringSet("selected_car_list", carIdsSet);
    }

    @Override
    public void retryNetworkCall() {
        networkErrorHelper.triggerRetry();
    }

    /**
     * Immutable pair that carries both responses from the zip step to the converter.
     */
    private static class CarSelectionBundle {
        private final GetActiveChatTypeListResponseDto chatTypeList;
        private final GetModelsResponseDto models;

        public CarSelectionBundle(GetActiveChatTypeListResponseDto chatTypeList,
                                  GetModelsResponseDto models) {
            this.chatTypeList = chatTypeList;
            this.models = models;
        }

        public GetActiveChatTypeListResponseDto getChatTypeList() {
            return chatTypeList;
        }

        public GetModelsResponseDto getModels() {
            return models;
        }
    }
}
