package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IDealerTimeSlotSelectionStepView;

/**
 * Time-slot step contract: it selects a day by calendar index and a slot by day, date and start
 * and end times.
 */
public interface IDealerTimeSlotSelectionStepPresenter extends IBaseNetworkPresenter<IDealerTimeSlotSelectionStepView> {
    void onDaySelected(int calendarIndex);

    /**
     * selectedDay is a long while date and the two times are Strings.
     */
    void onTimeSlotSelected(long selectedDay, String date, String initTime, String endTime);
}
