/*
 * Contract for picking a car for a test drive, adding one call to show the car selection on top of
 * the network base view.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.IBookTestDriveChoseCarPresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.BookTestDriveChoseCarViewModel;

public interface IBookTestDriveChoseCarView extends IBaseNetworkMVPView<BookTestDriveChoseCarViewModel, IBookTestDriveChoseCarPresenter> {
    void showCarSelection();
}
