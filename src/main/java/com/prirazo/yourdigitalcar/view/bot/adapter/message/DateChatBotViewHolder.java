/*
 * Renders a chat entry that shows only a date: bind accepts only messages whose owner is -1,
 * throwing MessageOwnerUnsupported for any other owner, and writes the message timestamp into the
 * msg_date text view as day/month/year.
 */
package com.prirazo.yourdigitalcar.view.bot.adapter.message;

import android.view.View;
import android.widget.TextView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.exceptions.MessageOwnerUnsupported;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.DateChatBotMsgModelView;

import java.text.SimpleDateFormat;

public class DateChatBotViewHolder extends ChatBotAdapter.ABotChatViewHolder<DateChatBotMsgModelView> {

    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

    private final TextView dateText;

    public DateChatBotViewHolder(View itemView, ChatBotAdapter adapter) {
        super(itemView, adapter);
        dateText = itemView.findViewById(R.id.msg_date);
    }

    @Override
    void bind(DateChatBotMsgModelView msgData) {
        if (msgData.getOwner() != -1) throw new MessageOwnerUnsupported(msgData);
        dateText.setText(formatDate(msgData.getTimestamp()));
    }

    /**
     * DateFormat.format takes the long as a Number of epoch milliseconds and uses the default time
     * zone, so 0 gives 01/01/1970 where that zone is UTC.
     */
    private static String formatDate(long timestamp) {
        return dateFormat.format(timestamp);
    }
}
