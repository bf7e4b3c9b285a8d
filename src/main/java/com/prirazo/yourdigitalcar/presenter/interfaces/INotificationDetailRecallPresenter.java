/*
 * Declares a plain IMVPPresenter, not the network-backed base, with one no-argument call that
 * loads recall details.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.INotificationDetailRecallView;
import com.fennelia.android.mvp.presenter.IMVPPresenter;

public interface INotificationDetailRecallPresenter extends IMVPPresenter<INotificationDetailRecallView> {
    void loadRecallDetails();
}
