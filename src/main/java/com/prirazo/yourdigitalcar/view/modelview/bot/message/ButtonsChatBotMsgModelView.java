/*
 * Bot message that holds a list of button options, each pairing a StandardActionInfo with a
 * full-size flag. The constructor fixes the message type to 5, turns the avatar off and sets the
 * owner to 1. The list stays null until setButtonInfoList is called.
 */
package com.prirazo.yourdigitalcar.view.modelview.bot.message;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.ABotMessageModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;

import java.util.List;

public class ButtonsChatBotMsgModelView extends ABotMessageModelView {

    public static final int TYPE = 5;

    /**
     * Stored as given, so callers that read it before the setter runs get null.
     */
    private List<BtnOptModelView> buttonInfoList;

    public ButtonsChatBotMsgModelView() {

        type = TYPE;
        avatarAllowed = false;

        super.setOwner(1);
    }

    public List<BtnOptModelView> getButtonInfoList() {

        return buttonInfoList;
    }

    public void setButtonInfoList(List<BtnOptModelView> buttonInfoList) {

        this.buttonInfoList = buttonInfoList;
    }

    @Override
    public String toString() {
        return "ButtonsBotMessageModelView{" +
                "buttonInfoList=" + buttonInfoList +
                "} " + super.toString();
    }

    /**
     * Immutable pair of a button's action and whether the button is marked full size. Both fields
     * are final and are set only by the constructor.
     */
    public static class BtnOptModelView {

        private final StandardActionInfo actionInfo;
        private final boolean isFullSize;

        public BtnOptModelView(StandardActionInfo buttonActionInfo, boolean isFullSize) {
            this.actionInfo = buttonActionInfo;
            this.isFullSize = isFullSize;
        }

        public StandardActionInfo getActionInfo() {
            return actionInfo;
        }

        public boolean isFullSize() {
            return isFullSize;
        }

        @Override
        public String toString() {
            return "ButtonOptModelView{" +
                    "actionInfo=" + actionInfo +
                    ", isFullSize=" + isFullSize +
                    '}';
        }
    }
}
