/*
 * Maps dealer data from the dealer service into preferred-dealer DTOs, map points, detail screens
 * and search suggestions. Most mappings read the item's info block and expect it, its address and
 * its coordinates to be present. Only toDealerPoiSet skips items without info, and only
 * toDealerDetail checks the address for null. Coordinates arrive as X and Y and are consistently
 * mapped to latitude from Y and longitude from X. Two private helpers build address text in
 * different layouts: a dash-joined, word-capitalised line for suggestions and a raw street, town
 * and zip line for map points.
 */
package com.prirazo.yourdigitalcar.presenter.converter.getdealer;

import android.text.TextUtils;

import com.prirazo.yourdigitalcar.model.network.http.data.customer.GetCustomerInfoPreferredDealerDto;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.DealerServiceDto;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerCompanyAddressResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerCompanyCoordsResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerDataResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerResponseDto;
import com.prirazo.yourdigitalcar.model.utils.DtoKeyGenerator;
import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerDetailInfoModelView;
import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerDetailModelView;
import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerPoiModelView;
import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerSeedModelView;
import com.prirazo.yourdigitalcar.view.modelview.generic.ASuggestionModelView;
import com.prirazo.yourdigitalcar.view.modelview.generic.PlaceSuggestionModelView;
import com.google.android.gms.maps.model.LatLng;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.text.WordUtils;

/**
 * Convert Http request/response to/from data model
 */
public class GetDealerConverter {

    private GetDealerConverter() {
    }

    public static DealerSeedModelView toDealerSeed(GetCustomerInfoPreferredDealerDto getCustomerInfoPreferredDealerDto) {
        // The six values are passed positionally, so their order must match the
        // DealerSeedModelView constructor.
        return new DealerSeedModelView(getCustomerInfoPreferredDealerDto.getBrandName(), getCustomerInfoPreferredDealerDto.getSincom(),
                getCustomerInfoPreferredDealerDto.getSite(), getCustomerInfoPreferredDealerDto.getService(),
                getCustomerInfoPreferredDealerDto.getMainSincom(), getCustomerInfoPreferredDealerDto.getType());
    }

    public static GetCustomerInfoPreferredDealerDto toPreferredDealer(GetDealerDataResponseDto getDealerDataResponseDto) {
        // Info and its company address must be non-null. The company id is stored as the main
        // sincom, and the fca id is always a fixed not-available text because dealer data has no
        // such value.
        GetCustomerInfoPreferredDealerDto getCustomerInfoPreferredDealerDto = new GetCustomerInfoPreferredDealerDto();
        getCustomerInfoPreferredDealerDto.setAddress(getDealerDataResponseDto.getInfo().getCompanyAddress().getAdderss());
        getCustomerInfoPreferredDealerDto.setBrand(getDealerDataResponseDto.getInfo().getBrandList());
        getCustomerInfoPreferredDealerDto.setDealerName(getDealerDataResponseDto.getInfo().getCompanyName());
        getCustomerInfoPreferredDealerDto.setSincom(getDealerDataResponseDto.getInfo().getSincomCode());
        getCustomerInfoPreferredDealerDto.setSite(getDealerDataResponseDto.getInfo().getSiteCode());
        getCustomerInfoPreferredDealerDto.setService(getDealerDataResponseDto.getInfo().getService());
        getCustomerInfoPreferredDealerDto.setMarket(getDealerDataResponseDto.getInfo().getMarket());
        getCustomerInfoPreferredDealerDto.setMainSincom(getDealerDataResponseDto.getInfo().getCompanyId());
        getCustomerInfoPreferredDealerDto.setType(getDealerDataResponseDto.getInfo().getType());
        getCustomerInfoPreferredDealerDto.setFcaId("NA: not available in common Dealer data");
        return getCustomerInfoPreferredDealerDto;
    }

    public static DealerPoiModelView toDealerPoi(GetDealerDataResponseDto getDealerDataResponseDto) {
        DealerPoiModelView dealerPoiModelView = new DealerPoiModelView();
        // The point id joins the sincom, site and service codes via DtoKeyGenerator.
        dealerPoiModelView.setId(DtoKeyGenerator.buildSeparatedKey(
                getDealerDataResponseDto.getInfo().getSincomCode(),
                getDealerDataResponseDto.getInfo().getSiteCode(),
                getDealerDataResponseDto.getInfo().getService()));

        dealerPoiModelView.setCompanyId(getDealerDataResponseDto.getInfo().getCompanyId());
        dealerPoiModelView.setBusinessCenter(getDealerDataResponseDto.getInfo().getBusinessCenter());
        // Latitude comes from coordY and longitude from coordX, the same mapping toLatLngXY uses.
        dealerPoiModelView.setLatitude(getDealerDataResponseDto.getInfo().getCompanyCoords().getCoordY());
        dealerPoiModelView.setLongitude(getDealerDataResponseDto.getInfo().getCompanyCoords().getCoordX());
        dealerPoiModelView.setTitle(getDealerDataResponseDto.getInfo().getCompanyName());
        dealerPoiModelView.setAddressString(formatAddress(getDealerDataResponseDto.getInfo().getCompanyAddress()));
        dealerPoiModelView.setPhoneNumber(getDealerDataResponseDto.getInfo().getCompanyTelNumb());
        dealerPoiModelView.setSincomCode(getDealerDataResponseDto.getInfo().getSincomCode());
        dealerPoiModelView.setSiteCode(getDealerDataResponseDto.getInfo().getSiteCode());
        dealerPoiModelView.setService(getDealerDataResponseDto.getInfo().getService());
        dealerPoiModelView.setMainSincom(getDealerDataResponseDto.getInfo().getCompanyId());
        dealerPoiModelView.setDealerMarket(getDealerDataResponseDto.getInfo().getMarket());
        dealerPoiModelView.setDealerBrand(getDealerDataResponseDto.getInfo().getBrandList());
        dealerPoiModelView.setDealerPhone(getDealerDataResponseDto.getInfo().getCompanyTelNumb());
        dealerPoiModelView.setDealerMail(getDealerDataResponseDto.getInfo().getEmail());
        // The services list must be non-null; its labels are kept in response order.
        List<String> servicesInfoList = new ArrayList<>();
        for (DealerServiceDto service : getDealerDataResponseDto.getServicesInfo()) {
            servicesInfoList.add(service.getLabel());
        }
        dealerPoiModelView.setServicesInfoLabel(servicesInfoList);
        return dealerPoiModelView;
    }

    private static String formatAddressTitle(GetDealerDataResponseDto getDealerDataResponseDto) {
        // For street "VIA ROMA 1" and town "TORINO", this gives "via roma 1 - torino", which is
        // then capitalised to "Via Roma 1 - Torino". The dash is added only when the street is
        // non-empty, and lowercasing uses the default locale.
        String addressSingleLine = "";
        addressSingleLine += StringUtils.defaultString(getDealerDataResponseDto.getInfo().getCompanyAddress().getAdderss());
        addressSingleLine += !TextUtils.isEmpty(addressSingleLine) ? " - " : "";
        addressSingleLine += getDealerDataResponseDto.getInfo().getCompanyAddress().getTown();
        return WordUtils.capitalize(addressSingleLine.toLowerCase());
    }

    /**
     * WARNING: not all mapped values are provided by calls
     *
     * @return a filled DealerDetailModelView
     */
    public static DealerDetailModelView toDealerDetail(GetDealerDataResponseDto getDealerDataResponseDto) {
        DealerDetailModelView dealerDetailModelView = new DealerDetailModelView();
        DealerDetailInfoModelView dealerDetailInfoModelView = new DealerDetailInfoModelView();
        dealerDetailInfoModelView.setId(getDealerDataResponseDto.getInfo().getCompanyId());
        dealerDetailInfoModelView.setName(getDealerDataResponseDto.getInfo().getCompanyName());
        // Street, town and zip become two lines. For "Via Roma 1", "Torino" and "10100", the
        // result is "Via Roma 1\nTorino 10100"; a zip without a town is appended to the street
        // line after a space.
        if (getDealerDataResponseDto.getInfo().getCompanyAddress() != null) {
            String address = getDealerDataResponseDto.getInfo().getCompanyAddress().getAdderss();
            if (!TextUtils.isEmpty(getDealerDataResponseDto.getInfo().getCompanyAddress().getTown())) {
                address += "\n" + getDealerDataResponseDto.getInfo().getCompanyAddress().getTown();
            }
            if (!TextUtils.isEmpty(getDealerDataResponseDto.getInfo().getCompanyAddress().getZipCode())) {
                address += " " + getDealerDataResponseDto.getInfo().getCompanyAddress().getZipCode();
            }
            dealerDetailInfoModelView.setAddress(address);
        }
        dealerDetailInfoModelView.setEmail(getDealerDataResponseDto.getInfo().getEmail());
        dealerDetailInfoModelView.setWebsite(getDealerDataResponseDto.getInfo().getWebsite());
        // Dealer data has no fax number, so the field is always set empty.
        dealerDetailInfoModelView.setFaxNumber("");
        dealerDetailInfoModelView.setPhoneNumber(getDealerDataResponseDto.getInfo().getCompanyTelNumb());
        dealerDetailInfoModelView.setPosition(toLatLng(getDealerDataResponseDto.getInfo().getCompanyCoords()));
        dealerDetailInfoModelView.setBusinessCenterLogoUrl(getDealerDataResponseDto.getInfo().getBusinessCenter());
        dealerDetailModelView.setInfoModelView(dealerDetailInfoModelView);
        // no info existing
        dealerDetailModelView.setOpeningHoursList(new ArrayList<>());

        return dealerDetailModelView;
    }

    public static Set<DealerPoiModelView> toDealerPoiSet(GetDealerResponseDto dealerResponseDto) {
        // Items that are null or lack info are logged and skipped rather than failing the whole
        // list. The response's data list itself must be non-null, and merging of equal points
        // follows DealerPoiModelView's own equality.
        Set<DealerPoiModelView> dealerPoiModelViews = new HashSet<>();
        for (GetDealerDataResponseDto dealerItem : dealerResponseDto.getData()) {
            if (dealerItem != null && dealerItem.getInfo() != null) {
                DealerPoiModelView poi = toDealerPoi(dealerItem);
                dealerPoiModelViews.add(poi);
            } else {
                Logger.d(String.format("Dealer response item not valid: %s", dealerItem));
            }
        }
        return dealerPoiModelViews;
    }

    /**
     * Dealer list to ASuggestionModelView list
     */
    public static List<ASuggestionModelView> toSuggestions(List<GetDealerDataResponseDto> dealerResponseDtoList) {

        List<ASuggestionModelView> dealerSuggestionList = new ArrayList<>();
        // Unlike toDealerPoiSet, nothing is filtered here, so every item needs info, a company
        // address and coordinates.
        for (GetDealerDataResponseDto dealerSearchResponseDto : dealerResponseDtoList) {
            PlaceSuggestionModelView suggestionModelView = new PlaceSuggestionModelView();
            suggestionModelView.setFirstLine(StringUtils.defaultString(dealerSearchResponseDto.getInfo().getCompanyName()));
            suggestionModelView.setSecondLine(formatAddressTitle(dealerSearchResponseDto));
            LatLng dealerPosition = toLatLng(dealerSearchResponseDto.getInfo().getCompanyCoords());
            suggestionModelView.setLatitude(dealerPosition.latitude);
            suggestionModelView.setLongitude(dealerPosition.longitude);
            dealerSuggestionList.add(suggestionModelView);
        }
        return dealerSuggestionList;
    }

    public static LatLng toLatLng(GetDealerCompanyCoordsResponseDto latLng) {
        // For coordX 7.68 and coordY 45.07, this returns LatLng(45.07, 7.68).
        return toLatLngXY(latLng.getCoordX(), latLng.getCoordY());
    }

    /**
     * LatLng has opposite (Y,X) convention compared with common convention of (longitude,latitude)
     */
    public static LatLng toLatLngXY(double coordX, double coordY) {
        return new LatLng(coordY, coordX);
    }

    /**
     * Raw address format
     */
    private static String formatAddress(GetDealerCompanyAddressResponseDto dealerCompanyAddressResponseDto) {
        // The street is used as is, while town and zip go through defaultString so that a null
        // part adds no text.
        String fullAddress = dealerCompanyAddressResponseDto.getAdderss();
        // Each separator depends on everything accumulated so far and on the next part being non-empty. "Via Roma 1", "Torino", "10100"
        // gives "Via Roma 1 - Torino, 10100", and an empty street with town "Torino" gives
        // "Torino, 10100".
        fullAddress += !TextUtils.isEmpty(fullAddress) && !TextUtils.isEmpty(dealerCompanyAddressResponseDto.getTown()) ? " - " : "";
        fullAddress += StringUtils.defaultString(dealerCompanyAddressResponseDto.getTown());
        fullAddress += !TextUtils.isEmpty(fullAddress) && !TextUtils.isEmpty(dealerCompanyAddressResponseDto.getZipCode()) ? ", " : "";
        fullAddress += StringUtils.defaultString(dealerCompanyAddressResponseDto.getZipCode());
        return fullAddress;
    }
}
