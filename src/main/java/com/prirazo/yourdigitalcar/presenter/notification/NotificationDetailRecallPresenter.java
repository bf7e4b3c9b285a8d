/*
 * Shows a recall notification detail without any network request. loadRecallDetails builds a model
 * view with a fixed title and message and stores it in the view model installed at view creation.
 * It then queues showRecallEmpty as a view event.
 */
package com.prirazo.yourdigitalcar.presenter.notification;

import com.prirazo.yourdigitalcar.presenter.interfaces.INotificationDetailRecallPresenter;
import com.prirazo.yourdigitalcar.view.interfaces.INotificationDetailRecallView;
import com.prirazo.yourdigitalcar.view.modelview.notification.detail.NotificationDetailRecallModelView;
import com.prirazo.yourdigitalcar.view.viewmodel.NotificationDetailRecallViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

public class NotificationDetailRecallPresenter extends AMVPPresenter<INotificationDetailRecallView> implements INotificationDetailRecallPresenter {

    @Override
    public void onViewCreated(INotificationDetailRecallView view) {
        super.onViewCreated(view);
        // loadRecallDetails writes into this view model, so it must be called after onViewCreated.
        getView().setViewModel(new NotificationDetailRecallViewModel());
    }

    @Override
    public void loadRecallDetails() {
        NotificationDetailRecallModelView detailRecallModel = new NotificationDetailRecallModelView();
        detailRecallModel.setTitle("There\u2019s a recall campaign active on your Giulia");
        detailRecallModel.setMessage("For further information, ask your dealer or contact Customer Care");
        // Stored before the event is queued, so the recall model is in place when the view update
        // runs.
        getView().getViewModel().setRecallModelView(detailRecallModel);
        addViewEvent("KEY_NOTIFICATION_PAGE", new Runnable() {
            @Override
            public void run() {
                getView().showRecallEmpty();
            }
        });
    }
}
