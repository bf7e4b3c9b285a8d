/*
 * Declares a network-backed presenter whose single call starts password recovery for a mail
 * address.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IPasswordRecoveryView;

public interface IPasswordRecoveryPresenter extends IBaseNetworkPresenter<IPasswordRecoveryView> {
    void recoverPassword(String mail);
}
