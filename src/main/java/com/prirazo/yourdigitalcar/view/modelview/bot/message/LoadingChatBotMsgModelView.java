/*
 * Bot message with no payload: type 4, avatar allowed and owner 0. Unlike the card, dialog and
 * Elum messages, it leaves the rendering-delay flag untouched.
 */
package com.prirazo.yourdigitalcar.view.modelview.bot.message;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.ABotMessageModelView;

public class LoadingChatBotMsgModelView extends ABotMessageModelView {

    public static final int TYPE = 4;

    public LoadingChatBotMsgModelView() {

        type = TYPE;
        avatarAllowed = true;

        super.setOwner(0);
    }

    @Override
    public String toString() {
        return "LoadingBotMessageModelView{} " + super.toString();
    }
}
