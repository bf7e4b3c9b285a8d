/*
 * Displays error text exactly as TextChatBotViewHolder does; the bind override only delegates, so
 * owner-based styling and link handling come from the parent.
 */
package com.prirazo.yourdigitalcar.view.bot.adapter.message;

import android.view.View;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.ATextMsgModelView;

public class ErrorTextChatBotViewHolder extends TextChatBotViewHolder {

    @Override
    void bind(ATextMsgModelView msgData) {
        super.bind(msgData);
    }

    protected ErrorTextChatBotViewHolder(View itemView, ChatBotAdapter adapter) {
        super(itemView, adapter);
    }
}
