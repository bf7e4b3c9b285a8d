/*
 * Turns a millisecond timestamp into a date-and-time reply with owner 1. The label is the
 * slash-formatted date and time, computed once in the constructor. The text is the ISO date-time
 * with milliseconds, recomputed on each getText call.
 */
package com.prirazo.yourdigitalcar.view.modelview.bot.message;

import com.prirazo.yourdigitalcar.utils.DateUtils;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.ATextMsgModelView;

import java.util.Date;

public class ActionInputDateAndTimeMsgModelView
        extends ATextMsgModelView {

    private final long timestamp;
    private final String label;

    public ActionInputDateAndTimeMsgModelView(long timestamp) {

        super.setOwner(1);

        this.timestamp = timestamp;
        this.label = DateUtils.formatSlashDateTime(new Date(timestamp));
    }

    @Override
    public String getLabel() {

        return label;
    }

    @Override
    public String getText() {

        return DateUtils.formatIsoDateTimeMillis(new Date(timestamp));
    }

    @Override
    public String getActionType() { return "dateAndTime"; }
}
