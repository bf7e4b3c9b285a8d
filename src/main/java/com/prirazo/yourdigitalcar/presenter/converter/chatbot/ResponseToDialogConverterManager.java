/*
 * Converts the messages of a chat bot response into dialog view models, using a static map with a
 * single converter registered under dialog. convertDialogs walks the message list in order,
 * converts each message whose type has a converter, and keeps only non-null results.
 */
package com.prirazo.yourdigitalcar.presenter.converter.chatbot;

import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotMsgResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotResponseDto;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.interfaces.IResponseToMsgConverter;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.response2msg.ResponseToDialogMsgConverter;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.DialogChatBotMsgModelView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ResponseToDialogConverterManager {

    private static final Map<String, IResponseToMsgConverter<DialogChatBotMsgModelView>> converters = new HashMap<>();

    static {
        converters.put("dialog", new ResponseToDialogMsgConverter());
    }

    private ResponseToDialogConverterManager() {
    }

    public static ArrayList<DialogChatBotMsgModelView> convertDialogs(ChatBotResponseDto response) {
        ArrayList<DialogChatBotMsgModelView> msgList = new ArrayList<>();

        // Messages of any other type are logged at debug level and skipped. A response with no
        // dialog messages therefore gives an empty list, never null. The kept dialogs stay in the
        // order of the response.
        for (ChatBotMsgResponseDto chatBotMsgResponse : response.getData().getMessageList()) {
            IResponseToMsgConverter<DialogChatBotMsgModelView> converter = converters.get(chatBotMsgResponse.getType());

            if (converter != null) {
                DialogChatBotMsgModelView msg = converter.convertMsg(chatBotMsgResponse);

                if (msg != null) {
                    msgList.add(msg);
                }
            } else {
                Logger.d("WARNING: response message converter not found!\n-> %s", chatBotMsgResponse);
            }
        }

        return msgList;
    }

}
