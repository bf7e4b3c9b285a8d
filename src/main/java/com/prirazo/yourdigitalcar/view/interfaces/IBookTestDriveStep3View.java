/*
 * Contract for the third test-drive step, whose only added call reports the confirmation to the
 * user.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.IBookTestDriveStep3Presenter;
import com.prirazo.yourdigitalcar.view.viewmodel.BookTestDriveStep3ViewModel;

public interface IBookTestDriveStep3View extends IBaseNetworkMVPView<BookTestDriveStep3ViewModel, IBookTestDriveStep3Presenter> {


    void showTestDriveConfirmation();
}
