/*
 * Drives a dealer map. It fetches dealers around a position and the service-filter lists from
 * DealerRepository, caches each dealer under its sincom/site/service key and merges the results
 * into two POI sets in the view model. Marker type 1 fills the dealer set and type 2 the
 * assistance set. The pre-sales filters (body and car-workshop flags plus a list) drive type 2
 * searches. The after-sales filters (dealership, authorised and business-center flags plus a list)
 * drive type 1. onViewCreated must run first to create the collector, the network helper, the view
 * model, the empty POI sets and the default filters; view updates are queued with addViewEvent.
 */
package com.prirazo.yourdigitalcar.presenter.dealer;

import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.local.dealer.DealerMapInitInfo;
import com.prirazo.yourdigitalcar.model.local.dealer.DealerServiceFilter;
import com.prirazo.yourdigitalcar.model.local.dealer.DealerServices;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerDataResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerResponseDto;
import com.prirazo.yourdigitalcar.model.repository.DealerRepository;
import com.prirazo.yourdigitalcar.model.repository.SettingsRepository;
import com.prirazo.yourdigitalcar.model.repository.UserProfileRepository;
import com.prirazo.yourdigitalcar.model.utils.DtoKeyGenerator;
import com.prirazo.yourdigitalcar.presenter.converter.getdealer.GetDealerConverter;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.IDealerMapPresenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.view.dealer.DealerFiltersModelView;
import com.prirazo.yourdigitalcar.view.dealer.filter.AbstractDealerMapFilter;
import com.prirazo.yourdigitalcar.view.interfaces.IBaseNetworkMVPView;
import com.prirazo.yourdigitalcar.view.interfaces.IDealerMapView;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.APoiModelView;
import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerPoiModelView;
import com.prirazo.yourdigitalcar.view.viewmodel.DealerMapViewModel;
import com.google.android.gms.maps.model.LatLng;
import com.fennelia.android.mvp.presenter.AMVPPresenter;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;

public class DealerMapPresenter extends AMVPPresenter<IDealerMapView>
        implements IDealerMapPresenter {

    /**
     * Tracks every request under a string key so onUIDestroyed can dispose them all at once.
     */
    private DisposableCollector disposables;
    /**
     * The most recent radius search; searchDealersByRadius disposes it before starting another, so
     * an older search cannot add its results after a newer one has started.
     */
    private SimpleDisposableObserver<GetDealerResponseDto> dealerDisposable;
    /**
     * Created in onViewCreated; every request in this class is composed with its transformers.
     */
    private NetworkErrorPresenterHelper networkErrorHelper;

    /**
     * Installs new empty sets instead of clearing the old ones, so a set the view might still hold
     * is not changed.
     */
    private void clearPoiLists() {
        getView().getViewModel().setAssistancePoiList(new HashSet<DealerPoiModelView>());
        getView().getViewModel().setDealerPoiList(new HashSet<DealerPoiModelView>());
    }
    /**
     * Does not move the map: it sends the current pre-sales and after-sales filters to
     * getDealerServices and rebuilds both filter lists from the reply.
     */
    @Override
    public void centerOnUser() {
        disposables.add("key_disposable_dealer_init",
                DealerRepository.getInstance().getDealerServices(
                        toServiceFilters(getView().getViewModel().getPreSalesFilters()),
                        toServiceFilters(getView().getViewModel().getAfterSalesFilters())
                )
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(networkErrorHelper.<DealerServices>handleNetworkErrorWithRetry(
                                "type_blocking", new ErrorRetryConditionAuth()
                                )
                        )
                        .compose(networkErrorHelper.<DealerServices>handleNetworkError(
                                "key_disposable_dealer_init"
                                )
                        )
                        .subscribeWith(new SimpleDisposableObserver<DealerServices>() {
                            @Override
                            public void onNext(DealerServices dealers) {
                                updateDealerFilters(dealers);
                            }
                        })
        );
    }

    /**
     * Picks which marker tab gets focus. Index 2 needs a logged-in user and a server check; every
     * other index refocuses the current selection.
     */
    @Override
    public void loadDealers() {
        if(getView().getSelectedDealerIndex() == 2) {
            // Without a user, the preferred-dealer lookup is skipped and tab 1 gets focus.
            if (!UserSessionManager.getInstance().hasUser()) {
                getView().focusDealerMarker(1);
                return;
            }

            disposables.add("key_disposable_tab_initial_selection",
                    UserProfileRepository.getInstance()
                            .hasPreferredDealer()
                            .compose(networkErrorHelper.<Boolean>handleNetworkErrorWithRetry(
                                    "type_blocking", new ErrorRetryConditionAuth()
                                    )
                            )
                            .compose(networkErrorHelper.<Boolean>handleNetworkError(
                                    "key_disposable_tab_initial_selection"
                                    )
                            )
                            .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                                @Override
                                public void onNext(final Boolean userHasDealer) {
                                    addViewEvent("key_disposable_tab_initial_selection", new Runnable() {
                                        @Override
                                        public void run() {
                                            // true focuses tab 0, false tab 1; a null Boolean
                                            // would throw on unboxing.
                                            int tab = userHasDealer ? 0 : 1;
                                            getView().focusDealerMarker(tab);
                                        }
                                    });
                                }
                            })
            );
        } else {
            addViewEvent("key_disposable_tab_initial_selection", new Runnable() {
                @Override
                public void run() {
                    getView().focusDealerMarker(getView().getSelectedDealerIndex());
                }
            });
        }
    }

    /**
     * Every filter built from server data keeps the enabled state the server returned.
     */
    private List<DealerFiltersModelView> toFilterViews(List<DealerServiceFilter> filters) {
        // Copies label, selection and logo URL one to one and keeps the input order; an empty
        // input gives an empty list.
        List<DealerFiltersModelView> serviceFilters = new ArrayList<>();

        for(DealerServiceFilter filter : filters) {
            DealerFiltersModelView dealerFiltersModelView = new DealerFiltersModelView();
            dealerFiltersModelView.setLabel(filter.getLabel());
            // Because of this, each reload through updateDealerFilters keeps the user's service
            // filter choices.
            dealerFiltersModelView.setEnabled(filter.isSelected());
            dealerFiltersModelView.setLogoUrl(filter.getLogoUrl());

            serviceFilters.add(dealerFiltersModelView);
        }

        return serviceFilters;
    }

    @Override
    public void loadDealersAt(LatLng pos, int selectedService) {
        // Each branch resets the filters it then searches with before forcing a search. Service 2
        // searches with the pre-sales filters; any other value searches with the after-sales filters.
        if(selectedService == 2) {
            // Sets both workshop flags to true and disables every pre-sales entry. The search then
            // passes those same flag values with shouldForce true, so it refreshes marker type 2
            // through the force flag even though the flags did not change.
            resetFilters(true, false);

            searchDealersWithFilters(pos, getView().getViewModel().getPreSalesFilters(), true, true, true);
        } else {
            // Same pattern for after-sales: all three flags are set to true, entries are disabled,
            // and a forced refresh of marker type 1 follows.
            resetFilters(false, true);

            searchDealersWithOptions(pos, getView().getViewModel().getAfterSalesFilters(), true, true, true, true);
        }
    }

    @Override
    public void refreshDealersAt(LatLng pos, int selectedService) {
        refreshDealerMap(pos, selectedService);
    }

    /**
     * Queues clearing of both POI sets and a recenter, then starts a radius search at once. The
     * search runs in blocking error mode because isFallback is true.
     */
    public void refreshDealerMap(final LatLng position, final int markerTypeSelection) {
        addViewEvent("update_map", new Runnable() {
            @Override
            public void run() {
                clearPoiLists();

                getView().centerOnUser();
            }
        });

        // With a null position, the search falls back to the center of the selected country's
        // bounds, so searchDealersByRadius never receives null from here.
        LatLng searchPos = position == null ? SettingsRepository.getInstance().getCountrySelection().getBounds().getCenter() : position;
        searchDealersByRadius(searchPos, true, markerTypeSelection);
    }

    /**
     * Disposes every tracked request, including the current radius search, which was also added to
     * the collector.
     */
    @Override
    public void onUIDestroyed() {
        super.onUIDestroyed();
        Logger.d("DMP UI Destroyed");
        this.disposables.disposeAll();
    }

    /**
     * Finds a dealer only when the POI's id equals a key built by cacheDealers; otherwise it
     * returns null.
     */
    private GetDealerDataResponseDto findDealerForPoi(APoiModelView poiModel) {
        return this.dealersByKey.get(poiModel.getId());
    }

    /**
     * The reverse of toFilterViews: each model's enabled state becomes the selected flag sent to
     * the server.
     */
    private List<DealerServiceFilter> toServiceFilters(List<DealerFiltersModelView> filters) {
        List<DealerServiceFilter> serviceFilters = new ArrayList<>();

        for(DealerFiltersModelView filterViewModel : filters) {
            DealerServiceFilter filter = new DealerServiceFilter(
                    filterViewModel.getLabel(),
                    filterViewModel.isEnabled(), filterViewModel.getLogoUrl()
            );
            serviceFilters.add(filter);
        }

        return serviceFilters;
    }

    /**
     * super runs first, then the collector and helper are created and a fresh view model with two
     * empty POI sets is installed.
     */
    @Override
    public void onViewCreated(IDealerMapView view) {
        super.onViewCreated(view);
        this.disposables = new DisposableCollector();
        this.networkErrorHelper = new NetworkErrorPresenterHelper((IBaseNetworkMVPView) this.getView());
        view.setViewModel(new DealerMapViewModel());
        getView().getViewModel().setAssistancePoiList(new HashSet<DealerPoiModelView>());
        getView().getViewModel().setDealerPoiList(new HashSet<DealerPoiModelView>());

        // Sets all five category flags to true. Each filter list that is empty or null is replaced
        // with a new empty list; otherwise its entries are disabled.
        resetFilters(true, true);
    }

    /**
     * Created lazily by cacheDealers; entries are only added or overwritten, and clearing the POI
     * sets leaves this map unchanged.
     */
    private HashMap<String, GetDealerDataResponseDto> dealersByKey;

    /**
     * Loads dealers and service filters together. Observable.zip emits one DealerMapInitInfo after
     * both sources have emitted, and an error from either source fails the combined request.
     */
    @Override
    public void searchDealersNear(final LatLng pos, final int markerTypeSelection) {
        // A stored search position wins over pos; for example, if the view model already holds a
        // position, a new pos is ignored here.
        final LatLng lastKnownUserPos = getView().getViewModel().getCurrentSearchPosition() == null ?
                pos : getView().getViewModel().getCurrentSearchPosition();

        AbstractDealerMapFilter.Factory filterFactory = new AbstractDealerMapFilter.Factory();
        // The filter combines the marker type with the five category flags currently in the view
        // model.
        AbstractDealerMapFilter filter =
                AbstractDealerMapFilter.Factory.createFilter(markerTypeSelection,
                        getView().getViewModel().isBodyWorkshopFilter(),
                        getView().getViewModel().isCarWorkshopFilter(),
                        getView().getViewModel().isDealershipFilter(),
                        getView().getViewModel().isAuthorisedFilter(),
                        getView().getViewModel().isBusinessCenterFilter()
                );

        // Uses the same key as centerOnUser, since both requests load the service filters.
        disposables.add("key_disposable_dealer_init",
                Observable.zip(
                        DealerRepository.getInstance().getDealers(0.0, lastKnownUserPos, markerTypeSelection, filter),
                        DealerRepository.getInstance().getDealerServices(
                                toServiceFilters(getView().getViewModel().getPreSalesFilters()),
                                toServiceFilters(getView().getViewModel().getAfterSalesFilters())
                        ),
                        new BiFunction<GetDealerResponseDto, DealerServices, DealerMapInitInfo>() {
                            @Override
                            public DealerMapInitInfo apply(GetDealerResponseDto dealers, DealerServices services) throws Exception {
                                DealerMapInitInfo dealerMapInitInfo = new DealerMapInitInfo();
                                dealerMapInitInfo.setDealer(dealers);
                                dealerMapInitInfo.setServices(services);
                                return dealerMapInitInfo;
                            }
                        }
                )
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(networkErrorHelper.<DealerMapInitInfo>handleNetworkErrorWithRetry(
                                "type_blocking", new ErrorRetryConditionAuth()
                                )
                        )
                        .compose(networkErrorHelper.<DealerMapInitInfo>handleNetworkError(
                                "key_disposable_dealer_init"
                                )
                        )
                        .subscribeWith(new SimpleDisposableObserver<DealerMapInitInfo>() {
                            @Override
                            public void onNext(DealerMapInitInfo dealerInfo) {
                                // Dealers are shown before the filter lists are rebuilt; each step
                                // queues its own view event.
                                showDealerResults(dealerInfo.getDealer(), markerTypeSelection);
                                updateDealerFilters(dealerInfo.getServices());
                            }
                        })
        );
    }


    /**
     * A null position does nothing. isFallback only switches the error mode: blocking when true,
     * non-blocking when false.
     */
    @Override
    public void searchDealersByRadius(final LatLng pos, boolean isFallback, final int markerTypeSelection) {
        if(pos == null) {
            return;
        }
        // Cancels a search that is still running, so only the newest radius search can deliver
        // results.
        if(this.dealerDisposable != null && !this.dealerDisposable.isDisposed()) {
            this.dealerDisposable.dispose();
        }

        // As in searchDealersNear, a stored search position takes priority over pos.
        final LatLng lastKnownUserPos = getView()
                .getViewModel().getCurrentSearchPosition() == null
                ? pos : getView().getViewModel().getCurrentSearchPosition();

        AbstractDealerMapFilter.Factory filterFactory = new AbstractDealerMapFilter.Factory();
        AbstractDealerMapFilter filter =
                AbstractDealerMapFilter.Factory.createFilter(markerTypeSelection,
                        getView().getViewModel().isBodyWorkshopFilter(),
                        getView().getViewModel().isCarWorkshopFilter(),
                        getView().getViewModel().isDealershipFilter(),
                        getView().getViewModel().isAuthorisedFilter(),
                        getView().getViewModel().isBusinessCenterFilter()
                );

        this.dealerDisposable = DealerRepository
                        .getInstance()
                        .getDealers(0.0, lastKnownUserPos, markerTypeSelection, filter)
                        .compose(networkErrorHelper.<GetDealerResponseDto>handleNetworkErrorWithRetry(
                                isFallback ? "type_blocking" : "type_not_blocking",
                                new ErrorRetryConditionAuth()
                                )
                        )
                        .compose(networkErrorHelper.<GetDealerResponseDto>handleNetworkError(
                                "key_disposable_dealer_info"
                                )
                        )
                        .subscribeWith(new SimpleDisposableObserver<GetDealerResponseDto>() {
                            @Override
                            public void onNext(GetDealerResponseDto getDealerResponseDto) {
                                showDealerResults(getDealerResponseDto, markerTypeSelection);
                            }
                        });
        // The search is also kept in the collector, so disposeAll cancels it along with the other
        // requests.
        disposables.add("key_disposable_dealer_info", this.dealerDisposable);
    }

    /**
     * The dealer is looked up when the event runs, so it uses whatever cacheDealers holds at that
     * moment.
     */
    @Override
    public void onPoiSelected(final APoiModelView modelViewToSelect, final boolean isPreferredSelection) {
        addViewEvent("redirect_to_detail", new Runnable() {
            @Override
            public void run() {
                GetDealerDataResponseDto dealerToSelect =
                        findDealerForPoi(modelViewToSelect);

                // A POI with no cached dealer is ignored and no markers are shown.
                if(dealerToSelect == null) {
                    return;
                }

                getView().showDealerMarkers(dealerToSelect, isPreferredSelection);
            }
        });
    }

    @Override
    public void onDealerMarkerSelected(final int markerTypeSelected, GetDealerDataResponseDto dealer) {
        // 2 is assistance, 1 is dealer
        final DealerPoiModelView poiModelView = GetDealerConverter.toDealerPoi(dealer);
        // Types 1 and 2 add the POI to the dealer or assistance set; any other value adds nothing,
        // but the map still recenters.
        addViewEvent("update_map", new Runnable() {
            @Override
            public void run() {
                switch (markerTypeSelected) {
                    case 1:
                        getView().getViewModel().getDealerPoiList().add(poiModelView);
                        break;
                    case 2:
                        getView().getViewModel().getAssistancePoiList().add(poiModelView);
                        break;
                }

                getView().centerOnUser();
            }
        });
    }

    /**
     * Applies new pre-sales settings and refreshes type 2 results only when a workshop flag
     * changed or shouldForce is true.
     */
    @Override
    public void searchDealersWithFilters(final LatLng position,
                                         final List<DealerFiltersModelView> newFilters,
                                         final boolean isBodySelected,
                                         final boolean isCarworkshopSelected,
                                         final boolean shouldForce) {
        addViewEvent("update_map", new Runnable() {
            @Override
            public void run() {
                // Must be computed before the setters below overwrite the stored flags. For
                // example, with both stored as true, a call with body true and car workshop false
                // gives true.
                boolean needRefresh = isBodySelected !=
                        getView().getViewModel().isBodyWorkshopFilter() ||
                        isCarworkshopSelected != getView().getViewModel().isCarWorkshopFilter();

                getView().getViewModel().setPreSalesFilters(newFilters);
                getView().getViewModel().setBodyFilter(isBodySelected);
                getView().getViewModel().setCarWorkshopFilter(isCarworkshopSelected);

                // The filter list and flags are stored even when no refresh happens.
                if (needRefresh || shouldForce) {
                    getView().getViewModel().setAssistancePoiList(new HashSet<DealerPoiModelView>());

                    getView().hideMapLoading();

                    // Runs inside a view event; refreshDealerMap queues a further event and starts
                    // a new radius search for type 2.
                    refreshDealerMap(position , 2);
                }

                getView().centerOnUser();
            }
        });
    }

    /**
     * Mirrors searchDealersWithFilters for the three after-sales flags and marker type 1.
     */
    @Override
    public void searchDealersWithOptions(final LatLng position,
                                         final List<DealerFiltersModelView> newFilters,
                                         final boolean isDealershipSelected,
                                         final boolean isAuthorisedSelected,
                                         final boolean isBusinessCenterSelected,
                                         final boolean shouldForce) {
        addViewEvent("update_map", new Runnable() {
            @Override
            public void run() {
                // Compared before the setters below overwrite the stored flags; a change in any
                // one of the three flags requests a refresh.
                boolean needRefresh = isDealershipSelected !=
                        getView().getViewModel().isDealershipFilter() ||
                        isAuthorisedSelected != getView().getViewModel().isAuthorisedFilter() ||
                isBusinessCenterSelected != getView().getViewModel().isBusinessCenterFilter();

                getView().getViewModel().setAfterSalesFilters(newFilters);
                getView().getViewModel().setDealershipFilter(isDealershipSelected);
                getView().getViewModel().setAuthorisedFilter(isAuthorisedSelected);
                getView().getViewModel().setBusinessCenterFilter(isBusinessCenterSelected);

                // Only the dealer set is replaced here; the assistance set keeps its POIs.
                if (needRefresh || shouldForce) {
                    getView().getViewModel().setDealerPoiList(new HashSet<DealerPoiModelView>());

                    getView().hideMapLoading();

                    refreshDealerMap(position, 1);
                }

                getView().centerOnUser();
            }
        });
    }

    @Override
    public void retryNetworkCall() {
        this.networkErrorHelper.triggerRetry();
    }

    /**
     * Merges new POIs into the existing set instead of replacing it, so results from successive
     * searches build up until something installs a new set.
     */
    private void showDealerResults(GetDealerResponseDto dealers, final int markerTypeSelection) {
        // Caching happens first, so onPoiSelected can resolve any POI created from these results.
        cacheDealers(dealers);
        final Set<DealerPoiModelView> newPoi = GetDealerConverter.toDealerPoiSet(dealers);
            addViewEvent("update_map", new Runnable() {
                @Override
                public void run() {
                    switch (markerTypeSelection) {
                        case 1:
                            getView().getViewModel().getDealerPoiList().addAll(newPoi);
                            break;
                        case 2:
                            getView().getViewModel().getAssistancePoiList().addAll(newPoi);
                            break;
                        // Any type other than 1 or 2 is logged, and the POIs are added to both
                        // sets.
                        default:
                            Logger.e("Something went wrong: no tab specified during the performDealerInfoRequest -> markerTypeSelected: %s", markerTypeSelection);
                            getView().getViewModel().getAssistancePoiList().addAll(newPoi);
                            getView().getViewModel().getDealerPoiList().addAll(newPoi);
                            break;
                    }

                    getView().showMapLoading();
                    getView().centerOnUser();
                }
            });
    }

    /**
     * Both lists are built on the calling thread; only the swap into the view model runs as a view
     * event.
     */
    private void updateDealerFilters(DealerServices dealerServices) {
        final List<DealerFiltersModelView> preSalesFilters = new ArrayList<>();
        final List<DealerFiltersModelView> afterSalesFilters = new ArrayList<>();

        preSalesFilters.addAll(toFilterViews(dealerServices.getPreSales()));
        afterSalesFilters.addAll(toFilterViews(dealerServices.getAfterSales()));

        // The new lists replace the stored ones whole, so the filter entries the view held before
        // are dropped.
        addViewEvent("update_dealer_filter", new Runnable() {
            @Override
            public void run() {
                getView().getViewModel().setPreSalesFilters(preSalesFilters);
                getView().getViewModel().setAfterSalesFilters(afterSalesFilters);
                getView().showMapLoading();
            }
        });
    }

    /**
     * A dealer found again in a later search overwrites its earlier entry under the same key;
     * empty data adds nothing.
     */
    private void cacheDealers(GetDealerResponseDto dealerResults) {
        if(this.dealersByKey == null) {
            this.dealersByKey = new HashMap<>();
        }

        // Each entry's key comes from sincom, site and service, the same three values that
        // updatePreferredFlag in the detail presenter joins.
        for(GetDealerDataResponseDto dealerData : dealerResults.getData()) {
            String key = DtoKeyGenerator.buildSeparatedKey(
                    dealerData.getInfo().getSincomCode(),
                    dealerData.getInfo().getSiteCode(),
                    dealerData.getInfo().getService()
            );

            this.dealersByKey.put(key, dealerData);
        }
    }

    /**
     * A reset turns every category flag on and every service-filter entry off;
     * CollectionUtils.isEmpty is also true for a null list.
     */
    private void resetFilters(boolean resetPreSales, boolean resetAfterSales) {
        if(resetPreSales) {
            getView().getViewModel().setBodyFilter(true);
            getView().getViewModel().setCarWorkshopFilter(true);

            // the list is loaded through the network
            if(CollectionUtils.isEmpty(getView().getViewModel().getPreSalesFilters())) {
                // When CollectionUtils.isEmpty holds, the stored filter list is replaced with a new
                // empty one instead of being iterated.
                getView().getViewModel().setPreSalesFilters(new ArrayList<>());
            } else {
                // Entries are disabled in place, so the list object stays the same and keeps its
                // labels and logos.
                for (DealerFiltersModelView filterModel : getView().getViewModel().getPreSalesFilters()) {
                    filterModel.setEnabled(false);
                }
            }
        }

        if(resetAfterSales) {
            getView().getViewModel().setDealershipFilter(true);
            getView().getViewModel().setAuthorisedFilter(true);
            getView().getViewModel().setBusinessCenterFilter(true);

            // the list is loaded through the network
            if(CollectionUtils.isEmpty(getView().getViewModel().getAfterSalesFilters())) {
                // When CollectionUtils.isEmpty holds, the after-sales list is replaced with a new empty
                // one instead of being iterated.
                getView().getViewModel().setAfterSalesFilters(new ArrayList<>());
            } else {
                // Same in-place disabling for the after-sales entries, so the list object and its
                // contents are kept.
                for (DealerFiltersModelView filterModel : getView().getViewModel().getAfterSalesFilters()) {
                    filterModel.setEnabled(false);
                }
            }
        }
    }

}
