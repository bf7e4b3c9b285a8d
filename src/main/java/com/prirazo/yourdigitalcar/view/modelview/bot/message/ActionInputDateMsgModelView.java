/*
 * Has the same shape as the date-and-time input, but the label holds only the slash-formatted
 * date. The text still carries the full ISO date-time with milliseconds, so the time of day from
 * the timestamp is kept in the value sent.
 */
package com.prirazo.yourdigitalcar.view.modelview.bot.message;

import com.prirazo.yourdigitalcar.utils.DateUtils;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.ATextMsgModelView;

import java.util.Date;

public class ActionInputDateMsgModelView
        extends ATextMsgModelView {

    private final long timestamp;
    private final String label;

    public ActionInputDateMsgModelView(long timestamp) {

        super.setOwner(1);

        this.timestamp = timestamp;
        this.label = DateUtils.formatSlashDate(new Date(timestamp));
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
    public String getActionType() { return "date"; }
}
