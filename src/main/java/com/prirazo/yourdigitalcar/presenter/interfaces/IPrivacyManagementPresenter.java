/*
 * Declares a plain IMVPPresenter for privacy management that can retry the network call and save
 * privacy settings.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IPrivacyManagementView;
import com.fennelia.android.mvp.presenter.IMVPPresenter;

public interface IPrivacyManagementPresenter extends IMVPPresenter<IPrivacyManagementView> {
    void retryNetworkCall();
    void savePrivacySettings();
}
