/*
 * Contract for the extra-questions booking screen; it adds nothing to the network base view beyond
 * fixing its view model and presenter types.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.IBookAppointmentMoreQuestionPresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.BookAppointmentMoreQuestionViewModel;

public interface IBookAppointmentMoreQuestionView extends IBaseNetworkMVPView<BookAppointmentMoreQuestionViewModel, IBookAppointmentMoreQuestionPresenter> {

}
