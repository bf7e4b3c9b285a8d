package com.prirazo.yourdigitalcar.view.viewmodel;

import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

/**
 * View model of the book an appointment final step
 *
 */
public class BookAppointmentFinalStepViewModel implements IMVPViewModel {
}
