package com.prirazo.yourdigitalcar.view.modelview.bot.message;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.ATextMsgModelView;

/**
 * Adds an event to the calendar
 * <p>
 * The label holds the start and end timestamps of the event
 * <p>
 * Event attributes: startTime, endTime, title, detail and address
 */
@Deprecated
public class ActionAddToCalendarMsgModelView extends ATextMsgModelView {

    private final long startTime;
    private final long endTime;
    private final String title;
    private final String detail;
    private final String address;

    public ActionAddToCalendarMsgModelView(
            long startTime, long endTime, String title, String detail, String address) {

        this.startTime = startTime;
        this.endTime = endTime;
        this.title = title;
        this.detail = detail;
        this.address = address;
    }

    /**
     * The label is the two timestamps in brackets, joined by a pipe. For example, startTime 1000
     * and endTime 2000 give "[1000|2000]".
     */
    @Override
    public String getLabel() {

        return String.format("[%s|%s]", startTime, endTime);
    }

    @Override
    public String getActionType() {

        return "addToCalendar";
    }

    /**
     * The text is always null; the timestamps are exposed only through the label.
     */
    @Override
    public String getText() {

        return null; // none
    }
}
