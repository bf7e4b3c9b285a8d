/*
 * Holds the list of working-calendar period entries for a date and time picker MVP screen, through
 * a plain getter and setter.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.prirazo.yourdigitalcar.model.network.http.data.calendar.GetPeriodWorkingCalendarCCHoursDto;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

import java.util.List;

public class DateTimePickerViewModel implements IMVPViewModel {

    private List<GetPeriodWorkingCalendarCCHoursDto> periodWorkingCalendar;

    public List<GetPeriodWorkingCalendarCCHoursDto> getPeriodWorkingCalendar() {
        return periodWorkingCalendar;
    }

    public void setPeriodWorkingCalendar(List<GetPeriodWorkingCalendarCCHoursDto> periodWorkingCalendar) {
        // Keeps the passed list reference; the getter returns null before this runs.
        this.periodWorkingCalendar = periodWorkingCalendar;
    }
}
