/*
 * Contract for the final booking step, adding to the network base view a single callback for a
 * confirmed booking.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.IBookAppointmentFinalStepPresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.BookAppointmentFinalStepViewModel;

public interface IBookAppointmentFinalStepView extends IBaseNetworkMVPView<BookAppointmentFinalStepViewModel, IBookAppointmentFinalStepPresenter> {

    void showBookingConfirmed();
}
