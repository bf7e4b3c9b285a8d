package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.ILoginSocialView;

/**
 * Social login contract. Login, registration and account linking all take the same provider, token
 * and email triple, and cancellation is a separate event.
 */
public interface ILoginSocialPresenter extends IBaseNetworkPresenter<ILoginSocialView> {
    void loginWithProvider(String provider, String token, String email);
    void registerWithProvider(String provider, String token, String email);
    void linkSocialAccount(String provider, String token, String email);
    void onLoginCancelled();
}
