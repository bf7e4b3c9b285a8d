/*
 * Step 3 presenter contract: it takes a BookTestDriveBundle through setBundle and inherits
 * retryNetworkCall from the base network contract.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.model.local.booktestdrive.BookTestDriveBundle;
import com.prirazo.yourdigitalcar.view.interfaces.IBookTestDriveStep3View;

public interface IBookTestDriveStep3Presenter extends IBaseNetworkPresenter<IBookTestDriveStep3View> {
    void setBundle(BookTestDriveBundle bundle);
}
