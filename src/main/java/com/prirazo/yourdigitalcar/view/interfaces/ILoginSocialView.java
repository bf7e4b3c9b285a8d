package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.model.network.http.data.authentication.DecodeSAMLResponseUserDto;
import com.prirazo.yourdigitalcar.presenter.interfaces.ILoginSocialPresenter;
import com.prirazo.yourdigitalcar.view.modelview.userprofile.UserProfileModelView;
import com.prirazo.yourdigitalcar.view.viewmodel.LoginSocialViewModel;

/**
 * The social login page: the provider's page runs in a web view, and the presenter hands back each
 * step of the backend's answer.
 */
public interface ILoginSocialView extends IBaseNetworkMVPView<LoginSocialViewModel, ILoginSocialPresenter> {

    void loadLoginUrl(String url);

    /**
     * The social account has an fca id: the login goes on with these three values.
     */
    void onSamlReceived(String decryptedSocialData, String fcaId, String provider);

    void onSamlDecoded(DecodeSAMLResponseUserDto user);

    void onSocialSignupRequired(String firstName, String lastName, String gender, String email, String mobile,
                                String faxTelephone, String socialId, String socialProvider, String accessToken,
                                String relayState, String saml);

    void onUserProfileResult(boolean profileExists, UserProfileModelView user);

    void handleSocialError(String errorCode);
}
