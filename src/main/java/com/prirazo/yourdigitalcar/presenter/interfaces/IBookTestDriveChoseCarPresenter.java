/*
 * Presenter contract for choosing a car for a test drive, with one click handler and retry.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IBookTestDriveChoseCarView;

public interface IBookTestDriveChoseCarPresenter extends IBaseNetworkPresenter<IBookTestDriveChoseCarView> {
    void onChooseCarClicked();
}
