/*
 * Backs a roadside-assistance map screen. callRoadsideAssistance loads the market's country name
 * and two assistance phone numbers. selectLocation loads dealers around a map point,
 * onLocationUpdated reverse-geocodes the device location into two address lines, and selectPoi
 * opens the stored data of a tapped dealer. Results are built in the observers and applied to the
 * view through view events. selectLocation fills dealerDataById, which selectPoi reads, so a
 * dealer tap is answered only after dealers have loaded. onViewCreated must run first to create
 * the collector, the error helper and the empty POI list.
 */
package com.prirazo.yourdigitalcar.presenter.roadsideassistance;

import android.location.Address;
import android.location.Location;

import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerDataResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.roadsideassistance.GetRoadsideResponseDto;
import com.prirazo.yourdigitalcar.model.repository.DealerRepository;
import com.prirazo.yourdigitalcar.model.repository.GeoRepository;
import com.prirazo.yourdigitalcar.model.repository.RoadsideAssistanceRepository;
import com.prirazo.yourdigitalcar.model.utils.DtoKeyGenerator;
import com.prirazo.yourdigitalcar.presenter.converter.getdealer.GetDealerConverter;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.IRoadsideAssistancePresenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.view.dealer.filter.AllDealerMapFilter;
import com.prirazo.yourdigitalcar.view.interfaces.IBaseNetworkMVPView;
import com.prirazo.yourdigitalcar.view.interfaces.IRoadsideAssistanceView;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.APoiModelView;
import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerPoiModelView;
import com.prirazo.yourdigitalcar.view.modelview.roadsideassistance.RoadAssistanceAddressModelView;
import com.prirazo.yourdigitalcar.view.modelview.roadsideassistance.RoadsideAssistanceModelView;
import com.prirazo.yourdigitalcar.view.utils.LocaleManager;
import com.prirazo.yourdigitalcar.view.viewmodel.RoadsideAssistanceViewModel;
import com.google.android.gms.maps.model.LatLng;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class RoadsideAssistancePresenter extends AMVPPresenter<IRoadsideAssistanceView>
        implements IRoadsideAssistancePresenter {

    private DisposableCollector disposables;
    private NetworkErrorPresenterHelper networkErrorHelper;

    /**
     * Dealer responses keyed by the joined sincom code, site code and service. The map stays null
     * until the first dealer response arrives and is never cleared, so later loads only add or
     * overwrite entries.
     */
    private HashMap<String, GetDealerDataResponseDto> dealerDataById;

    /**
     * A dealer is found only when the POI's id equals the key that cacheDealers built for that
     * dealer.
     */
    private GetDealerDataResponseDto findDealerData(APoiModelView poiModelView) {
        return dealerDataById.get(poiModelView.getId());
    }

    @Override
    public void callRoadsideAssistance() {
        disposables.add("key_disposable_roadside_info",
                RoadsideAssistanceRepository.getInstance().getRoadsideAssistance()
                        .compose(networkErrorHelper.handleNetworkErrorWithRetry("type_blocking", new ErrorRetryConditionAuth()))
                        .compose(networkErrorHelper.handleNetworkError("key_disposable_roadside_info"))
                        .subscribeWith(new SimpleDisposableObserver<GetRoadsideResponseDto>() {
                            @Override
                            public void onNext(GetRoadsideResponseDto roadsideResponseDto) {
                                final RoadsideAssistanceModelView data = new RoadsideAssistanceModelView();
                                // The country shown is the display name derived from the
                                // response's market id.
                                data.setCountry(LocaleManager.getCountryDisplayName(roadsideResponseDto.getData().getMarketId()));
                                String tollNumber = roadsideResponseDto.getData().getRoadAssistance().getFromCountry();
                                data.setTollFreePhoneNumber(tollNumber);
                                // A missing from-abroad number becomes "" before spaces are
                                // stripped. For example, "00 12 345" becomes "0012345". The
                                // toll-free number is stored unchanged and may stay null.
                                String abroadNumber = StringUtils.defaultString(roadsideResponseDto.getData().getRoadAssistance().getFromAbroad());
                                abroadNumber = abroadNumber.replace(" ", "");
                                data.setFromAbroadPhoneNumber(abroadNumber);

                                addViewEvent("key_update_ui", new Runnable() {
                                    @Override
                                    public void run() {
                                        getView().getViewModel().setModelView(data);
                                        getView().showAssistanceLoading();
                                    }
                                });
                            }
                        })
        );
    }

    @Override
    public void onUIDestroyed() {
        super.onUIDestroyed();
        disposables.disposeAll();
    }

    /**
     * Both lines start empty, so an address without lines yields two blank lines. In that case
     * getMaxAddressLineIndex is -1 and the loop never runs. Null lines also become "". With three
     * lines, indexes 0 and 1 are copied and index 2 returns early, dropping the rest.
     */
    private static RoadAssistanceAddressModelView toAddressModelView(Address geocodedAddress) {
        final RoadAssistanceAddressModelView addressModelView = new RoadAssistanceAddressModelView();
        addressModelView.setFirstLine("");
        addressModelView.setSecondLine("");
        // only the first two address lines are shown
        for (int index = 0; index <= geocodedAddress.getMaxAddressLineIndex(); index++) {
            switch (index) {
                case 0:
                    addressModelView.setFirstLine(StringUtils.defaultString(geocodedAddress.getAddressLine(index)));
                    break;
                case 1:
                    addressModelView.setSecondLine(StringUtils.defaultString(geocodedAddress.getAddressLine(index)));
                    break;
                default:
                    return addressModelView;
            }
        }
        return addressModelView;
    }

    @Override
    public void onViewCreated(IRoadsideAssistanceView view) {
        super.onViewCreated(view);
        disposables = new DisposableCollector();
        networkErrorHelper = new NetworkErrorPresenterHelper((IBaseNetworkMVPView) getView());
        getView().setViewModel(new RoadsideAssistanceViewModel());
        // The empty list is needed because selectLocation appends to it rather than replacing it.
        getView().getViewModel().setPoiList(new ArrayList<>());
    }

    @Override
    public void selectLocation(LatLng selectedMapLocation) {
        // Dealers are requested around the selected map point using AllDealerMapFilter, with the
        // retry and error transforms used by the other calls.
        disposables.add("key_disposable_dealer_info",
                DealerRepository.getInstance()
                        .getDealers(
                                0.0,
                                selectedMapLocation,
                                0,
                                new AllDealerMapFilter()
                        )
                        .compose(networkErrorHelper.handleNetworkErrorWithRetry("type_blocking", new ErrorRetryConditionAuth()))
                        .compose(networkErrorHelper.handleNetworkError("key_disposable_dealer_info"))
                        .subscribeWith(new SimpleDisposableObserver<GetDealerResponseDto>() {
                            @Override
                            public void onNext(final GetDealerResponseDto getDealerResponseDto) {
                                // The cache is filled before the view event is queued, so a POI
                                // the view shows can already be resolved by selectPoi.
                                cacheDealers(getDealerResponseDto);
                                final Set<DealerPoiModelView> poiModelViews = GetDealerConverter.toDealerPoiSet(getDealerResponseDto);
                                addViewEvent("key_update_ui", new Runnable() {
                                    @Override
                                    public void run() {
                                        // addAll appends, so POIs from earlier selections stay in
                                        // the list; nothing in this class clears it.
                                        getView().getViewModel().getPoiList().addAll(poiModelViews);
                                        getView().showAssistanceEmpty();
                                    }
                                });
                            }
                        }));
    }

    @Override
    public void onLocationUpdated(final Location location) {
        // Unlike the other calls, reverse geocoding has no retry or network-error transforms.
        disposables.add("key_disposable_reverse_geocoding",
                GeoRepository.getInstance()
                        .getAddressFromLocation(
                                getAndroidContext(),
                                location
                        )
                        .subscribeWith(new SimpleDisposableObserver<Address>() {
                            @Override
                            public void onNext(final Address address) {
                                final RoadAssistanceAddressModelView addressModelView = toAddressModelView(address);
                                addViewEvent("update_reverse_geocoding", new Runnable() {
                                    @Override
                                    public void run() {
                                        getView().showAssistanceAddress(addressModelView);
                                    }
                                });
                            }
                        })
        );
    }

    @Override
    public void selectPoi(final APoiModelView poi) {
        addViewEvent("redirect_to_detail", new Runnable() {
            @Override
            public void run() {
                // The lookup happens when the event runs, and a POI without cached data is
                // silently ignored.
                final GetDealerDataResponseDto getDealerData = findDealerData(poi);
                if (getDealerData == null) {
                    return;
                }
                getView().showDealerData(getDealerData);
            }
        });
    }

    @Override
    public void retryNetworkCall() {
        // Re-runs whichever call the helper is holding after an error, whether the roadside-info
        // call or the dealer call.
        networkErrorHelper.triggerRetry();
    }

    /**
     * The map is created lazily on the first dealer response. A dealer whose three code parts
     * repeat an existing key replaces the earlier entry, so the latest response wins.
     */
    private void cacheDealers(GetDealerResponseDto dealers) {
        if (dealerDataById == null) {
            dealerDataById = new HashMap<>();
        }

        for (GetDealerDataResponseDto dealer : dealers.getData()) {
            dealerDataById.put(
                    DtoKeyGenerator.buildSeparatedKey(
                            dealer.getInfo().getSincomCode(),
                            dealer.getInfo().getSiteCode(),
                            dealer.getInfo().getService()
                    ),
                    dealer
            );
        }
    }
}
