package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IEditProfileView;

/**
 * Profile editing contract with save and discard actions plus retry.
 */
public interface IEditProfilePresenter extends IBaseNetworkPresenter<IEditProfileView>{
    void onDiscardChanges();

    void saveProfile();


}
