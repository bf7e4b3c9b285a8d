/*
 * Date-time picker presenter contract: it is fed working-hour DTOs and a starting day, then
 * confirms the choice.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.model.network.http.data.calendar.GetPeriodWorkingCalendarCCHoursDto;
import com.prirazo.yourdigitalcar.view.interfaces.IDateTimePickerView;

import java.util.List;

public interface IDateTimePickerPresenter extends IBaseNetworkPresenter<IDateTimePickerView>{
    /**
     * initialDayOfWeek is a plain int; its numbering is not fixed by this contract.
     */
    void setWorkingHours(List<GetPeriodWorkingCalendarCCHoursDto> workingHours, int initialDayOfWeek);
    void confirmSelection();
}
