/*
 * Date header in the chat list: type 8, no avatar, and owner -1, a value no other class here uses.
 * The given timestamp is stored through setTimestamp.
 */
package com.prirazo.yourdigitalcar.view.modelview.bot.message;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.ABotMessageModelView;

/**
 * Header view that points to a particular date
 */
public class DateChatBotMsgModelView extends ABotMessageModelView {

    public static final int TYPE = 8;

    public DateChatBotMsgModelView(long timestamp) {

        type = TYPE;
        avatarAllowed = false;

        setOwner(-1);
        setTimestamp(timestamp);
    }

    @Override
    public String toString() {
        return "DateChatBotMsgModelView{} " + super.toString();
    }
}
