/*
 * Serves the dealer screens. It fetches dealer service lists, dealer details and dealers near a
 * location, and it searches dealers and addresses by text. It also saves, removes or replaces
 * preferred dealers and sends test drive and appointment requests. Most methods forward one
 * NetworkProvider request and deliver it on the Android main thread. The map searches turn a
 * filter type and filter object, or a service code, into a fixed list of three parameter maps
 * through buildMapFilterParams or buildMapFilterParamsByCode. searchDealerAndAddress joins a
 * dealer name query with GeoRepository geocoding and replaces a failure of either with a result
 * value, so the joined stream still emits.
 */
package com.prirazo.yourdigitalcar.model.repository;

import android.content.Context;
import android.location.Address;

import com.prirazo.yourdigitalcar.model.local.dealer.DealerServiceFilter;
import com.prirazo.yourdigitalcar.model.local.dealer.DealerServices;
import com.prirazo.yourdigitalcar.model.network.http.NetworkProvider;
import com.prirazo.yourdigitalcar.model.network.http.data.bookappointment.PostBookAppointmentBaseRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.bookappointment.PostBookAppointmentResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.booktestdrive.PostReserveTestDriveBaseRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.booktestdrive.PostReserveTestDriveResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.AddAndRemoveDealerDto;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.DealerServiceDto;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerByIdResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealersServicesResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.PostAddAndRemoveDealerRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.PostRemoveAndAddDealerResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.PostRemovePreferredDealerRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.PostRemovePreferredDealerResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.PostSavePreferredDealerRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.PostSavePreferredDealerResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.SearchDealerAndAddressResponseDto;
import com.prirazo.yourdigitalcar.view.dealer.filter.AbstractDealerMapFilter;
import com.prirazo.yourdigitalcar.view.dealer.filter.AssistanceDealerMapFilter;
import com.prirazo.yourdigitalcar.view.dealer.filter.DealerDealerMapFilter;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.HttpException;

public class DealerRepository {

    private static DealerRepository instance;

    private DealerRepository() {}

    /**
     * Synchronized lazy creation of the one shared instance; the private constructor means every
     * caller goes through this method.
     */
    public static synchronized DealerRepository getInstance() {
        if (instance != null) {
            return instance;

        } else {
            instance = new DealerRepository();
            return instance;
        }
    }

    /**
     * Turns the server's pre-sales and after-sales service lists into DealerServiceFilter lists.
     * Each selection flag is copied by label from the caller's current filters, so the user's
     * choices survive a refresh of the list.
     */
    public Observable<DealerServices> getDealerServices(final List<DealerServiceFilter> preSalesFilters, final List<DealerServiceFilter> afterSalesFilters) {
        return NetworkProvider.getInstance()
                .getDealersServices()
                .map(new Function<GetDealersServicesResponseDto, DealerServices>() {
                    @Override
                    public DealerServices apply(GetDealersServicesResponseDto getDealersServicesResponseDto) throws Exception {
                        // This mapping runs on whatever thread delivers the network result, before
                        // observeOn moves delivery to the main thread.
                        List<DealerServiceFilter> afterSales = mapDealerServices(getDealersServicesResponseDto.getData().getAfterSales(),afterSalesFilters);
                        List<DealerServiceFilter> preSales = mapDealerServices(getDealersServicesResponseDto.getData().getPresales(),preSalesFilters);

                        return new DealerServices(afterSales, preSales);
                    }
                })
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<GetDealerByIdResponseDto> getDealerById(String id, String sincomCode, String siteCode, String service) {
        return NetworkProvider.getInstance()
                .getDealerById(id, sincomCode, siteCode, service)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * type decides how buildMapFilterParams reads filters: 0 ignores it, while 1 and 2 cast it to
     * a specific filter class. Longitude is passed ahead of latitude.
     */
    public Observable<GetDealerResponseDto> getDealers(double searchRadius, LatLng location, int type, AbstractDealerMapFilter filters) {
        return NetworkProvider.getInstance()
                .getDealerInfoList(searchRadius, location.longitude, location.latitude, buildMapFilterParams(type, filters))
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PostReserveTestDriveResponseDto> reserveTestDrive(PostReserveTestDriveBaseRequestDto postReserveTestDriveBaseRequestDto) {
        return NetworkProvider.getInstance()
                .getAskInfo(postReserveTestDriveBaseRequestDto)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same radius search as getDealers, but the category flags come from a service type code
     * instead of a filter object.
     */
    public Observable<GetDealerResponseDto> getDealersByService(double searchRadius, LatLng location, final String typeService) {
        return NetworkProvider.getInstance()
                .getDealerInfoList(searchRadius, location.longitude, location.latitude, buildMapFilterParamsByCode(typeService))
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Runs the dealer name search and the address geocoding for the same query, then zips one
     * result of each into a single response.
     */
    public Observable<SearchDealerAndAddressResponseDto> searchDealerAndAddress(final Context context, String query, int type, AbstractDealerMapFilter filters) {
        Observable<GetDealerResponseDto> dealerByName = NetworkProvider.getInstance()
                .getDealerByName(query, buildMapFilterParams(type, filters))
                .toObservable()
                .onErrorReturn(new Function<Throwable,GetDealerResponseDto>(){
                    @Override
                    public GetDealerResponseDto apply(Throwable throwable) throws Exception {
                        GetDealerResponseDto getDealerResponseDto = new GetDealerResponseDto();
                        if (throwable instanceof HttpException) {
                            HttpException httpException = (HttpException) throwable;
                            getDealerResponseDto.setComposedResult(httpException.code(), httpException.getMessage());
                        } else {
                            getDealerResponseDto.setComposedResult(0, throwable.getMessage());
                        }

                        return getDealerResponseDto;
                    }
                });
        Observable<List<Address>> addressList = GeoRepository.getInstance()
                .getLocationsFromName(context, query, 20)
                .onErrorReturn(new Function<Throwable, List<Address>>() {
                    @Override
                    public List<Address> apply(Throwable throwable) throws Exception {
                        return new ArrayList<>();
                    }
                });

        // zip waits for one emission from each source. A null dealer data list or a null address
        // list is replaced by an empty list. For example, a failed dealer search with three
        // geocoded addresses yields the error response's data list, or an empty one, plus those
        // three addresses.
        return Observable.zip(dealerByName, addressList, new BiFunction<GetDealerResponseDto, List<Address>, SearchDealerAndAddressResponseDto>() {
                    @Override
                    public SearchDealerAndAddressResponseDto apply(GetDealerResponseDto getDealerResponseDto, List<Address> addresses) throws Exception {
                        SearchDealerAndAddressResponseDto searchDealerAndAddressResponseDto = new SearchDealerAndAddressResponseDto();
                        searchDealerAndAddressResponseDto.setDealerList(getDealerResponseDto.getData() != null ? getDealerResponseDto.getData() : new ArrayList<>());
                        searchDealerAndAddressResponseDto.setAddressList(addresses != null ? addresses : new ArrayList<Address>());

                        return searchDealerAndAddressResponseDto;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Copies the dealer fields into a save request. The location argument goes into the address
     * field, complexCode into the main sincom field and serviceId into the type field.
     */
    public Observable<PostSavePreferredDealerResponseDto> savePreferredDealer(String sincomCode, String siteCode, String service, String location, String complexCode, int serviceId, String dealerName) {
        PostSavePreferredDealerRequestDto postSavePreferredDealerRequestDto = new PostSavePreferredDealerRequestDto();
        postSavePreferredDealerRequestDto.setAddress(location);
        postSavePreferredDealerRequestDto.setDealerName(dealerName);
        postSavePreferredDealerRequestDto.setMainSincom(complexCode);
        postSavePreferredDealerRequestDto.setSincomCode(sincomCode);
        postSavePreferredDealerRequestDto.setSiteCode(siteCode);
        postSavePreferredDealerRequestDto.setService(service);
        postSavePreferredDealerRequestDto.setType(serviceId);

        return NetworkProvider.getInstance()
                .savePreferredDealer(postSavePreferredDealerRequestDto)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Mirrors savePreferredDealer but sends only the identifying codes, without the address or
     * dealer name.
     */
    public Observable<PostRemovePreferredDealerResponseDto> removePreferredDealer(String sincomCode, String siteCode, String service, String complexCode, int serviceId) {
        PostRemovePreferredDealerRequestDto postSavePreferredDealerRequestDto = new PostRemovePreferredDealerRequestDto();
        postSavePreferredDealerRequestDto.setSincomCode(sincomCode);
        postSavePreferredDealerRequestDto.setSiteCode(siteCode);
        postSavePreferredDealerRequestDto.setService(service);
        postSavePreferredDealerRequestDto.setMainSincom(complexCode);
        postSavePreferredDealerRequestDto.setType(serviceId);

        return NetworkProvider.getInstance()
                .removePreferredDealer(postSavePreferredDealerRequestDto)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the previous and the new dealer together in one request, so the swap is a single
     * server call rather than a remove followed by a save.
     */
    public Observable<PostRemoveAndAddDealerResponseDto> replaceDealer(AddAndRemoveDealerDto prev, AddAndRemoveDealerDto dto) {
        PostAddAndRemoveDealerRequestDto postAddAndRemoveDealerRequestDto = new PostAddAndRemoveDealerRequestDto();
        postAddAndRemoveDealerRequestDto.setPrevDealer(prev);
        postAddAndRemoveDealerRequestDto.setNewDealer(dto);

        return NetworkProvider.getInstance()
                .removeAndAddDealer(postAddAndRemoveDealerRequestDto)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds a new list in the order of servicesDTO. Each item takes the selected flag of the
     * first filter with an equal label, or false when none matches; updatedServices is only read.
     * For example, server labels A and B with filters [B selected, A not selected] give [A false,
     * B true], and a filter whose label the server no longer returns is dropped. Filter labels
     * must be non-null, because equals is called on them.
     */
    public List<DealerServiceFilter> mapDealerServices(List<DealerServiceDto> servicesDTO, List<DealerServiceFilter> updatedServices) {
        List<DealerServiceFilter> list = new ArrayList<>();
        for (DealerServiceDto item : servicesDTO) {
            boolean toAdd = false;
            for (DealerServiceFilter filter : updatedServices) {
                if (filter.getLabel().equals(item.getLabel())) {
                    toAdd = filter.isSelected();
                    // break keeps the first matching filter, so later filters with a duplicate
                    // label are ignored.
                    break;
                }
            }

            list.add(new DealerServiceFilter(item.getLabel(), toAdd, item.getUrl()));
        }

        return list;
    }

    public Observable<PostReserveTestDriveResponseDto> modifyTestDrive(PostReserveTestDriveBaseRequestDto postReserveTestDriveBaseRequestDto) {
        return NetworkProvider.getInstance()
                .reserveTestDrive(postReserveTestDriveBaseRequestDto)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PostBookAppointmentResponseDto> bookAppointment(PostBookAppointmentBaseRequestDto postBookAppointmentBaseRequestDto) {
        return NetworkProvider.getInstance()
                .bookAppointment(postBookAppointmentBaseRequestDto)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds three maps in the order aftersale, sales, dealerLocator, each tagged with its type
     * key and given the flags that type selects.
     */
    private static List<Map<String, Object>> buildMapFilterParams(int type, final AbstractDealerMapFilter filters) {
        List<Map<String, Object>> params = new ArrayList<>(3);

        Map<String, Object> afterSales = new HashMap<>();
        afterSales.put("type", "aftersale");

        Map<String, Object> sales = new HashMap<>();
        sales.put("type", "sales");

        Map<String, Object> dealerLocator = new HashMap<>();
        dealerLocator.put("type", "dealerLocator");

        // 0: no filter, 1: dealer filter, 2: assistance filter
        switch (type) {
            // With no filter, every category flag is true, so all dealers match.
            case 0:
                afterSales.put("bodyshop", true);
                afterSales.put("garage", true);

                sales.put("dealership", true);
                sales.put("authorised", true);

                dealerLocator.put("sales", true);
                dealerLocator.put("aftersale", true);
                break;
            // The cast requires filters to be a DealerDealerMapFilter; anything else throws
            // ClassCastException, and null throws NullPointerException. Only this case adds the bc
            // flag, taken from getParts.
            case 1:
                afterSales.put("bodyshop", false);
                afterSales.put("garage", false);
                sales.put("dealership", ((DealerDealerMapFilter) filters).getSales());
                sales.put("authorised", ((DealerDealerMapFilter) filters).getService());
                sales.put("bc", ((DealerDealerMapFilter) filters).getParts());
                dealerLocator.put("sales", false);
                dealerLocator.put("aftersale", false);
                break;
            // Requires an AssistanceDealerMapFilter. The emergency flag drives bodyshop and the
            // towing flag drives garage, while every sales and locator flag is off.
            case 2:
                afterSales.put("bodyshop", ((AssistanceDealerMapFilter) filters).getEmergency());
                afterSales.put("garage", ((AssistanceDealerMapFilter) filters).getTowing());
                sales.put("dealership", false);
                sales.put("authorised", false);
                dealerLocator.put("sales", false);
                dealerLocator.put("aftersale", false);
                break;
        }

        // A type other than 0, 1 or 2 falls through the switch with no flags set, so only the type
        // keys are sent.
        params.add(afterSales);
        params.add(sales);
        params.add(dealerLocator);

        return params;
    }

    /**
     * Same three-map shape as buildMapFilterParams, but the flags come from a service type code
     * string. typeService must be non-null, because a switch on a String calls hashCode on it.
     */
    private static List<Map<String, Object>> buildMapFilterParamsByCode(final String typeService) {
        List<Map<String, Object>> params = new ArrayList<>(3);

        Map<String, Object> afterSales = new HashMap<>();
        afterSales.put("type", "aftersale");

        Map<String, Object> sales = new HashMap<>();
        sales.put("type", "sales");

        Map<String, Object> dealerLocator = new HashMap<>();
        dealerLocator.put("type", "dealerLocator");

        // The service type code selects which dealer categories are requested
        switch (typeService) {
            // Code "1" asks for the sales categories and for the locator's sales flag only.
            case "1":
                afterSales.put("bodyshop", false);
                afterSales.put("garage", false);
                sales.put("dealership", true);
                sales.put("authorised", true);
                dealerLocator.put("sales", true);
                dealerLocator.put("aftersales", false);
                break;
            // Code "3" asks for the after-sales categories and for the locator's after-sales flag
            // only.
            case "3":
                afterSales.put("bodyshop", true);
                afterSales.put("garage", true);
                sales.put("dealership", false);
                sales.put("authorised", false);
                dealerLocator.put("sales", false);
                dealerLocator.put("aftersales", true);
                break;
            // Any other code, including an empty string, turns on all four category flags but only
            // the locator's after-sales flag.
            default:
                afterSales.put("bodyshop", true);
                afterSales.put("garage", true);
                sales.put("dealership", true);
                sales.put("authorised", true);
                dealerLocator.put("sales", false);
                dealerLocator.put("aftersales", true);
                break;
        }


        params.add(afterSales);
        params.add(sales);
        params.add(dealerLocator);

        return params;
    }
}
