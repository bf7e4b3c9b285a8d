/*
 * Contract for the second booking step: the presenter hands the screen a list of DayItem entries
 * to show, alongside the inherited message and error callbacks.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.model.local.bookappointment.DayItem;
import com.prirazo.yourdigitalcar.presenter.interfaces.IBookAppointmentStep2Presenter;
import com.prirazo.yourdigitalcar.view.viewmodel.BookAppointmentStep2ViewModel;

import java.util.List;

public interface IBookAppointmentStep2View extends IBaseNetworkMVPView<BookAppointmentStep2ViewModel, IBookAppointmentStep2Presenter> {

    void showAvailableDays(List<DayItem> days);
}
