package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.IPasswordRecoveryPresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.PasswordRecoveryViewModel;

/**
 * PasswordRecovery View interface.
 */
public interface IPasswordRecoveryView extends IBaseNetworkMVPView<PasswordRecoveryViewModel, IPasswordRecoveryPresenter> {

    /**
     * Shows the password recovery loading.
     */
    void showRecoveryLoading();

    /**
     * Hides the password recovery loading.
     */
    void hideRecoveryLoading();

    /**
     * Signal email sent.
     */
    void onRecoveryEmailSent();

    /**
     * Shows the password recovery error.
     */
    void showRecoveryError();
}
