/*
 * Declares the callbacks an account screen offers its presenter, on top of the network MVP view
 * contract: showing account details and logging out.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.IYourAccountPresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.YourAccountViewModel;

public interface IYourAccountView extends IBaseNetworkMVPView<YourAccountViewModel, IYourAccountPresenter> {

    void showAccountDetails();

    void logoutUser();

}
