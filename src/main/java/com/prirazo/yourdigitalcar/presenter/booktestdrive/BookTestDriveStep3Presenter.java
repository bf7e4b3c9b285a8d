/*
 * Handles the last step of a test-drive form. setBundle turns the collected bundle into one
 * reserve request DTO and posts it at once, either as an information request or as a test-drive
 * booking. Both paths send the repository call through the network error helper's retry and error
 * handling, and on a response they queue a view event that shows the confirmation. onViewCreated
 * must run before setBundle because it creates the disposable collector and the error helper, and
 * onUIDestroyed disposes what was collected. retryNetworkCall hands retries to that helper.
 */
package com.prirazo.yourdigitalcar.presenter.booktestdrive;

import android.text.TextUtils;

import com.prirazo.yourdigitalcar.model.local.booktestdrive.BookTestDriveBundle;
import com.prirazo.yourdigitalcar.model.network.http.data.booktestdrive.PostReserveTestDriveBaseRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.booktestdrive.PostReserveTestDriveResponseDto;
import com.prirazo.yourdigitalcar.model.repository.DealerRepository;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.IBookTestDriveStep3Presenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.interfaces.IBaseNetworkMVPView;
import com.prirazo.yourdigitalcar.view.interfaces.IBookTestDriveStep3View;
import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerPoiModelView;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class BookTestDriveStep3Presenter extends AMVPPresenter<IBookTestDriveStep3View> implements
        IBookTestDriveStep3Presenter {
    private DisposableCollector disposables;
    private NetworkErrorPresenterHelper networkErrorHelper;

    @Override
    public void onViewCreated(IBookTestDriveStep3View view) {
        super.onViewCreated(view);

        disposables = new DisposableCollector();

        // The cast requires the view to also implement IBaseNetworkMVPView, otherwise
        // onViewCreated throws ClassCastException.
        networkErrorHelper =
                new NetworkErrorPresenterHelper((IBaseNetworkMVPView) getView());
    }

    @Override
    public void onUIDestroyed() {
        super.onUIDestroyed();
        // Disposes the subscriptions collected by sendAskInfoRequest and postBookTestDrive, so a
        // request still in flight no longer delivers its confirmation once the UI is destroyed.
        disposables.disposeAll();
    }

    /**
     * Calling this sends the request immediately. The dealer info taken from the bundle must be
     * non-null, since its getters are called on it directly.
     */
    @Override
    public void setBundle(BookTestDriveBundle bundle) {
        // Each consent boolean becomes "1" or "0": marketing goes to setExtendedPrivacyAll, third
        // party to setPrivacyThirdParty, profiling to setPrivacyProfilation and VAT acceptance to
        // setFlagVat. A true marketing flag is sent as "1".
        String privacy_c = bundle.isMarketingActivityAccepted() ? "1" : "0";
        String privacy_a = bundle.isThirdPartyCommunicationAccepted() ? "1" : "0";
        String privacy_b = bundle.isProfilingActivityAccepted() ? "1" : "0";
        String privacy_e = bundle.isVatNumberAccepted() ? "1" : "0";
        // The request date is the current time in the device's default time zone, written as date,
        // literal T, then time to the second, with no zone offset.
        SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        String requestDate = simpleDateFormat.format(new Date());
        DealerPoiModelView dealerPoiInfo = bundle.getDealerPoiInfo();
        PostReserveTestDriveBaseRequestDto postReserveTestDriveBaseRequestDto =
                new PostReserveTestDriveBaseRequestDto();
        postReserveTestDriveBaseRequestDto.setName(bundle.getFirstName());
        postReserveTestDriveBaseRequestDto.setSurname(bundle.getLastName());
        postReserveTestDriveBaseRequestDto.setRequestDate(requestDate);
        postReserveTestDriveBaseRequestDto.setAddress(bundle.getAddress());
        postReserveTestDriveBaseRequestDto.setZipCode(bundle.getZipCode());
        postReserveTestDriveBaseRequestDto.setCity(bundle.getCity());
        postReserveTestDriveBaseRequestDto.setProvince(bundle.getProvince());
        postReserveTestDriveBaseRequestDto.setCountry(bundle.getCountry());
        postReserveTestDriveBaseRequestDto.setEmail(bundle.getEmail());
        postReserveTestDriveBaseRequestDto.setPhone(bundle.getPhone());
        // Specific privacy is always sent as "1", and model price and VAT number are always sent
        // empty, whatever the bundle holds.
        postReserveTestDriveBaseRequestDto.setSpecificPrivacy("1");
        postReserveTestDriveBaseRequestDto.setExtendedPrivacyAll(privacy_c);
        postReserveTestDriveBaseRequestDto.setModelDescription(
                bundle.getVehicleName());
        postReserveTestDriveBaseRequestDto.setModelPrice("");
        postReserveTestDriveBaseRequestDto.setModelCode(bundle.getModelCode());
        postReserveTestDriveBaseRequestDto.setModelCommercialCode(
                bundle.getModelCommercialCode());
        postReserveTestDriveBaseRequestDto.setDealerName(
                dealerPoiInfo.getTitle());
        postReserveTestDriveBaseRequestDto.setDealerSincom(
                dealerPoiInfo.getSincomCode());
        postReserveTestDriveBaseRequestDto.setDealerSite(
                dealerPoiInfo.getSiteCode());
        postReserveTestDriveBaseRequestDto.setDealerService(
                dealerPoiInfo.getService());
        postReserveTestDriveBaseRequestDto.setDealerCity(
                dealerPoiInfo.getDealerCity());
        postReserveTestDriveBaseRequestDto.setDealerAddress(
                dealerPoiInfo.getAddressString());
        postReserveTestDriveBaseRequestDto.setDealerMkt(
                dealerPoiInfo.getDealerMarket());
        postReserveTestDriveBaseRequestDto.setDealerPhone(
                dealerPoiInfo.getPhoneNumber());
        postReserveTestDriveBaseRequestDto.setDealerMail(
                dealerPoiInfo.getDealerMail());
        postReserveTestDriveBaseRequestDto.setPrivacyThirdParty(privacy_a);
        postReserveTestDriveBaseRequestDto.setPrivacyProfilation(privacy_b);
        postReserveTestDriveBaseRequestDto.setVatNumber("");
        postReserveTestDriveBaseRequestDto.setFlagVat(privacy_e);
        // defaultString turns null notes into an empty string, so notes are never sent as null.
        postReserveTestDriveBaseRequestDto.setNotes(StringUtils.defaultString(bundle.getNotes()));
        postReserveTestDriveBaseRequestDto.setAppointmentNotes(bundle.getTimePreference());

        // Offer and campaign ids are set only when non-null and non-empty; otherwise those DTO
        // fields keep whatever value the DTO starts with.
        if (!TextUtils.isEmpty(bundle.getOfferId())) {
            postReserveTestDriveBaseRequestDto.setOfferId(bundle.getOfferId());
        }
        if (!TextUtils.isEmpty(bundle.getCampaignId())) {
            postReserveTestDriveBaseRequestDto.setCampaignId(bundle.getCampaignId());
        }

        //Information request instead of a test-drive booking
        if (bundle.isAskInfo()) {
            // Information requests default the business area to "3" when the bundle's value is
            // null or empty; a non-empty value such as "5" is kept.
            postReserveTestDriveBaseRequestDto.setBusinessarea(StringUtils.defaultIfEmpty(bundle
                    .getBusinessArea(), "3"));
            postReserveTestDriveBaseRequestDto.setOwnedCarModelDescription(
                    bundle.getOwnedCarModelDescription());
            sendAskInfoRequest(postReserveTestDriveBaseRequestDto);
        }

        else {
            // Bookings default the business area to "1" under the same rule: null or "" gives "1",
            // any other value passes through.
            postReserveTestDriveBaseRequestDto.setBusinessarea(StringUtils
                    .defaultIfEmpty(bundle.getBusinessArea(), "1"));
            // Only bookings carry lead tracking data. formatWithMarket fills the market into the
            // section pattern, and the bundle's tracking info must be non-null on this branch.
            postReserveTestDriveBaseRequestDto.setYdc(
                    TrackingUtils.buildLeadCompleteData(
                            TrackingSections.formatWithMarket(
                                    "fiat:%s:contact:test-drive-request"),
                            bundle.getTrackingInfo().getSourcePage(),
                            bundle.getTrackingInfo().getSourceSection(),
                            bundle.getTrackingInfo().getSourceDetail(),
                            "test-drive-request",
                            "lead:test-drive-request"));
            // Bookings are sent through modifyTestDrive, while information requests use
            // reserveTestDrive; both take the same DTO type.
            postBookTestDrive(postReserveTestDriveBaseRequestDto);
        }
    }

    /**
     * Posts the request with reserveTestDrive, applies non-blocking retry with the auth retry
     * condition, then error handling keyed like the disposable. Each response queues a
     * remote_call_success view event that shows the confirmation.
     */
    private void sendAskInfoRequest(PostReserveTestDriveBaseRequestDto postReserveTestDriveBaseRequestDto) {
        disposables.add(
                "key_disposable_ask_info",
                DealerRepository.getInstance()
                        .reserveTestDrive(postReserveTestDriveBaseRequestDto)
                        .compose(
                                networkErrorHelper
                                        .handleNetworkErrorWithRetry(
                                                "type_not_blocking",
                                                new ErrorRetryConditionAuth()))
                        .compose(
                                networkErrorHelper
                                        .handleNetworkError(
                                                "key_disposable_ask_info"))
                        .subscribeWith(
                                new SimpleDisposableObserver<PostReserveTestDriveResponseDto>() {
                                    @Override
                                    public void onNext(
                                            PostReserveTestDriveResponseDto
                                                    postReserveTestDriveResponseDto) {
                                        addViewEvent("remote_call_success",
                                                new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        getView().showTestDriveConfirmation();
                                                    }
                                                });
                                    }
                                }));
    }


    /**
     * Same pipeline as sendAskInfoRequest, but it calls modifyTestDrive and uses the
     * disposable_book_a_test_drive key for both the collector and the error handler.
     */
    private void postBookTestDrive(PostReserveTestDriveBaseRequestDto
                                           bookTestDriveRequestDto) {
        disposables.add(
                "disposable_book_a_test_drive",
                DealerRepository.getInstance()
                        .modifyTestDrive(bookTestDriveRequestDto)
                        .compose(
                                networkErrorHelper
                                        .handleNetworkErrorWithRetry(
                                                "type_not_blocking",
                                                new ErrorRetryConditionAuth()))
                        .compose(
                                networkErrorHelper
                                        .handleNetworkError(
                                                "disposable_book_a_test_drive"))
                        .subscribeWith(
                                new SimpleDisposableObserver<PostReserveTestDriveResponseDto>() {
                                    @Override
                                    public void onNext(
                                            PostReserveTestDriveResponseDto
                                                    postReserveTestDriveResponseDto) {
                                        addViewEvent("remote_call_success",
                                                new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        getView()
                                                                .showTestDriveConfirmation();
                                                    }
                                                });
                                    }
                                }));
    }

    @Override
    public void retryNetworkCall() {
        // Retries are driven by the helper created in onViewCreated, so this must not be called
        // before the view exists.
        networkErrorHelper.triggerRetry();
    }
}
