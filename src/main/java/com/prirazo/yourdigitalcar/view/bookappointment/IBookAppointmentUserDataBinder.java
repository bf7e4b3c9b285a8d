/*
 * Callback that the user-data fragment casts its host activity to in order to submit contact
 * details.
 */
package com.prirazo.yourdigitalcar.view.bookappointment;

public interface IBookAppointmentUserDataBinder {

    void submitUserData(BookAppointmentUserDataBundle dataModelBookAppointmentFinalStep);

}
