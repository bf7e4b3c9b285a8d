/*
 * Bot message holding a list of media items, with type 1, the avatar allowed and the
 * rendering-delay flag set. It is the only message here that never calls setOwner, so the owner
 * keeps whatever value ABotMessageModelView gives it.
 */
package com.prirazo.yourdigitalcar.view.modelview.bot.message;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.ABotMessageModelView;

import java.util.List;

public class MediaChatBotMsgModelView extends ABotMessageModelView {

    public static final int TYPE = 1;

    private List<MediaItemChatBotMsgModelView> mediaList;

    public MediaChatBotMsgModelView() {

        type = TYPE;
        avatarAllowed = true;
        isRenderingDelayAvailable = true;
    }

    public List<MediaItemChatBotMsgModelView> getMediaList() {

        return mediaList;
    }

    public void setMediaList(List<MediaItemChatBotMsgModelView> mediaList) {

        this.mediaList = mediaList;
    }

    @Override
    public String toString() {
        return "MediaChatBotMsgModelView{" +
                "mediaList=" + mediaList +
                "} " + super.toString();
    }
}
