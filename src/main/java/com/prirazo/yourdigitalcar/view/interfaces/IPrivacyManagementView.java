package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.IPrivacyManagementPresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.PrivacyManagementViewModel;

/**
 * PrivacyManagement View interface.
 */
public interface IPrivacyManagementView extends IBaseNetworkMVPView<PrivacyManagementViewModel, IPrivacyManagementPresenter> {

    /**
     * Shows the privacy loading.
     */
    void showPrivacyLoading();

    /**
     * On privacy saved.
     */
    void onPrivacySaved();

    /**
     * Shows the privacy error.
     */
    void showPrivacyError();

    /**
     * Show privacy options
     */
    void showPrivacyOptions();
}
