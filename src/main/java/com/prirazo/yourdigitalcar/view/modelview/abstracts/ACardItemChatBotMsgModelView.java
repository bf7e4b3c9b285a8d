/*
 * Holds the common data of a card item inside a bot message: action buttons, media items, an int
 * type set by subclasses, and an untyped value.
 */
package com.prirazo.yourdigitalcar.view.modelview.abstracts;

import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.MediaItemChatBotMsgModelView;

import java.util.List;

public abstract class ACardItemChatBotMsgModelView {

    private List<StandardActionInfo> buttonInfoList;

    private List<MediaItemChatBotMsgModelView> mediaList;

    protected int type;
    /**
     * Stored as Object, so its real type depends on the subclass that reads it.
     */
    private Object value;

    public List<StandardActionInfo> getButtonInfoList() {
        return buttonInfoList;
    }

    public List<MediaItemChatBotMsgModelView> getMediaList() {
        return mediaList;
    }

    public int getType() {
        return type;
    }

    /**
     * Protected, so only subclasses and same-package code can read the value back, even though
     * setValue is public.
     */
    protected Object getValue() {
        return value;
    }

    public void setButtonInfoList(List<StandardActionInfo> buttonInfoList) {
        this.buttonInfoList = buttonInfoList;
    }

    public void setMediaList(List<MediaItemChatBotMsgModelView> mediaList) {
        this.mediaList = mediaList;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "ACardItemChatBotMsgModelView{" +
                "type='" + type + '\'' +
                ", mediaList=" + mediaList +
                ", value=" + value +
                ", buttonInfoList=" + buttonInfoList +
                '}';
    }
}
