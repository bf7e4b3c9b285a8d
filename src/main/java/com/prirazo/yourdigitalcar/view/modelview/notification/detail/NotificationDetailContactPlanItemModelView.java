/*
 * Holds one contact plan row as plain mutable state: a title, a content text and the
 * StandardActionInfo attached to it. No field is validated, so each may be null.
 */
package com.prirazo.yourdigitalcar.view.modelview.notification.detail;

import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;

/**
 * Model per ogni riga di "Contact Plan"
 */
@SuppressWarnings({"unused","WeakerAccess"})
public class NotificationDetailContactPlanItemModelView {
    private String title;
    private String content;
    private StandardActionInfo action;

    public NotificationDetailContactPlanItemModelView() {
    }

    public StandardActionInfo getAction() {
        return action;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public void setAction(StandardActionInfo action) {
        this.action = action;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    // The action is printed through its own toString, or as "null" when no action is set.
    @Override
    public String toString() {
        return "NotificationDetailContactPlanItemModelView{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", action=" + action +
                '}';
    }
}
