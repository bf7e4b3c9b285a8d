/*
 * Converts the messages in a chat bot response into message view models, dispatching on each
 * message's type string. A static map holds five converters: text, media, action, card and elum.
 * Two convertMessages overloads accept the two response shapes and run the same loop: look up the
 * converter, keep non-null results in order, and log types that have no converter. After the loop,
 * the first and last views of the batch are flagged as the ends of a chain.
 */
package com.prirazo.yourdigitalcar.presenter.converter.chatbot;

import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotMsgResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.PostChatBotConversationMessagesResponseDto;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.interfaces.IResponseToMsgConverter;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.response2msg.ResponseToActionMsgConverter;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.response2msg.ResponseToCardMsgConverter;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.response2msg.ResponseToElumMsgConverter;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.response2msg.ResponseToMediaMsgConverter;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.response2msg.ResponseToTextMsgConverter;
import com.prirazo.yourdigitalcar.utils.ListUtils;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.ABotMessageModelView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

public class ResponseToMsgConverterManager {

    /**
     * Declared with the raw IResponseToMsgConverter type, so each result is taken as an
     * ABotMessageModelView without a generic type check. The map is filled once in the static
     * block and only read afterwards.
     */
    private static final Map<String, IResponseToMsgConverter> converters = new HashMap<>();

    static {
        converters.put("text", new ResponseToTextMsgConverter());
        converters.put("media", new ResponseToMediaMsgConverter());
        converters.put("action", new ResponseToActionMsgConverter());
        converters.put("card", new ResponseToCardMsgConverter());
        converters.put("elum", new ResponseToElumMsgConverter());
    }

    private ResponseToMsgConverterManager() {
    }

    public static ArrayList<ABotMessageModelView> convertMessages(ChatBotResponseDto response) {
        ArrayList<ABotMessageModelView> msgList = new ArrayList<>();

        for (ChatBotMsgResponseDto chatBotMsgResponse : response.getData().getMessageList()) {
            IResponseToMsgConverter converter = converters.get(chatBotMsgResponse.getType());

            if (converter != null) {
                ABotMessageModelView msg = converter.convertMsg(chatBotMsgResponse);

                if (msg != null) {
                    msgList.add(msg);
                }
            } else {
                Logger.d("WARNING: response message converter not found!\n-> %s", chatBotMsgResponse);
            }
        }
        // Chain flags are set only on views that were converted, so dropped or unmatched messages
        // never receive them. A single view is both first and last. With three views, only the
        // first and third are flagged. An empty list is returned unchanged.
        if (!CollectionUtils.isEmpty(msgList)) {
            ListUtils.getFirst(msgList).setFirstOfChain(true);
            ListUtils.getLast(msgList).setLastOfChain(true);
        }
        return msgList;
    }

    /**
     * Works like the other overload, but reads the list through getMessages on a
     * PostChatBotConversationMessagesResponseDto. Any change to the loop or to the chain flags has
     * to be made in both overloads to keep them consistent.
     */
    public static ArrayList<ABotMessageModelView> convertMessages(PostChatBotConversationMessagesResponseDto response) {
        ArrayList<ABotMessageModelView> msgList = new ArrayList<>();

        for (ChatBotMsgResponseDto chatBotMsgResponse : response.getData().getMessages()) {
            IResponseToMsgConverter converter = converters.get(chatBotMsgResponse.getType());

            if (converter != null) {
                ABotMessageModelView msg = converter.convertMsg(chatBotMsgResponse);

                if (msg != null) {
                    msgList.add(msg);
                }
            } else {
                Logger.d("WARNING: response message converter not found!\n-> %s", chatBotMsgResponse);
            }
        }
        if (!CollectionUtils.isEmpty(msgList)) {
            ListUtils.getFirst(msgList).setFirstOfChain(true);
            ListUtils.getLast(msgList).setLastOfChain(true);
        }
        return msgList;
    }

}
