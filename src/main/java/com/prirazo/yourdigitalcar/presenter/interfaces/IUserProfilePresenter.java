package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IUserProfileView;

public interface IUserProfilePresenter extends IBaseNetworkPresenter<IUserProfileView> {
    void logout();
    void confirmCampaign(int index);
    void cancelEdit();
    /**
     * Binds the social account (its id and provider) to the user with the given id.
     */
    void linkSocialAccount(String userId, String socialId, String socialProvider);
    void loadProfile();
}
