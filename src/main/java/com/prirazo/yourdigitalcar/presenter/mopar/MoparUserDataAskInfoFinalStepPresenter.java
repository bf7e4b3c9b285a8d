/*
 * Sends a request for information about a Mopar item to the chosen dealer from the final user-data
 * step. submitUserData turns the bundle's consent flags into "1" or "0" strings, fills a
 * test-drive reservation DTO with the user's name, contact and location, the owned car, the dealer
 * and the item name, and posts it with DealerRepository.reserveTestDrive. The response passes the
 * network-error helper's retry and error transformers before the observer, which reacts only to
 * success by telling the view the data was submitted. onViewCreated must run first to create the
 * collector and the helper, and onUIDestroyed disposes the pending request.
 */
package com.prirazo.yourdigitalcar.presenter.mopar;

import com.prirazo.yourdigitalcar.model.network.http.data.booktestdrive.PostReserveTestDriveBaseRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.booktestdrive.PostReserveTestDriveResponseDto;
import com.prirazo.yourdigitalcar.model.repository.DealerRepository;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.IMoparUserDataFinalStepPresenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.view.interfaces.IMoparUserDataFinalStepView;
import com.prirazo.yourdigitalcar.view.mopar.model.MoparGenericBundle;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

import java.text.SimpleDateFormat;
import java.util.Date;

import io.reactivex.disposables.Disposable;

public class MoparUserDataAskInfoFinalStepPresenter extends AMVPPresenter<IMoparUserDataFinalStepView> implements IMoparUserDataFinalStepPresenter{

    private DisposableCollector disposables;
    private NetworkErrorPresenterHelper networkErrorHelper;

    @Override
    public void onViewCreated(IMoparUserDataFinalStepView view) {

        super.onViewCreated(view);

        this.disposables = new DisposableCollector();
        this.networkErrorHelper = new NetworkErrorPresenterHelper(getView());


    }


    @Override
    public void onUIDestroyed() {

        super.onUIDestroyed();

        this.disposables.disposeAll();
    }

    @Override
    public void retryNetworkCall() {
        networkErrorHelper.triggerRetry();
    }

    @Override
    public void submitUserData(MoparGenericBundle data) {

        // The alias changes nothing; data and bundle refer to the same object for the whole
        // method.
        MoparGenericBundle bundle = data;

        String consensusMarketingString = data.isConsensusMarketing() ? "1" : "0";
        String consensusThirdPartesMarketingString = data.isConsensusThirdPartiesMarketing() ? "1" : "0";
        String consensusProfilingString = data.isConsensusProfiling() ? "1" : "0";


        // Local time to the second with no zone, e.g. 9:04:07 in the morning is written as
        // T09:04:07.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date currDate = new Date();
        //get the day and time when the request has been sent
        String requestData = sdf.format(currDate);

        PostReserveTestDriveBaseRequestDto requestDto = new PostReserveTestDriveBaseRequestDto();

        requestDto.setName(bundle.getFirstName());
        requestDto.setSurname(bundle.getLastName());
        requestDto.setRequestDate(requestData);

        // Location comes from the bundle itself rather than from the session user, and no street
        // address is set on this DTO.
        requestDto.setZipCode(bundle.getZipCode());
        requestDto.setCity(bundle.getCity());
        requestDto.setProvince(bundle.getProvince());
        requestDto.setCountry(bundle.getCountry());

        requestDto.setEmail(bundle.getEmail());
        requestDto.setPhone(bundle.getPhone());

        // The specific privacy flag is always "1"; only the three optional consents vary.
        requestDto.setSpecificPrivacy("1");

        requestDto.setExtendedPrivacyAll(consensusMarketingString);

        // Model description here is the owned car's model, while code and commercial code both
        // repeat its model code.
        requestDto.setModelDescription(bundle.getOwnedCar().getVehicleModel());
        // Model price and, further down, VAT number are sent as empty strings.
        requestDto.setModelPrice("");
        requestDto.setModelCode(bundle.getOwnedCar().getVehicleModelCode());
        requestDto.setModelCommercialCode(bundle.getOwnedCar().getVehicleModelCode());

        // Dealer fields are read from the bundle's dealer POI on each line; a null dealer throws
        // NullPointerException here, before any request is sent.
        requestDto.setDealerName(bundle.getDealerPoiModelView().getTitle());
        requestDto.setDealerSincom(bundle.getDealerPoiModelView().getSincomCode());
        requestDto.setDealerSite(bundle.getDealerPoiModelView().getSiteCode());

        requestDto.setDealerCity(bundle.getDealerPoiModelView().getDealerCity());
        requestDto.setDealerAddress(bundle.getDealerPoiModelView().getAddressString());
        requestDto.setDealerMkt(bundle.getDealerPoiModelView().getDealerMarket());
        requestDto.setDealerPhone(bundle.getDealerPoiModelView().getPhoneNumber());
        requestDto.setDealerMail(bundle.getDealerPoiModelView().getDealerMail());

        requestDto.setPrivacyThirdParty(consensusThirdPartesMarketingString);
        requestDto.setPrivacyProfilation(consensusProfilingString);
        requestDto.setVatNumber("");
        // The selected Mopar item's name is sent as the notes text.
        requestDto.setNotes(bundle.getMoparItem().getName());
        requestDto.setBusinessarea("3");
        requestDto.setOwnedCarModelDescription(bundle.getOwnedCar().getCompleteModelDescription());

        //define the disposable and subscribe to the response
        final String DISPOSABLE_ASK_PLAN_DEALER = "DISPOSABLE_ASK_PLAN_DEALER";
        // The reservation endpoint carries the info request; failures reach only the composed
        // transformers, since the observer overrides onNext alone.
        Disposable disposable = DealerRepository.getInstance().reserveTestDrive(requestDto)
                .compose(networkErrorHelper.handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionAuth()))
                .compose(networkErrorHelper.handleNetworkError(DISPOSABLE_ASK_PLAN_DEALER))
                .subscribeWith(new SimpleDisposableObserver<PostReserveTestDriveResponseDto>() {

                    @Override
                    public void onNext(PostReserveTestDriveResponseDto response) {

                        //REMOTE CALL IS OK
                        final String EVENT_REMOTE_CALL_SUCCESS = "remote_call_success";
                        // The view is notified through a keyed event rather than directly from the
                        // network callback.
                        addViewEvent(EVENT_REMOTE_CALL_SUCCESS, new Runnable() {
                            @Override
                            public void run() {


                                getView().onUserDataSubmitted();
                            }
                        });


                    }

                });

        // Registered so onUIDestroyed can dispose a request still in flight.
        disposables.add(DISPOSABLE_ASK_PLAN_DEALER, disposable);


    }
}
