/*
 * Presenter for a list of the user's preferred dealers. loadDealers fills the view model's seed
 * list from the session's preferred dealers. selectDealer fetches one dealer by id, caches the
 * response data in dealerDataMap under its seed and adds a detail model view to the view model's
 * map. navigateToDealer later reads that cache to show the dealer. openDealerDetails sends a
 * remove-preferred-dealer request and drops the seed from the list on success. onViewCreated must
 * run first because it creates the collector, error helper, map and view model, and onUIDestroyed
 * disposes every tracked request.
 */
package com.prirazo.yourdigitalcar.presenter.dealer;

import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.network.http.data.customer.GetCustomerInfoPreferredDealerDto;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerByIdResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerDataResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.PostRemovePreferredDealerResponseDto;
import com.prirazo.yourdigitalcar.model.repository.DealerRepository;
import com.prirazo.yourdigitalcar.presenter.converter.getdealer.GetDealerConverter;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.IYourDealerListPresenter;
import com.prirazo.yourdigitalcar.rx.UpdateCustomerInfoFunction;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.view.interfaces.IBaseNetworkMVPView;
import com.prirazo.yourdigitalcar.view.interfaces.IYourDealerListView;
import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerSeedModelView;
import com.prirazo.yourdigitalcar.view.viewmodel.YourDealerListViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;
import com.orhanobut.logger.Logger;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YourDealerListPresenter extends AMVPPresenter<IYourDealerListView> implements IYourDealerListPresenter {

    /**
     * Holds subscriptions under string keys; created in onViewCreated and disposed in
     * onUIDestroyed.
     */
    private DisposableCollector disposableCollector;
    /**
     * Maps a dealer seed to its dealer-by-id response data, so lookups depend on the seed's equals
     * and hashCode; a value can be null when the response carried no data.
     */
    private Map<DealerSeedModelView, GetDealerDataResponseDto> dealerDataMap;
    /**
     * Kept separately so that a new selection can cancel the request still pending from the
     * previous one.
     */
    private DisposableObserver<GetDealerByIdResponseDto> dealerByIdObserver;
    private NetworkErrorPresenterHelper networkErrorHelper;

    @Override
    public void loadDealers() {
        // A new list is built and set on every call, replacing any earlier seed list rather than
        // merging into it.
        List<DealerSeedModelView> dealerSeedModelViewList = new ArrayList<>();
        for (GetCustomerInfoPreferredDealerDto dto : UserSessionManager.getInstance()
                .getPreferredDealers()) {
            dealerSeedModelViewList.add(GetDealerConverter.toDealerSeed(dto));
        }

        getView().getViewModel().setDealerSeedList(dealerSeedModelViewList);

        addViewEvent("update_map", () -> {
                    getView().hideLoading();
                }
        );
    }

    @Override
    public void openDealerDetails(DealerSeedModelView dealer) {
        // The response goes through UpdateCustomerInfoFunction before the non-blocking auth retry
        // and the general error handler; the subscription key matches the key given to
        // handleNetworkError.
        disposableCollector.add("disposable_preferred_dealer_remove",
                DealerRepository.getInstance().removePreferredDealer(dealer.getSincomCode(), dealer.getSiteCode(), dealer.getService(), dealer.getCompanyId(), dealer.getType())
                        .flatMap(new UpdateCustomerInfoFunction<>())
                        .compose(networkErrorHelper.handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionAuth()))
                        .compose(networkErrorHelper.handleNetworkError("disposable_preferred_dealer_remove"))
                        .subscribeWith(new SimpleDisposableObserver<PostRemovePreferredDealerResponseDto>() {
                            @Override
                            public void onNext(PostRemovePreferredDealerResponseDto dto) {
                                // The seed list exists only after loadDealers has set it; remove
                                // uses equals, so a seed that is not in the list leaves it
                                // unchanged.
                                if (getView().getViewModel().getDealerSeedList() != null) {
                                    getView().getViewModel().getDealerSeedList().remove(dealer);
                                }
                                addViewEvent("update_map", () -> {
                                            getView().hideLoading();
                                        }
                                );
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure the error is only logged: the list keeps the dealer
                                // and loading is not hidden here.
                                Logger.e("remove preferred dealer error: %s", e);
                            }
                        }));
    }

    @Override
    public void navigateToDealer(DealerSeedModelView dealerSeed) {
        addViewEvent("redirect_dealer_detail", () -> {
            // The lookup runs when the event runs, not when it is queued, so it sees any response
            // that arrived in between.
            GetDealerDataResponseDto dto = dealerDataMap.get(dealerSeed);
            // Covers seeds that selectDealer has not loaded yet and responses with no data, since
            // both leave null in the map.
            if (dto == null) {
                Logger.d("Dealer response not found!");
                return;
            }
            getView().showDealerList(dto);
        });
    }

    @Override
    public void onUIDestroyed() {
        super.onUIDestroyed();

        // This also cancels a pending dealer-by-id request, because selectDealer registers its
        // observer with the collector.
        disposableCollector.disposeAll();
    }

    @Override
    public void onViewCreated(IYourDealerListView view) {
        super.onViewCreated(view);

        // Each view creation replaces these fields, so data cached for an earlier view is
        // discarded.
        disposableCollector = new DisposableCollector();
        networkErrorHelper = new NetworkErrorPresenterHelper((IBaseNetworkMVPView) getView());
        dealerDataMap = new HashMap<>();
        getView().setViewModel(new YourDealerListViewModel());
    }

    @Override
    public void selectDealer(DealerSeedModelView dealer)  {
        // Disposing the previous observer stops a slower earlier response from overwriting the
        // cache or model map after a newer selection.
        if(dealerByIdObserver != null && !dealerByIdObserver.isDisposed()) {
            dealerByIdObserver.dispose();
        }
        dealerByIdObserver = DealerRepository.getInstance()
                .getDealerById(dealer.getBrandName(), dealer.getSincomCode(), dealer.getSiteCode(), dealer.getService())
                .compose(networkErrorHelper.handleNetworkErrorWithRetry("type_blocking",  new ErrorRetryConditionAuth()))
                .compose(networkErrorHelper.handleNetworkError("disposable_dealer_by_id"))
                .subscribeWith(new SimpleDisposableObserver<GetDealerByIdResponseDto>() {
                    @Override
                    public void onNext(GetDealerByIdResponseDto dto) {
                        // Cached even when the data is null, which navigateToDealer then reports
                        // as not found.
                        dealerDataMap.put(dealer, dto.getData());
                        addViewEvent("update_map", () -> {
                            // The detail model view is added only when data exists, but loading is
                            // hidden in both cases.
                            if (dto.getData() != null) {
                                getView().getViewModel().getModelViewMap().put(dealer, GetDealerConverter.toDealerDetail(dto.getData()));
                            }
                            getView().hideLoading();
                        });
                    }
                });
        // Registered under the same key passed to handleNetworkError, so the error helper and the
        // collector refer to this request by one name.
        disposableCollector.add("disposable_dealer_by_id", dealerByIdObserver);
    }

    @Override
    public void retryNetworkCall() {
        networkErrorHelper.triggerRetry();
    }


}
