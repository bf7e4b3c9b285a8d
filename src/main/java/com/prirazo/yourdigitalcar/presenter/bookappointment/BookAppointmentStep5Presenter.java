/*
 * Turns the collected appointment bundle into a booking request, sends it as soon as the bundle is
 * set, and then shows the confirmation on the view. setBundle takes personal details from the
 * appointment bundle, address fields from the logged-in user, dealer fields from the chosen
 * dealer, and privacy choices from the final-step bundle. It posts the request through
 * DealerRepository. onViewCreated must run first, because setBundle registers the call with the
 * disposables collector and error helper created there; onViewDestroyed disposes them.
 */
package com.prirazo.yourdigitalcar.presenter.bookappointment;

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
import com.prirazo.yourdigitalcar.view.bookappointment.BookAppointmentBundle;
import com.prirazo.yourdigitalcar.view.bookappointment.BookAppointmentFinalStepBundle;
import com.prirazo.yourdigitalcar.view.interfaces.IBaseNetworkMVPView;
import com.prirazo.yourdigitalcar.view.interfaces.IBookAppointmentFinalStepView;
import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerPoiModelView;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

import java.util.Date;
import java.util.List;

public class BookAppointmentStep5Presenter extends AMVPPresenter<IBookAppointmentFinalStepView> implements IBookAppointmentFinalStepPresenter {

    private DisposableCollector disposables;
    private NetworkErrorPresenterHelper errorHelper;

    @Override
    public void onViewCreated(IBookAppointmentFinalStepView iBookAppointmentFinalStepView) {
        super.onViewCreated(iBookAppointmentFinalStepView);

        disposables = new DisposableCollector();
        errorHelper = new NetworkErrorPresenterHelper((IBaseNetworkMVPView) getView());
    }

    @Override
    public void onViewDestroyed(boolean activityFinished, int requestCode) {
        super.onViewDestroyed(activityFinished, requestCode);

        disposables.disposeAll();
    }

    @Override
    public void setBundle(BookAppointmentFinalStepBundle bundle) {
        // The cast assumes getData holds a BookAppointmentBundle; any other type throws
        // ClassCastException.
        BookAppointmentBundle appointmentBundle = (BookAppointmentBundle) bundle.getData();

        // The request date is the moment setBundle runs, formatted by DateUtils.formatIsoDateTime.
        String dateString = DateUtils.formatIsoDateTime(new Date());
        PostBookAppointmentBaseRequestDto data = new PostBookAppointmentBaseRequestDto();
        data.setName(appointmentBundle.getFirstName());
        data.setSurname(appointmentBundle.getLastName());
        data.setRequestDate(dateString);
        // Address fields are copied only for a logged-in user; without one, they stay as the DTO
        // leaves them.
        if (UserSessionManager.getInstance().hasUser()) {
            data.setAddress(UserSessionManager.getInstance().getUser().getAddress());
            data.setZipCode(UserSessionManager.getInstance().getUser().getZipCode());
            data.setCity(UserSessionManager.getInstance().getUser().getCity());
            data.setProvince(UserSessionManager.getInstance().getUser().getProvince());
        }
        data.setCountry(UserSessionManager.getInstance().getUser().getCountry());

        // Specific privacy consent is always sent as granted.
        String specificPrivacy = "1";

        DealerPoiModelView view = appointmentBundle.getDealerPoiInfo();

        // Each consent flag becomes the string "1" when given and "0" otherwise.
        String privacyProfilation = bundle.isConsensusProfiling() ? "1" : "0";
        String privacyThirdParty = bundle.isConsensusThirdPartiesMarketing() ? "1" : "0";
        String extendedPrivacyAll = bundle.isConsensusMarketing() ? "1" : "0";


        data.setEmail(appointmentBundle.getEmail());
        data.setPhone(appointmentBundle.getPhoneNumber());
        data.setSpecificPrivacy(specificPrivacy);
        data.setModelDescription(appointmentBundle.getVehicleName());
        data.setModelPrice("");
        data.setModelCode(appointmentBundle.getModelCode());
        data.setModelCommercialCode(appointmentBundle.getModelCommercialCode());
        data.setDealerName(view.getTitle());
        data.setDealerSincom(view.getSincomCode());
        data.setDealerSite(view.getSiteCode());
        data.setDealerService(view.getService());
        data.setDealerCity(view.getDealerCity());
        data.setDealerAddress(view.getAddressString());
        data.setDealerMkt(view.getDealerMarket());
        data.setDealerPhone(view.getPhoneNumber());
        data.setDealerMail(view.getDealerMail());
        data.setNotes(appointmentBundle.getInterventionNotes());
        // getDay is read as epoch milliseconds and sent as a date only; the time slot travels
        // separately in setTime.
        data.setDay(DateUtils.formatIsoDate(new Date(appointmentBundle.getDay())));
        data.setTime(appointmentBundle.getTimeSlot());
        data.setTimeSlotInstantBooking(appointmentBundle.isTimeSlotInstantBooking());
        // Interventions go out as one string, so [brakes, battery] becomes "brakes;battery;".
        data.setRepairWhat(joinWithSemicolons(appointmentBundle.getInterventionList()));
        data.setExtendedPrivacyAll(extendedPrivacyAll);
        data.setPrivacyProfilation(privacyProfilation);
        data.setPrivacyThirdParty(privacyThirdParty);
        data.setBusinessarea("3");

        // Stored under key_disposable_book_appointment, the same tag given to handleNetworkError,
        // so onViewDestroyed disposes the call if the view goes away first.
        disposables.add("key_disposable_book_appointment",
                DealerRepository.getInstance()
                        .bookAppointment(data)
                        .compose(errorHelper.handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionAuth()))
                        .compose(errorHelper.handleNetworkError("key_disposable_book_appointment"))
                        .subscribeWith(new SimpleDisposableObserver<PostBookAppointmentResponseDto>() {
                            @Override
                            public void onNext(PostBookAppointmentResponseDto postBookAppointmentResponseDto) {
                                // Only onNext is overridden; on success the confirmation is shown
                                // through a view event.
                                addViewEvent("key_on_book_appointment_success", () -> getView().showBookingConfirmed());
                            }
                        }));

        // The page name comes from TrackingSections.formatWithMarket applied to a pattern with one
        // %s placeholder.
        String page = TrackingSections.formatWithMarket("fiat:%s:contact:appointment");

        String leadId = "appointment";
        String pe = "lead:appointment";

        // Tracking data is built from the page name, the vehicle name and mvs, the fixed value 5
        // and the lead identifiers above.
        data.setYdc(TrackingUtils.buildLeadCompleteData(page,
                appointmentBundle.getTrackingInfo().getVehicleName(),
                appointmentBundle.getTrackingInfo().getVehicleMvs(),
                5,
                leadId,
                pe));

    }

    /**
     * Appends each string followed by a semicolon, so the result ends with one. An empty list
     * gives an empty string, and a null list throws NullPointerException.
     */
    private String joinWithSemicolons(List<String> stringList) {
        String string = "";
        for (String strVal : stringList) {
            string = string.concat(strVal).concat(";");
        }
        return string;
    }


    @Override
    public void retryNetworkCall() {
        // Delegates to errorHelper, whose retry transformer wraps the booking request.
        errorHelper.triggerRetry();
    }
}
