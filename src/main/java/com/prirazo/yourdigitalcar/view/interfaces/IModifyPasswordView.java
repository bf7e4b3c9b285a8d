/*
 * Contract for the password change screen, built on IBaseNetworkMVPView with
 * ModifyPasswordViewModel and IModifyPasswordPresenter.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.IModifyPasswordPresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.ModifyPasswordViewModel;

/**
 * ModifyPassword View interface.
 */
public interface IModifyPasswordView extends IBaseNetworkMVPView<ModifyPasswordViewModel, IModifyPasswordPresenter> {


    /**
     * Signal password changed.
     */
    void onPasswordChanged();

    /**
     * Takes no arguments, unlike the string error callbacks in ILoginView.
     */
    void showPasswordMismatch();

}
