/*
 * Step 2 presenter contract: a single submit action plus the inherited retry hook.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IBookAppointmentStep2View;

public interface IBookAppointmentStep2Presenter extends IBaseNetworkPresenter<IBookAppointmentStep2View> {

    void onSubmit();
}
