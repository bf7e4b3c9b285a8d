package com.prirazo.yourdigitalcar.view.viewmodel;

import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

/**
 * View model of the book an appointment step 1
 *
 */
public class BookAppointmentStep1ViewModel implements IMVPViewModel {
    /**
     * Explicit no-argument constructor that adds nothing to the default one.
     */
    public BookAppointmentStep1ViewModel() {
    }
}
