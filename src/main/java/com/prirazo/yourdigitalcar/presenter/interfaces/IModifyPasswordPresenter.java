/*
 * Declares a network-backed presenter that changes the password, taking the current password and
 * the new one.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IModifyPasswordView;

public interface IModifyPasswordPresenter extends IBaseNetworkPresenter<IModifyPasswordView> {
    void changePassword(String currentPassword, String newPassword);
}
