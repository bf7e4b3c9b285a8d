/*
 * Shows a document notification detail without any network request. The view model is installed
 * when the view is created. openDocument fills it with a document reminder model view from
 * ModelViewGenerator and then queues showDocumentEmpty as a view event.
 */
package com.prirazo.yourdigitalcar.presenter.notification;

import com.prirazo.yourdigitalcar.fake.ModelViewGenerator;
import com.prirazo.yourdigitalcar.presenter.interfaces.INotificationDetailDocumentPresenter;
import com.prirazo.yourdigitalcar.view.interfaces.INotificationDetailDocumentView;
import com.prirazo.yourdigitalcar.view.viewmodel.NotificationDetailDocumentViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

public class NotificationDetailDocumentPresenter extends AMVPPresenter<INotificationDetailDocumentView> implements INotificationDetailDocumentPresenter {

    @Override
    public void onViewCreated(INotificationDetailDocumentView view) {
        super.onViewCreated(view);
        getView().setViewModel(new NotificationDetailDocumentViewModel());
    }

    @Override
    public void openDocument() {
        // Set before the event is queued, so the view finds the model view in place when the event
        // runs.
        getView().getViewModel().setDocumentModelView(ModelViewGenerator.createDocumentReminderView());
        addViewEvent("KEY_NOTIFICATION_PAGE", new Runnable() {
            @Override
            public void run() {
                getView().showDocumentEmpty();
            }
        });
    }
}
