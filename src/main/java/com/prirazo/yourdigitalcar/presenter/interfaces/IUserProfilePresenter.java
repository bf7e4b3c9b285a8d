package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IUserProfileView;

public interface IUserProfilePresenter extends IBaseNetworkPresenter<IUserProfileView> {
    void loadUserProfile();
    void selectTab(int index);
    void saveUserProfile();
    /**
     * Only address, country and phone can be changed through this call.
     */
    void updateProfileFields(String address, String country, String phone);
    void refreshProfile();
}
