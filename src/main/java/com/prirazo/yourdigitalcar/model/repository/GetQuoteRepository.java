/*
 * Submits a quote request. getQuote copies the customer, privacy, vehicle, dealer and owned car
 * fields into a PostGetQuoteBaseRequestDto. It then adds optional offer and campaign IDs, a
 * business area with a fallback and a tracking map built by TrackingUtils, and posts the request
 * through NetworkProvider. The response is delivered on the Android main thread, and one lazily
 * created instance is shared by all callers.
 */
package com.prirazo.yourdigitalcar.model.repository;

import android.text.TextUtils;

import com.prirazo.yourdigitalcar.model.network.http.NetworkProvider;
import com.prirazo.yourdigitalcar.model.network.http.data.getquote.PostGetQuoteBaseRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.getquote.PostGetQuoteResponseDto;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.apache.commons.lang3.StringUtils;

import java.util.Map;

public class GetQuoteRepository {

    private static GetQuoteRepository instance;

    private GetQuoteRepository() {}

    /**
     * synchronized guards the lazy creation so concurrent first calls still share one instance;
     * the constructor is private.
     */
    public static synchronized GetQuoteRepository getInstance() {
        if (instance == null) {
            instance = new GetQuoteRepository();
        }

        return instance;
    }

    /**
     * All 39 parameters are Strings bound by position, so swapping two arguments at a call site
     * compiles silently and sends values under the wrong fields. Check the order against this list
     * whenever one is added or removed. leadPrimaryData and leadSecondaryData feed only the
     * tracking map, not a DTO field of their own.
     */
    public Observable<PostGetQuoteResponseDto> getQuote( String name
                                                       , String surname
                                                       , String requestDate
                                                       , String address
                                                       , String zipcode
                                                       , String city
                                                       , String province
                                                       , String country
                                                       , String email
                                                       , String phone
                                                       , String specificPrivacy
                                                       , String extendedPrivacyAll
                                                       , String modelDescription
                                                       , String modelPrice
                                                       , String dealerName
                                                       , String dealerSincom
                                                       , String dealerSite
                                                       , String dealerService
                                                       , String dealerCity
                                                       , String dealerAddress
                                                       , String dealerMkt
                                                       , String dealerPhone
                                                       , String dealerMail
                                                       , String privacyThirdParty
                                                       , String privacyProfilation
                                                       , String vatNumber
                                                       , String flagVat
                                                       , String notes
                                                       , String ownedcarBrandDescription
                                                       , String ownedcarModelDescription
                                                       , String ownedcarRegistrationDate
                                                       , String modelCode
                                                       , String modelCommercialCode
                                                       , String leadPrimaryData
                                                       , String leadSecondaryData
                                                       , String offerId
                                                       , String campaignId
                                                       , String businessarea
                                                       , String appointmentNotes) {
        // A new DTO is built per call, and every plain field is set even when its argument is null
        // or empty, so those values are passed to the setters as given.
        PostGetQuoteBaseRequestDto getQuoteBaseRequestDtoDto = new PostGetQuoteBaseRequestDto();
        getQuoteBaseRequestDtoDto.setName(name);
        getQuoteBaseRequestDtoDto.setSurname(surname);
        getQuoteBaseRequestDtoDto.setRequestDate(requestDate);
        getQuoteBaseRequestDtoDto.setAddress(address);
        getQuoteBaseRequestDtoDto.setZipCode(zipcode);
        getQuoteBaseRequestDtoDto.setCity(city);
        getQuoteBaseRequestDtoDto.setProvince(province);
        getQuoteBaseRequestDtoDto.setCountry(country);
        getQuoteBaseRequestDtoDto.setEmail(email);
        getQuoteBaseRequestDtoDto.setPhone(phone);
        getQuoteBaseRequestDtoDto.setSpecificPrivacy(specificPrivacy);
        getQuoteBaseRequestDtoDto.setExtendedPrivacyAll(extendedPrivacyAll);
        getQuoteBaseRequestDtoDto.setModelDescription(modelDescription);
        getQuoteBaseRequestDtoDto.setModelPrice(modelPrice);
        // modelCode and modelCommercialCode come late in the parameter list but are set here
        // beside the other model fields.
        getQuoteBaseRequestDtoDto.setModelCode(modelCode);
        getQuoteBaseRequestDtoDto.setModelCommercialCode(modelCommercialCode);
        getQuoteBaseRequestDtoDto.setDealerName(dealerName);
        getQuoteBaseRequestDtoDto.setDealerSincom(dealerSincom);
        getQuoteBaseRequestDtoDto.setDealerSite(dealerSite);
        getQuoteBaseRequestDtoDto.setDealerService(dealerService);
        getQuoteBaseRequestDtoDto.setDealerCity(dealerCity);
        getQuoteBaseRequestDtoDto.setDealerAddress(dealerAddress);
        getQuoteBaseRequestDtoDto.setDealerMkt(dealerMkt);
        getQuoteBaseRequestDtoDto.setDealerPhone(dealerPhone);
        getQuoteBaseRequestDtoDto.setDealerMail(dealerMail);
        // The privacy consents are passed on as the caller's strings, with no check of their
        // values.
        getQuoteBaseRequestDtoDto.setPrivacyThirdParty(privacyThirdParty);
        getQuoteBaseRequestDtoDto.setPrivacyProfilation(privacyProfilation);
        getQuoteBaseRequestDtoDto.setVatNumber(vatNumber);
        getQuoteBaseRequestDtoDto.setFlagVat(flagVat);
        getQuoteBaseRequestDtoDto.setNotes(notes);
        getQuoteBaseRequestDtoDto.setAppointmentNotes(appointmentNotes);
        // The parameter and setter names differ here: ownedcarRegistrationDate goes to
        // setOwnedCarRegisterDate.
        getQuoteBaseRequestDtoDto.setOwnedCarBrandDescription(ownedcarBrandDescription);
        getQuoteBaseRequestDtoDto.setOwnedCarModelDescription(ownedcarModelDescription);
        getQuoteBaseRequestDtoDto.setOwnedCarRegisterDate(ownedcarRegistrationDate);

        // offerId and campaignId are set only when non-null and non-empty, leaving the DTO's own
        // value in place otherwise; an empty campaignId, for example, skips setCampaignId.
        if (!TextUtils.isEmpty(offerId)) {
            getQuoteBaseRequestDtoDto.setOfferId(offerId);
        }

        if (!TextUtils.isEmpty(campaignId)) {
            getQuoteBaseRequestDtoDto.setCampaignId(campaignId);
        }

        // businessarea is passed through StringUtils.defaultIfEmpty together with the literal "1".
        getQuoteBaseRequestDtoDto.setBusinessarea(StringUtils.defaultIfEmpty(businessarea, "1"));

        // The tracking map combines the quote-request page name formatted by
        // TrackingSections.formatWithMarket, the two lead data strings and fixed event labels. It
        // is attached to the request as ydc so that it travels with the lead.
        Map<String, Object> ydc = TrackingUtils.buildLeadCompleteData(TrackingSections.formatWithMarket("acme:%s:contact:quote-request"), leadPrimaryData, leadSecondaryData, 5, "quote-request", "lead:quote-request");
        getQuoteBaseRequestDtoDto.setYdc(ydc);

        // The request body is complete only once the tracking map is attached, so setYdc must stay
        // before this call.
        return NetworkProvider.getInstance()
                .getQuote(getQuoteBaseRequestDtoDto)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }
}
