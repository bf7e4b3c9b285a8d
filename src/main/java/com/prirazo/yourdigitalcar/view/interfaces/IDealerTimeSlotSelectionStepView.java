/*
 * Contract for choosing a dealer time slot: the presenter supplies lists of DayItem and
 * TimeSlotItem, and the screen has separate calls for loading and for no slots.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.model.local.bookappointment.DayItem;
import com.prirazo.yourdigitalcar.model.local.bookappointment.TimeSlotItem;
import com.prirazo.yourdigitalcar.presenter.interfaces.IDealerTimeSlotSelectionStepPresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.DealerTimeSlotSelectionViewModel;

import java.util.List;

public interface IDealerTimeSlotSelectionStepView extends IBaseNetworkMVPView<DealerTimeSlotSelectionViewModel, IDealerTimeSlotSelectionStepPresenter> {
    void showTimeSlotsLoading();
    void showNoTimeSlots();
    void showTimeSlots(List<TimeSlotItem> availableTimeSlots);

    void showDays(List<DayItem> availableDays);
}
