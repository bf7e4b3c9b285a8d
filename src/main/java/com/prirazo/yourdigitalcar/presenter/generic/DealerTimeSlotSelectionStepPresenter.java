/*
 * Fetches the selectable days for an offset and, for a chosen date, the agenda of a dealer
 * service, then passes the days or time slots to the view. Agenda results become one list of time
 * slots taken from the first day only, with morning slots before afternoon ones. Both requests use
 * the non-blocking error type, and each subscriber overrides onError to update the view itself.
 * onViewCreated must run first to create the collector and error helper, and onViewDestroyed
 * disposes every running request. This presenter sets no view model.
 */
package com.prirazo.yourdigitalcar.presenter.generic;

import com.prirazo.yourdigitalcar.model.local.bookappointment.DayItem;
import com.prirazo.yourdigitalcar.model.local.bookappointment.TimeSlotItem;
import com.prirazo.yourdigitalcar.model.network.http.data.bookappointment.GetAgendaDayDto;
import com.prirazo.yourdigitalcar.model.network.http.data.bookappointment.GetAgendaResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.bookappointment.GetAgendaSlotDto;
import com.prirazo.yourdigitalcar.model.repository.BookAppointmentRepository;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.IDealerTimeSlotSelectionStepPresenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.utils.DateUtils;
import com.prirazo.yourdigitalcar.view.interfaces.IBaseNetworkMVPView;
import com.prirazo.yourdigitalcar.view.interfaces.IDealerTimeSlotSelectionStepView;
import com.fennelia.android.mvp.presenter.AMVPPresenter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class DealerTimeSlotSelectionStepPresenter extends AMVPPresenter<IDealerTimeSlotSelectionStepView> implements
        IDealerTimeSlotSelectionStepPresenter {

    private DisposableCollector disposableCollector;
    private NetworkErrorPresenterHelper networkErrorHelper;

    @Override
    public void onViewCreated(IDealerTimeSlotSelectionStepView view) {
        super.onViewCreated(view);
        disposableCollector = new DisposableCollector();
        // The cast requires the view to implement IBaseNetworkMVPView as well, or a
        // ClassCastException is thrown here.
        networkErrorHelper = new NetworkErrorPresenterHelper((IBaseNetworkMVPView) getView());
    }

    @Override
    public void onViewDestroyed(boolean finished, int featureTag) {
        super.onViewDestroyed(finished, featureTag);
        // Disposal is tied to the view-destroyed callback, after the base class has handled it.
        disposableCollector.disposeAll();
    }

    @Override
    public void onDaySelected(int offSet) {

        // The offset is passed unchanged to the repository, and the subscription is kept under
        // DAY_LIST so it can be disposed.
        disposableCollector.add("DAY_LIST",
                BookAppointmentRepository.getInstance().getDayItems(offSet)
                        .compose(networkErrorHelper.handleNetworkErrorWithRetry(
                                "type_not_blocking",
                                new ErrorRetryConditionAuth()))
                        .compose(networkErrorHelper.handleNetworkError("DAY_LIST"))
                        .subscribeWith(new SimpleDisposableObserver<List<DayItem>>() {
                            @Override
                            public void onNext(List<DayItem> days) {
                                Logger.d(days);
                                addViewEvent("UPDATE_DAY_LIST", new Runnable() {
                                    @Override
                                    public void run() {
                                        getView().showDays(days);
                                    }
                                });
                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger.d(e);

                                // A failed day request puts the view into its time-slot loading
                                // state.
                                addViewEvent("DAY_LIST_ERROR", new Runnable() {
                                    @Override
                                    public void run() {
                                        getView().showTimeSlotsLoading();
                                    }
                                });
                            }
                        })
        );
    }

    @Override
    public void onTimeSlotSelected(long time, String sincomCode, String siteCode, String service) {
        // The time is read as milliseconds since the epoch, as Date(long) expects, and
        // DateUtils.formatIsoDate turns it into the date string sent with the agenda request.
        final String date = DateUtils.formatIsoDate(new Date(time));

        disposableCollector.add("disposable_get_agenda",
                BookAppointmentRepository.getInstance().getAgenda(sincomCode, siteCode, service, date)
                        .compose(networkErrorHelper.handleNetworkErrorWithRetry(
                                "type_not_blocking",
                                new ErrorRetryConditionAuth()))
                        .compose(networkErrorHelper.handleNetworkError("disposable_get_agenda"))
                        .subscribeWith(new SimpleDisposableObserver<GetAgendaResponseDto>() {

                            @Override
                            public void onNext(GetAgendaResponseDto response) {
                                Logger.d(response);

                                // Reads only the day list from the response's data object, which
                                // must be present.
                                List<GetAgendaDayDto> dayDtoList = response.getData().getDays();
                                // Slot extraction runs when the result arrives, so the view event
                                // only hands over the finished list.
                                List<TimeSlotItem> timeSlots = extractTimeSlots(dayDtoList);

                                addViewEvent("update_time_slot", new Runnable() {
                                    @Override
                                    public void run() {
                                        getView().showTimeSlots(timeSlots);
                                    }
                                });
                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger.d(e);

                                addViewEvent("on_get_agenda_error", new Runnable() {
                                    @Override
                                    public void run() {
                                        // A failed agenda request makes the view show its
                                        // no-time-slots state.
                                        getView().showNoTimeSlots();
                                    }
                                });
                            }
                        }));
    }

    @Override
    public void retryNetworkCall() {
        networkErrorHelper.triggerRetry();
    }

    // -------------------------------------------------------------------------------------------
    // DATA TREATMENT METHODS
    // -------------------------------------------------------------------------------------------

    private List<TimeSlotItem> extractTimeSlots(List<GetAgendaDayDto> dayDtoList) {

        // Only the first day of the agenda is used. Morning slots come first, then afternoon
        // slots, and each keeps its time and availability. For example, morning [09:00 free, 09:30
        // taken] and afternoon [15:00 free] give three items in that order. A null or empty day
        // list, or a null first day, gives an empty list, and both slot lists of that day must be
        // non-null.
        List<TimeSlotItem> timeSlots = new ArrayList<>();

        if (CollectionUtils.isNotEmpty(dayDtoList) && dayDtoList.get(0) != null) {
            final List<GetAgendaSlotDto> morningSlots = dayDtoList.get(0).getMorningSlots();
            final List<GetAgendaSlotDto> afternoonSlots = dayDtoList.get(0).getAfternoonSlots();

            for (GetAgendaSlotDto item : morningSlots) {
                timeSlots.add(new TimeSlotItem(item.getTime(), item.isAvailable()));
            }

            for (GetAgendaSlotDto item : afternoonSlots) {
                timeSlots.add(new TimeSlotItem(item.getTime(), item.isAvailable()));
            }
        }

        return timeSlots;
    }
}
