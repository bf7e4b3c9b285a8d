/*
 * Holds the model view for a document notification detail, passed between presenter and view by
 * plain get and set.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.prirazo.yourdigitalcar.view.modelview.notification.detail.NotificationDetailDocumentModelView;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

public class NotificationDetailDocumentViewModel implements IMVPViewModel
{

    private NotificationDetailDocumentModelView documentModelView;


    public NotificationDetailDocumentModelView getDocumentModelView()
    {
        return documentModelView;
    }

    public void setDocumentModelView(NotificationDetailDocumentModelView documentModelView)
    {
        this.documentModelView = documentModelView;
    }

    @Override
    public String toString()
    {
        // Log output from this method carries the label NotificationPageViewModel and the key
        // notificationPageModelView, so search logs for those strings rather than this class name.
        return "NotificationPageViewModel{" +
                "notificationPageModelView=" + documentModelView +
                '}';
    }
}
