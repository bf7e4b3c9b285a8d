/*
 * Callback for handing a completed BookAppointmentBundle to its implementer.
 */
package com.prirazo.yourdigitalcar.view.bookappointment;

public interface IBookAppointmentBinder {

    void submitBookAppointment(BookAppointmentBundle bundle);

}
