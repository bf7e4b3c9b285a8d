/*
 * Lets the user pick a location, fetches the dealers around it, shows them as map points and later
 * opens one dealer's details. selectLocation sends the dealer request through two error-handling
 * transformers. Each response refills dealerDataByKey and gives the view model a new point set
 * through a view event. onQueryChanged looks dealers up in that map, so it depends on a dealer
 * response having been cached first. Requests live in disposables until onUIDestroyed, and
 * retryNetworkCall hands retries to the error helper built in onViewCreated.
 */
package com.prirazo.yourdigitalcar.presenter.financialdata;

import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerDataResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerResponseDto;
import com.prirazo.yourdigitalcar.model.repository.DealerRepository;
import com.prirazo.yourdigitalcar.model.utils.DtoKeyGenerator;
import com.prirazo.yourdigitalcar.presenter.converter.getdealer.GetDealerConverter;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.IAskPlanDealerStep2Presenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.view.dealer.filter.AllDealerMapFilter;
import com.prirazo.yourdigitalcar.view.interfaces.IAskPlanDealerStep2View;
import com.prirazo.yourdigitalcar.view.interfaces.IBaseNetworkMVPView;
import com.prirazo.yourdigitalcar.view.viewmodel.AskPlanDealerStep2ViewModel;
import com.google.android.gms.maps.model.LatLng;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

import java.util.HashMap;
import java.util.Set;

public class AskPlanDealerStep2Presenter extends AMVPPresenter<IAskPlanDealerStep2View>
        implements IAskPlanDealerStep2Presenter {
    private DisposableCollector disposables;
    private NetworkErrorPresenterHelper errorHelper;

    /**
     * Keyed by the separated key of sincom code, site code and service, in that order; stays null
     * until the first dealer response is cached.
     */
    private HashMap<String, GetDealerDataResponseDto> dealerDataByKey;

    @Override
    public void onViewCreated(IAskPlanDealerStep2View view) {
        super.onViewCreated(view);
        disposables = new DisposableCollector();
        // The view must also implement IBaseNetworkMVPView, or this cast throws
        // ClassCastException.
        this.errorHelper = new NetworkErrorPresenterHelper((IBaseNetworkMVPView) this.getView());

        getView().setViewModel(new AskPlanDealerStep2ViewModel());
    }

    @Override
    public void onUIDestroyed() {
        super.onUIDestroyed();
        disposables.disposeAll();
    }

    @Override
    public void onQueryChanged(String dealerCode) {
        addViewEvent("redirect_next_step",
                new Runnable() {
                    @Override
                    public void run() {
                        // The code must be built with the same DtoKeyGenerator.buildSeparatedKey
                        // order that cacheDealers uses; a code not in the latest response passes
                        // null to showDealerData.
                        getView().showDealerData(dealerDataByKey.get(dealerCode));
                    }
                });
    }

    @Override
    public void selectLocation(LatLng location) {
        // Registered under a key so that disposeAll can cancel it. The retry transformer is
        // applied before handleNetworkError, so it sees an error before the generic handler does.
        disposables.add("disposable_dealer_info_list",
                DealerRepository.getInstance()
                        .getDealers(0.0, location, 0, new AllDealerMapFilter())
                        .compose(errorHelper.handleNetworkErrorWithRetry("type_blocking", new ErrorRetryConditionAuth()))
                        .compose(errorHelper.handleNetworkError("disposable_dealer_info_list"))
                        .subscribeWith(new SimpleDisposableObserver<GetDealerResponseDto>() {
                            @Override
                            public void onNext(GetDealerResponseDto responseDto) {
                                // Caching runs before the view event is posted, so any dealer
                                // placed on the map can already be found by onQueryChanged.
                                cacheDealers(responseDto);
                                final Set dealerPoiSet = GetDealerConverter.toDealerPoiSet(responseDto);
                                addViewEvent("update_map",
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                getView().getViewModel().setPoiList(dealerPoiSet);
                                                getView().showNoDealersFound();
                                            }
                                        });
                            }
                        }));
    }

    private void cacheDealers(GetDealerResponseDto responseDto) {
        // Each response replaces the whole map, so dealers from an earlier location are dropped;
        // when two dealers share all three codes, the later one in getData wins.
        dealerDataByKey = new HashMap<>();
        for (GetDealerDataResponseDto dealerData : responseDto.getData()) {
            dealerDataByKey.put(DtoKeyGenerator.buildSeparatedKey(
                    dealerData.getInfo().getSincomCode(),
                    dealerData.getInfo().getSiteCode(),
                    dealerData.getInfo().getService()), dealerData);
        }
    }

    @Override
    public void retryNetworkCall() {
        errorHelper.triggerRetry();
    }
}
