package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.ILoginView;

/**
 * Login contract: email and password login plus retry.
 */
public interface ILoginPresenter extends IBaseNetworkPresenter<ILoginView> {
    void login(String email, String password);
}
