package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.INotificationDetailRecallPresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.NotificationDetailRecallViewModel;
import com.fennelia.android.mvp.view.IMVPView;

/**
 * NotificationDetailRecall View interface.
 */
public interface INotificationDetailRecallView extends IMVPView<NotificationDetailRecallViewModel, INotificationDetailRecallPresenter> {


    /**
     * Shows the recall empty.
     */
    void showRecallEmpty();

}
