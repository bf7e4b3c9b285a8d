/*
 * Searches dealers around a picked location, caches each returned dealer under a key built from
 * its codes and service, and gives the view a set of map points to show. Selecting a point or
 * entering search text later looks the dealer up in that cache, so results depend on the last
 * completed search. onViewCreated creates the view model, collector and error helper that the
 * other methods use, and onUIDestroyed disposes the running requests.
 */
package com.prirazo.yourdigitalcar.presenter.generic;

import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerDataResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerResponseDto;
import com.prirazo.yourdigitalcar.model.repository.DealerRepository;
import com.prirazo.yourdigitalcar.model.utils.DtoKeyGenerator;
import com.prirazo.yourdigitalcar.presenter.converter.getdealer.GetDealerConverter;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.IDealerSelectionStepPresenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.view.interfaces.IBaseNetworkMVPView;
import com.prirazo.yourdigitalcar.view.interfaces.IDealerSelectionStepView;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.APoiModelView;
import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerPoiModelView;
import com.prirazo.yourdigitalcar.view.viewmodel.DealerSelectionStepViewModel;
import com.google.android.gms.maps.model.LatLng;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

import java.util.HashMap;
import java.util.Set;

public class DealerSelectionStepPresenter extends AMVPPresenter<IDealerSelectionStepView> implements
        IDealerSelectionStepPresenter {

    private DisposableCollector disposableCollector;
    private NetworkErrorPresenterHelper networkErrorHelper;

    /**
     * Maps the combined sincom code, site code and service key to dealer data; a new map replaces
     * it on each search result.
     */
    private HashMap<String, GetDealerDataResponseDto> dealerDataMap = new HashMap<>();

    @Override
    public void onViewCreated(IDealerSelectionStepView view) {
        super.onViewCreated(view);
        disposableCollector = new DisposableCollector();
        networkErrorHelper = new NetworkErrorPresenterHelper((IBaseNetworkMVPView) getView());

        getView().setViewModel(new DealerSelectionStepViewModel());
    }

    @Override
    public void onUIDestroyed() {
        super.onUIDestroyed();
        disposableCollector.disposeAll();
    }

    @Override
    public void onLocationPicked(LatLng latLng) {
        // The selected dealer name is read from the view when the request starts, not when its
        // results arrive.
        disposableCollector.add("disposable_dealer_info_list",
                DealerRepository.getInstance().getDealersByService(0, latLng, getView().getSelectedDealerName())
                        .compose(networkErrorHelper.handleNetworkErrorWithRetry(
                                "type_blocking",
                                new ErrorRetryConditionAuth()))
                        .compose(networkErrorHelper.handleNetworkError("disposable_dealer_info_list"))
                        .subscribeWith(new SimpleDisposableObserver<GetDealerResponseDto>() {

                            @Override
                            public void onNext(GetDealerResponseDto getDealerResponseDto) {
                                // Caching and conversion run as soon as the result arrives, before
                                // the view event, so the cache is already filled when the new
                                // points reach the view.
                                cacheDealers(getDealerResponseDto);

                                Set<DealerPoiModelView> poiModelViewSet = GetDealerConverter.toDealerPoiSet(getDealerResponseDto);

                                addViewEvent("update_map", new Runnable() {
                                    @Override
                                    public void run() {
                                        // Set the POI list into the ViewModel
                                        getView().getViewModel().setPoiList(poiModelViewSet);

                                        // Each time a new point list arrives, the view is told
                                        // that no dealer is selected.
                                        getView().showNoDealerSelected();
                                    }
                                });
                            }
                        })
        );
    }

    @Override
    public void onDealerPoiSelected(APoiModelView poiModelView, boolean userTriggered) {
        addViewEvent("redirect_to_detail", new Runnable() {
            @Override
            public void run() {
                GetDealerDataResponseDto dealerClicked = getDealerData(poiModelView);

                // A point whose id has no cached entry is ignored without telling the view.
                if (dealerClicked != null) {
                    getView().showDealerSelection(dealerClicked, userTriggered);
                }
            }
        });
    }

    @Override
    public void onSearchTextChanged(String searchText) {
        addViewEvent("redirect_next_step", new Runnable() {
            @Override
            public void run() {
                // The search text is used as the cache key exactly as given; when it matches no
                // key, showDealerDetails receives null.
                GetDealerDataResponseDto dealerClicked = dealerDataMap.get(searchText);

                getView().showDealerDetails(dealerClicked);
            }
        });
    }

    @Override
    public void retryNetworkCall() {
        networkErrorHelper.triggerRetry();
    }

    // -------------------------------------------------------------------------------------------
    // DATA TREATMENT METHODS
    // -------------------------------------------------------------------------------------------

    private void cacheDealers(GetDealerResponseDto getDealerResponseDto) {
        // A fresh map drops dealers from earlier searches; when dealers share the same three
        // values, only the last one is kept.
        dealerDataMap = new HashMap<>();
        for (GetDealerDataResponseDto getDealerDataResponseDto : getDealerResponseDto.getData()) {
            dealerDataMap.put((DtoKeyGenerator.buildSeparatedKey(getDealerDataResponseDto.getInfo().getSincomCode(),
                    getDealerDataResponseDto.getInfo().getSiteCode(),
                    getDealerDataResponseDto.getInfo().getService())), getDealerDataResponseDto);
        }
    }

    /**
     * Finds a dealer only when the point id equals the key built in cacheDealers; otherwise
     * returns null.
     */
    private GetDealerDataResponseDto getDealerData(APoiModelView poiModelView) {
        return dealerDataMap.get(poiModelView.getId());
    }
}
