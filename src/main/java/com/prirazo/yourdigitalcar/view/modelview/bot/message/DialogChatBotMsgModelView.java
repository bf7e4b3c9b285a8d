/*
 * Bot message wrapping a single card item rather than a list. The constructor sets type 10, no
 * avatar, owner 0 and the rendering-delay flag, matching the card-list message in everything but
 * the type.
 */
package com.prirazo.yourdigitalcar.view.modelview.bot.message;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.ABotMessageModelView;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.ACardItemChatBotMsgModelView;

public class DialogChatBotMsgModelView extends ABotMessageModelView {

    public static final int TYPE = 10;

    /**
     * Null until setCardItem is called.
     */
    private ACardItemChatBotMsgModelView cardItem;

    public DialogChatBotMsgModelView() {

        type = TYPE;
        avatarAllowed = false;

        super.setOwner(0);
        isRenderingDelayAvailable = true;
    }

    public ACardItemChatBotMsgModelView getCardItem() {

        return cardItem;
    }

    public void setCardItem(ACardItemChatBotMsgModelView cardItem) {

        this.cardItem = cardItem;
    }

    @Override
    public String toString() {
        return "DialogChatBotMsgModelView{" +
                "cardItem=" + cardItem +
                "} " + super.toString();
    }
}
