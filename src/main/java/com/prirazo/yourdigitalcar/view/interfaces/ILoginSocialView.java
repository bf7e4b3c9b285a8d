/*
 * Declares the callbacks a view implements for social login. The provider page is opened in a
 * WebView through loadLoginUrl. The redirect's SAML values arrive in onSamlReceived and the
 * decoded user in onSamlDecoded. The remaining methods carry the outcomes: sign-up data, a profile
 * lookup result or an error code.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.model.network.http.data.authentication.DecodeSAMLResponseUserDto;
import com.prirazo.yourdigitalcar.presenter.interfaces.ILoginSocialPresenter;
import com.prirazo.yourdigitalcar.view.modelview.userprofile.UserProfileModelView;
import com.prirazo.yourdigitalcar.view.viewmodel.LoginSocialViewModel;

/**
 * LoginSocial View interface: the provider's login page in a WebView and the outcomes of the SAML
 * response that its redirect carries.
 */
public interface ILoginSocialView extends IBaseNetworkMVPView<LoginSocialViewModel, ILoginSocialPresenter> {

    void loadLoginUrl(String url);

    void onSamlReceived(String authenticationResult, String relayState, String saml);

    void onSamlDecoded(DecodeSAMLResponseUserDto user);

    /**
     * Gives the provider's profile fields and social identity together with relayState and saml,
     * the same two values that onSamlReceived takes.
     */
    void onSocialSignupRequired(String firstName, String lastName, String gender, String email, String mobile,
                                String faxTelephone, String socialId, String socialProvider, String accessToken,
                                String relayState, String saml);

    /**
     * profileExists comes with the user model view in one call.
     */
    void onUserProfileResult(boolean profileExists, UserProfileModelView user);

    void handleSocialError(String errorCode);
}
