/*
 * Builds and sends an appointment booking for a Mopar item from the final booking step. setBundle
 * reads the user's contact and car data, the chosen dealer, the day and time slot, and the consent
 * flags from the bundle, copies them into one request DTO together with a tracking map, and posts
 * it through DealerRepository. The call passes through the network-error helper's retry and error
 * transformers before reaching the observer, whose only override posts a confirmation event to the
 * view. onViewCreated must run before setBundle because it creates the disposable collector and
 * the helper that setBundle uses, and onUIDestroyed disposes whatever request is still pending.
 */
package com.prirazo.yourdigitalcar.presenter.mopar;

import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.network.http.data.bookappointment.PostBookAppointmentBaseRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.bookappointment.PostBookAppointmentResponseDto;
import com.prirazo.yourdigitalcar.model.repository.DealerRepository;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.IBookAppointmentFinalStepPresenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.DateUtils;
import com.prirazo.yourdigitalcar.view.bookappointment.BookAppointmentFinalStepBundle;
import com.prirazo.yourdigitalcar.view.interfaces.IBookAppointmentFinalStepView;
import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerPoiModelView;
import com.prirazo.yourdigitalcar.view.mopar.model.MoparGenericBundle;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class MoparBookAppointmentFinalStepPresenter extends AMVPPresenter<IBookAppointmentFinalStepView> implements IBookAppointmentFinalStepPresenter {


    /**
     * Holds the pending booking subscription under a string key so onUIDestroyed can dispose it.
     */
    private DisposableCollector                  disposables;
    private NetworkErrorPresenterHelper networkErrorHelper;

    @Override
    public void onViewCreated(IBookAppointmentFinalStepView view) {

        super.onViewCreated(view);

        this.disposables = new DisposableCollector();
        // The helper is bound to the view present at creation, and retryNetworkCall later asks it
        // to repeat the failed request.
        this.networkErrorHelper = new NetworkErrorPresenterHelper(getView());

    }

    @Override
    public void onUIDestroyed() {

        super.onUIDestroyed();

        // Ends the booking subscription kept in the collector when the UI is torn down.
        this.disposables.disposeAll();
    }

    @Override
    public void retryNetworkCall() {
        networkErrorHelper.triggerRetry();
    }

    @Override
    public void setBundle(BookAppointmentFinalStepBundle bundle) {


        // The cast assumes the final-step bundle carries a MoparGenericBundle; any other data type
        // throws ClassCastException before any request is built.
        MoparGenericBundle bundleData = (MoparGenericBundle)bundle.getData();


        // The format has no zone and no milliseconds, so the request date is device local time to
        // the second, e.g. 3:05:09 PM is written as T15:05:09.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date currDate = new Date();
        //get the day and time when the request has been sent
        String requestData = sdf.format(currDate);

        boolean consensusMarketing = bundle.isConsensusMarketing();
        String consensusMarketingString, consensusProfilingString, consensusThirdPartiesMarketingString;

        // Each consent boolean becomes the string flag the DTO expects: true gives "1" and false
        // gives "0".
        consensusMarketingString = consensusMarketing ? "1" : "0";
        consensusProfilingString = bundle.isConsensusProfiling() ? "1" : "0";
        consensusThirdPartiesMarketingString = bundle.isConsensusThirdPartiesMarketing() ? "1" : "0";


        PostBookAppointmentBaseRequestDto requestDto = new PostBookAppointmentBaseRequestDto();
        requestDto.setName(bundleData.getFirstName());
        requestDto.setSurname(bundleData.getLastName());
        requestDto.setRequestDate(requestData);

        // Address fields are copied only for a logged-in user; without one they keep whatever the
        // new DTO holds by default.
        if (UserSessionManager.getInstance().hasUser()){
            requestDto.setAddress(UserSessionManager.getInstance().getUser().getAddress());
            requestDto.setZipCode(UserSessionManager.getInstance().getUser().getZipCode());
            requestDto.setCity(UserSessionManager.getInstance().getUser().getCity());
            requestDto.setProvince(UserSessionManager.getInstance().getUser().getProvince());
            requestDto.setCountry(UserSessionManager.getInstance().getUser().getCountry());
        }

        DealerPoiModelView dealerData = bundleData.getDealerPoiModelView();

        requestDto.setEmail(bundleData.getEmail());
        requestDto.setPhone(bundleData.getPhone());
        requestDto.setSpecificPrivacy("1");
        // Model code and commercial code both take the owned car's model code.
        requestDto.setModelDescription(bundleData.getOwnedCar().getVehicleDescription());
        requestDto.setModelCode(bundleData.getOwnedCar().getVehicleModelCode());
        requestDto.setModelCommercialCode(bundleData.getOwnedCar().getVehicleModelCode());
        requestDto.setDealerName(dealerData.getTitle());
        requestDto.setDealerSincom(dealerData.getSincomCode());
        requestDto.setDealerSite(dealerData.getSiteCode());
        requestDto.setDealerService(dealerData.getService());
        requestDto.setDealerCity(dealerData.getDealerCity());
        requestDto.setDealerAddress(dealerData.getAddressString());
        requestDto.setDealerMkt(dealerData.getDealerMarket());
        requestDto.setDealerPhone(dealerData.getPhoneNumber());
        requestDto.setDealerMail(dealerData.getDealerMail());
        // The notes field carries the name of the selected Mopar item.
        requestDto.setNotes(bundleData.getMoparItem().getName());
        // getDay() is passed to Date(long), so it is read as milliseconds since the epoch before
        // DateUtils formats it.
        requestDto.setDay(DateUtils.formatIsoDate(new Date(bundleData.getDay())));
        requestDto.setTime(bundleData.getTimeSlot());
        requestDto.setTimeSlotInstantBooking(bundleData.isTimeSlotInstantBooking());

        requestDto.setExtendedPrivacyAll(consensusMarketingString);
        requestDto.setPrivacyProfilation(consensusProfilingString);
        requestDto.setPrivacyThirdParty(consensusThirdPartiesMarketingString);

        // Tracking data for the completed lead travels in the request body itself, built from the
        // market-formatted section name, the car's nickname and model, and the bundle's total
        // indicator.
        Map<String, Object> ydc = TrackingUtils.buildLeadCompleteData(TrackingSections.formatWithMarket("fiat:%s:contact:appointment"), bundleData.getOwnedCar().getVehicleNickname(), bundleData.getOwnedCar().getVehicleModel(), bundleData.getTotalIndicator(), "appointment", "lead:appointment");
        requestDto.setYdc(ydc);
        requestDto.setBusinessarea("3");

        //define the disposable and subscribe to the response
        final String DISPOSABLE_BOOK_TEST_DRIVE = "key_disposable_book_appointment";
        // The retry transformer is applied before the error handler, and the error handler's key
        // is the same one the subscription is stored under below.
        Disposable disposable = DealerRepository.getInstance().bookAppointment(requestDto)
                .compose(networkErrorHelper.handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionAuth()))
                .compose(networkErrorHelper.handleNetworkError(DISPOSABLE_BOOK_TEST_DRIVE))
                .subscribeWith(new SimpleDisposableObserver<PostBookAppointmentResponseDto>() {

                    @Override
                    public void onNext(PostBookAppointmentResponseDto response) {

                        //APPOINTMENT BOOKING IS OK
                        final String EVENT_ASK_TEST_DRIVE_OK = "key_on_book_appointment_success";
                        // The confirmation is shown through a keyed view event instead of a direct
                        // call on the view from the network callback.
                        addViewEvent(EVENT_ASK_TEST_DRIVE_OK, new Runnable() {
                            @Override
                            public void run() {

                                getView().showBookingConfirmed();
                            }
                        });
                    }

                });

        // Registers the subscription so onUIDestroyed can dispose a booking still in flight.
        disposables.add(DISPOSABLE_BOOK_TEST_DRIVE, disposable);
    }
}
