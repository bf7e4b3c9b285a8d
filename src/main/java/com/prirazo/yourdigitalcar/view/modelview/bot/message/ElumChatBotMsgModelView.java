/*
 * Bot message holding a list of ElumItemChatBotMsgModelView entries. Construction sets type 11, no
 * avatar, owner 0 and the rendering-delay flag.
 */
package com.prirazo.yourdigitalcar.view.modelview.bot.message;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.ABotMessageModelView;

import java.util.List;

/**
 * Bot message holding a list of Elum items
 */
public class ElumChatBotMsgModelView extends ABotMessageModelView {

    public static final int TYPE = 11;

    /**
     * Kept by reference as passed to the setter and null before that. toString prints each item
     * through the item's own toString.
     */
    private List<ElumItemChatBotMsgModelView> elumItemList;

    public ElumChatBotMsgModelView() {

        type = TYPE;
        avatarAllowed = false;

        super.setOwner(0);
        isRenderingDelayAvailable = true;
    }

    public List<ElumItemChatBotMsgModelView> getElumItemList() {

        return elumItemList;
    }

    public void setElumItemList(List<ElumItemChatBotMsgModelView> elumItemList) {

        this.elumItemList = elumItemList;
    }

    @Override
    public String toString() {
        return "ElumChatBotMsgModelView{" +
                "elumItemList=" + elumItemList +
                "} " + super.toString();
    }
}
