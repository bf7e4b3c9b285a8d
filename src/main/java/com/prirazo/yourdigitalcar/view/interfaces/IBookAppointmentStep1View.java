/*
 * Contract for the first booking step, adding to the inherited network callbacks one call that
 * brings up date selection.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.IBookAppointmentStep1Presenter;
import com.prirazo.yourdigitalcar.view.viewmodel.BookAppointmentStep1ViewModel;

public interface IBookAppointmentStep1View extends IBaseNetworkMVPView<BookAppointmentStep1ViewModel, IBookAppointmentStep1Presenter> {
    void showDateSelection();

}
