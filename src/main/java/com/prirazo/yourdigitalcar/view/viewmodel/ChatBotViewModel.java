/*
 * Holds the state of a chat screen: a start timestamp, the car avatar, the message list and two
 * suggestion lists. All three lists start as empty ArrayLists, not null. Each list setter replaces
 * the reference outright. addLoadedMessagesToChatMsgList is the one method that merges, putting a
 * batch ahead of the messages already held.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.ABotMessageModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.SuggestionActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

import java.util.ArrayList;
import java.util.List;

public class ChatBotViewModel implements IMVPViewModel {
    /**
     * Zero until setTimestampChatStart is called. The value is stored exactly as the caller passes
     * it.
     */
    private long timestampChatStart;
    private CarAvatarModelView carAvatar;
    /**
     * Starts empty, so getChatMsgList gives a usable list unless setChatMsgList was handed null.
     */
    private List<ABotMessageModelView> chatMsgList = new ArrayList<>();
    private List<StandardActionInfo> chatAutocompleteSuggestionList = new ArrayList<>();
    private List<SuggestionActionInfo> chatBoxSuggestionList = new ArrayList<>();

    public void addLoadedMessagesToChatMsgList(List<ABotMessageModelView> list) {
        // Inserts at index 0 and keeps the batch order. Holding [C, D] and given [A, B], the list
        // becomes [A, B, C, D]. This changes the current list object, so a list given to
        // setChatMsgList must support add.
        chatMsgList.addAll(0, list);
    }

    public CarAvatarModelView getCarAvatar() {
        return carAvatar;
    }

    public List<StandardActionInfo> getChatAutocompleteSuggestionList() {
        return chatAutocompleteSuggestionList;
    }

    public List<SuggestionActionInfo> getChatBoxSuggestionList() {
        return chatBoxSuggestionList;
    }

    public List<ABotMessageModelView> getChatMsgList() {
        return chatMsgList;
    }

    public long getTimestampChatStart() {
        return timestampChatStart;
    }

    public void setCarAvatar(CarAvatarModelView carAvatar) {
        this.carAvatar = carAvatar;
    }

    public void setChatAutocompleteSuggestionList(List<StandardActionInfo> chatAutocompleteSuggestionList) {
        this.chatAutocompleteSuggestionList = chatAutocompleteSuggestionList;
    }

    public void setChatBoxSuggestionList(List<SuggestionActionInfo> chatBoxSuggestionList) {
        this.chatBoxSuggestionList = chatBoxSuggestionList;
    }

    public void setChatMsgList(List<ABotMessageModelView> chatMsgList) {
        this.chatMsgList = chatMsgList;
    }

    public void setTimestampChatStart(long timestampChatStart) {
        this.timestampChatStart = timestampChatStart;
    }

    @Override
    public String toString() {
        return "ChatBotViewModel{" +
                "timestampChatStart=" + timestampChatStart +
                ", carAvatar=" + carAvatar +
                ", chatMsgList=" + chatMsgList +
                ", chatAutocompleteSuggestionList=" + chatAutocompleteSuggestionList +
                ", chatBoxSuggestionList=" + chatBoxSuggestionList +
                '}';
    }
}
