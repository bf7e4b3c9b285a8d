/*
 * Bot message holding a list of card items. The constructor sets type 6, no avatar, owner 0 and
 * the rendering-delay flag, and the card list stays null until setCardList is called.
 */
package com.prirazo.yourdigitalcar.view.modelview.bot.message;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.ABotMessageModelView;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.ACardItemChatBotMsgModelView;

import java.util.List;

public class CardChatBotMsgModelView extends ABotMessageModelView {

    public static final int TYPE = 6;

    /**
     * Elements are of the abstract card item type, so one message can mix card subclasses.
     */
    private List<ACardItemChatBotMsgModelView> cardList;

    public CardChatBotMsgModelView() {

        type = TYPE;
        avatarAllowed = false;

        super.setOwner(0);
        isRenderingDelayAvailable = true;
    }

    public List<ACardItemChatBotMsgModelView> getCardList() {

        return cardList;
    }

    public void setCardList(List<ACardItemChatBotMsgModelView> cardList) {

        this.cardList = cardList;
    }

    @Override
    public String toString() {
        return "ButtonsBotMessageModelView{" +
                "cardList=" + cardList +
                "} " + super.toString();
    }
}
