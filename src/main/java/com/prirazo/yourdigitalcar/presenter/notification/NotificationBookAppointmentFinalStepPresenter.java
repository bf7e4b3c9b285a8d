/*
 * Books a service appointment from a notification flow. setBundle reads the user, car and dealer
 * data from the bundle and builds a booking request with the current timestamp, consent flags and
 * tracking data. It then sends the request through the dealer repository. Errors pass through the
 * helper's retry handling and then its error handling under the collector's key, and on success
 * the view is told to show the booking as confirmed. The collector and helper are created in
 * onViewCreated, so setBundle must come after it; subscriptions are disposed of in onUIDestroyed.
 */
package com.prirazo.yourdigitalcar.presenter.notification;

import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.local.generic.GenericUserDataBundle;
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
import com.fennelia.android.mvp.presenter.AMVPPresenter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class NotificationBookAppointmentFinalStepPresenter extends AMVPPresenter<IBookAppointmentFinalStepView> implements IBookAppointmentFinalStepPresenter {

    private DisposableCollector collector;
    private NetworkErrorPresenterHelper networkErrorHelper;

    @Override
    public void onViewCreated(IBookAppointmentFinalStepView view) {
        super.onViewCreated(view);
        this.collector = new DisposableCollector();
        // No view model is set here; this presenter only fills the request and calls the view.
        this.networkErrorHelper = new NetworkErrorPresenterHelper(getView());
    }

    @Override
    public void onUIDestroyed() {
        super.onUIDestroyed();
        // Dispose of all subscriptions
        collector.disposeAll();
    }

    @Override
    public void retryNetworkCall() {
        networkErrorHelper.triggerRetry();
    }

    @Override
    public void setBundle(BookAppointmentFinalStepBundle bundle) {
        // The cast requires the bundle data to be a GenericUserDataBundle; any other type throws
        // ClassCastException.
        GenericUserDataBundle data = (GenericUserDataBundle) bundle.getData();
        // Uses the device's default time zone and locale, and the pattern carries no zone offset.
        SimpleDateFormat source = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        String date = source.format(new Date());
        // Each consent flag becomes a string: "1" when the bundle reports consent and "0"
        // otherwise. For example, isConsensusProfiling() returning true gives "1" for privacy
        // profiling.
        String ConsensusMarketing = "0";
        if (bundle.isConsensusMarketing()) ConsensusMarketing = "1";
        String ConsensusProfiling = "0";
        if (bundle.isConsensusProfiling()) ConsensusProfiling = "1";
        String ConsensusThirdPartiesMarketing = "0";
        if (bundle.isConsensusThirdPartiesMarketing()) ConsensusThirdPartiesMarketing = "1";
        PostBookAppointmentBaseRequestDto requestDto = new PostBookAppointmentBaseRequestDto();
        requestDto.setName(data.getFirstName());
        requestDto.setSurname(data.getLastName());
        requestDto.setRequestDate(date);
        // The address fields are filled only when a user session exists; otherwise this method
        // leaves them unset.
        if (UserSessionManager.getInstance().hasUser()) {
            requestDto.setAddress(UserSessionManager.getInstance().getUser().getAddress());
            requestDto.setZipCode(UserSessionManager.getInstance().getUser().getZipCode());
            requestDto.setCity(UserSessionManager.getInstance().getUser().getCity());
            requestDto.setProvince(UserSessionManager.getInstance().getUser().getProvince());
            requestDto.setCountry(UserSessionManager.getInstance().getUser().getCountry());
        }
        // The dealer model view and the owned car are dereferenced below without null checks. The
        // bundle must therefore carry both, or a NullPointerException is thrown.
        DealerPoiModelView poiModelView = data.getDealerPoiModelView();
        requestDto.setEmail(data.getEmail());
        requestDto.setPhone(data.getPhone());
        requestDto.setSpecificPrivacy("1");
        requestDto.setModelDescription(data.getOwnedCar().getVehicleDescription());
        requestDto.setModelCode(data.getOwnedCar().getVehicleModelCode());
        // The commercial code receives the same value as the model code.
        requestDto.setModelCommercialCode(data.getOwnedCar().getVehicleModelCode());
        requestDto.setDealerName(poiModelView.getTitle());
        requestDto.setDealerSincom(poiModelView.getSincomCode());
        requestDto.setDealerSite(poiModelView.getSiteCode());
        requestDto.setDealerService(poiModelView.getService());
        requestDto.setDealerCity(poiModelView.getDealerCity());
        requestDto.setDealerAddress(poiModelView.getAddressString());
        requestDto.setDealerMkt(poiModelView.getDealerMarket());
        requestDto.setDealerPhone(poiModelView.getPhoneNumber());
        requestDto.setDealerMail(poiModelView.getDealerMail());
        // The Date constructor reads the day as milliseconds since the epoch, and
        // DateUtils.formatIsoDate then formats it.
        requestDto.setDay(DateUtils.formatIsoDate(new Date(data.getDay())));
        requestDto.setTime(data.getTimeSlot());
        requestDto.setTimeSlotInstantBooking(data.isTimeSlotInstantBooking());
        requestDto.setExtendedPrivacyAll(ConsensusMarketing);
        requestDto.setPrivacyProfilation(ConsensusProfiling);
        requestDto.setPrivacyThirdParty(ConsensusThirdPartiesMarketing);
        // Builds the tracking data for the completed lead from a market-formatted page name, the
        // car's nickname and model, the bundle's total indicator and fixed appointment labels. It
        // is attached to the request as ydc.
        Map<String, Object> ydc = TrackingUtils.buildLeadCompleteData(
                TrackingSections.formatWithMarket("fiat:%s:contact:appointment"),
                data.getOwnedCar().getVehicleNickname(),
                data.getOwnedCar().getVehicleModel(),
                data.getTotalIndicator(),
                "appointment",
                "lead:appointment"
        );
        requestDto.setYdc(ydc);
        requestDto.setBusinessarea("3");
        // The key passed to handleNetworkError matches the collector key, so both refer to the
        // same booking request.
        collector.add("key_disposable_book_appointment", DealerRepository.getInstance().bookAppointment(requestDto)
                .compose(networkErrorHelper.<PostBookAppointmentResponseDto>handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionAuth()))
                .compose(networkErrorHelper.<PostBookAppointmentResponseDto>handleNetworkError("key_disposable_book_appointment"))
                .subscribeWith(new SimpleDisposableObserver<PostBookAppointmentResponseDto>() {
                    @Override
                    public void onNext(PostBookAppointmentResponseDto responseDto) {
                        // Only onNext is overridden here; failures are handled by the helper
                        // transformers composed above.
                        addViewEvent("key_on_book_appointment_success", new Runnable() {
                            @Override
                            public void run() {
                                getView().showBookingConfirmed();
                            }
                        });
                    }
                }));
    }
}
