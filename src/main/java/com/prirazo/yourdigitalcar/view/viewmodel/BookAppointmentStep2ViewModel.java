package com.prirazo.yourdigitalcar.view.viewmodel;

import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

/**
 * View model of the book an appointment step 2
 *
 */
public class BookAppointmentStep2ViewModel implements IMVPViewModel {
}
