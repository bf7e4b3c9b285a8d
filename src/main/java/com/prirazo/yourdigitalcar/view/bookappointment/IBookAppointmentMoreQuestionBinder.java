/*
 * Callback receiving the final-step bundle when the extra questions step submits.
 */
package com.prirazo.yourdigitalcar.view.bookappointment;

public interface IBookAppointmentMoreQuestionBinder {

    void submitFinalStep(BookAppointmentFinalStepBundle dataBundle);

}
