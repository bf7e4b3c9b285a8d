/*
 * Marker contract that binds the more-question view and adds nothing beyond the retry hook.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IBookAppointmentMoreQuestionView;

public interface IBookAppointmentMoreQuestionPresenter extends IBaseNetworkPresenter<IBookAppointmentMoreQuestionView> {
}
