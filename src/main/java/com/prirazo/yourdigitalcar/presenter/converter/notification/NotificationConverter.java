/*
 * Converts notification responses into view models. List entries become items whose deep link
 * always carries the notification id and title as query parameters, plus a read flag and a send
 * time in milliseconds. A contact-plan message becomes a detail view holding an image and a list
 * of titled items, each with an optional action.
 */
package com.prirazo.yourdigitalcar.presenter.converter.notification;

import android.net.Uri;
import android.text.TextUtils;

import com.prirazo.yourdigitalcar.model.network.http.data.notification.GetMessageOfContactPlanItemResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.notification.GetMessageOfContactPlanResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.notification.GetNotificationListItemResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.notification.GetNotificationListResponseDto;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.response2msg.ResponseToActionMsgConverter;
import com.prirazo.yourdigitalcar.utils.DateUtils;
import com.prirazo.yourdigitalcar.view.modelview.notification.NotificationItemModelView;
import com.prirazo.yourdigitalcar.view.modelview.notification.detail.NotificationDetailContactPlanItemModelView;
import com.prirazo.yourdigitalcar.view.modelview.notification.detail.NotificationDetailContactPlanModelView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public final class NotificationConverter {

    private NotificationConverter() {

    }

    public static List<NotificationItemModelView> toNotificationItems(GetNotificationListResponseDto responseDto) {
        List<NotificationItemModelView> list = new ArrayList<>();
        // Missing data gives an empty list, not null.
        if (responseDto.getData() == null) {
            return list;
        }

        for (GetNotificationListItemResponseDto e : responseDto.getData()) {
            NotificationItemModelView item = new NotificationItemModelView();
            item.setNotificationId(e.getNotifyId());
            // StringUtils.defaultString turns a null body into an empty string, so the view never
            // holds a null message.
            item.setMessage(StringUtils.defaultString(e.getBody()));

            // Prepare the deep link
            Uri uri = Uri.parse(StringUtils.defaultString(e.getUri()));

            // add notification id and title to the URL, if they don't exist
            if (TextUtils.isEmpty(uri.getQueryParameter("notificationId"))) {
                // A parameter is appended only when the link lacks it or holds it empty, so a link
                // that already names its notification keeps its own values. For example, a link
                // ending in "?notificationId=7" still gets a notificationTitle appended, but its
                // id is not changed.
                uri = uri.buildUpon().appendQueryParameter("notificationId", e.getNotifyId()).build();
            }
            if (TextUtils.isEmpty(uri.getQueryParameter("notificationTitle"))) {
                uri = uri.buildUpon().appendQueryParameter("notificationTitle", e.getTitle()).build();
            }
            // Without a link the item keeps no action URI, so a tap routes nowhere.
            item.setActionUri(e.getUri() == null ? null : uri.toString());

            // An item counts as read whenever a read date is present, whatever that date holds.
            item.setRead(e.getReadDate() != null);
            // The send date arrives as an ISO date-time string and is stored as epoch
            // milliseconds.
            item.setSendDate(DateUtils.parseIsoDateTimeMillis(e.getSendDate()));
            list.add(item);
        }
        return list;
    }


    /**
     * Expects dto.getData() and its item list to be non-null, since both are dereferenced without
     * a check. Titles and content default to empty strings.
     */
    public static NotificationDetailContactPlanModelView toContactPlanDetail(GetMessageOfContactPlanResponseDto dto) {
        NotificationDetailContactPlanModelView model = new NotificationDetailContactPlanModelView();
        List<NotificationDetailContactPlanItemModelView> list = new ArrayList<>();

        for (GetMessageOfContactPlanItemResponseDto e : dto.getData().getItems()) {
            NotificationDetailContactPlanItemModelView i = new NotificationDetailContactPlanItemModelView();
            i.setTitle(StringUtils.defaultString(e.getTitle()));
            i.setContent(StringUtils.defaultString(e.getContent()));
            // An action is converted only when the item has one, so items without an action leave
            // it unset.
            if (e.getAction() != null) {
                i.setAction(ResponseToActionMsgConverter.toStandardActionInfo(e.getAction()));
            }
            list.add(i);
        }
        model.setImage(dto.getData().getImage());
        model.setItemList(list);
        return model;
    }

}
