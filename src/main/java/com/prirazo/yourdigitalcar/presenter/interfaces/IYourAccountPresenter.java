/*
 * Declares a network-backed presenter whose single call loads the account details.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IYourAccountView;

public interface IYourAccountPresenter extends IBaseNetworkPresenter<IYourAccountView> {
    void loadAccountDetails();
}
