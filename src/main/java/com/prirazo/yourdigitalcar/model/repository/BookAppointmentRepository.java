/*
 * Repository for booking appointments. It fetches a location's working calendar and agenda from
 * NetworkProvider and delivers the results on the Android main thread. getDayItems builds on
 * getWorkingCalendar and converts the calendar hours into DayItem values through DayItemConverter.
 */
package com.prirazo.yourdigitalcar.model.repository;

import com.prirazo.yourdigitalcar.model.local.bookappointment.DayItem;
import com.prirazo.yourdigitalcar.model.network.http.NetworkProvider;
import com.prirazo.yourdigitalcar.model.network.http.data.bookappointment.GetAgendaResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.calendar.GetPeriodWorkingCalendarCCHoursDto;
import com.prirazo.yourdigitalcar.model.network.http.data.calendar.GetPeriodWorkingCalendarCCResponseDto;
import com.prirazo.yourdigitalcar.presenter.converter.bookappointment.DayItemConverter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class BookAppointmentRepository {

    private static BookAppointmentRepository instance;

    private BookAppointmentRepository() { }

    /**
     * Lazy, synchronized singleton. The constructor is private, so this is the only way to get an
     * instance.
     */
    public static synchronized BookAppointmentRepository getInstance() {
        if (instance == null) {
            instance = new BookAppointmentRepository();
        }
        return instance;
    }

    /**
     * Maps working calendar hours to day items. A response whose data fails the CollectionUtils.isNotEmpty
     * check yields an empty list, never null.
     */
    public Observable<List<DayItem>> getDayItems(int locationId) {
        // flatMap wraps the converted list in Observable.just, so each calendar response yields
        // exactly one list, and a request error passes through unchanged.
        return getWorkingCalendar(locationId).flatMap(new Function<GetPeriodWorkingCalendarCCResponseDto, ObservableSource<List<DayItem>>>() {
            @Override
            public ObservableSource<List<DayItem>> apply(GetPeriodWorkingCalendarCCResponseDto dto) throws Exception {
                List<GetPeriodWorkingCalendarCCHoursDto> hoursDtoList = dto.getData();
                // Defaults to a new empty list, so null or empty data produces an empty result
                // instead of calling the converter.
                List<DayItem> dayItems = new ArrayList<>();
                if (CollectionUtils.isNotEmpty(hoursDtoList)) {
                    dayItems = DayItemConverter.toDayItems(hoursDtoList);
                }
                return Observable.just(dayItems);
            }
        });
    }

    /**
     * Exposed on its own as well, for callers that need the raw calendar response rather than
     * DayItem values.
     */
    public Observable<GetPeriodWorkingCalendarCCResponseDto> getWorkingCalendar(int locationId) {
        return NetworkProvider.getInstance().getPeriodWorkingCalendarCC(locationId)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * All four arguments are passed as strings straight to the provider, with no formatting or
     * validation here.
     */
    public Observable<GetAgendaResponseDto> getAgenda(String locationId, String startDate, String endDate, String timeZone) {
        return NetworkProvider.getInstance().getAgenda(locationId, startDate, endDate, timeZone)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

}
