/*
 * Presenter contract for the final appointment step; it receives a BookAppointmentFinalStepBundle
 * through setBundle and inherits retryNetworkCall.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.bookappointment.BookAppointmentFinalStepBundle;
import com.prirazo.yourdigitalcar.view.interfaces.IBookAppointmentFinalStepView;

public interface IBookAppointmentFinalStepPresenter extends IBaseNetworkPresenter<IBookAppointmentFinalStepView> {
    void setBundle(BookAppointmentFinalStepBundle bundle);
}
