/*
 * Chooses the converter that turns an outgoing chat message view into a ChatBotMessageRequestDto,
 * keyed by the view's integer type. A static map is filled once, with the text converter at type 0
 * and the configuration converter at type 9, and is only read afterwards. hasConverter lets
 * callers test a view before calling convert, which throws for a type that is not registered.
 */
package com.prirazo.yourdigitalcar.presenter.converter.chatbot;

import com.prirazo.yourdigitalcar.exceptions.MessageConverterNotExists;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.request.ChatBotMessageRequestDto;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.interfaces.IMsgToRequestConverter;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.msg2request.ConfigMsgToRequestConverter;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.msg2request.TextMsgToRequestConverter;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.ABotMessageModelView;

import java.util.HashMap;
import java.util.Map;

public class MsgToRequestConverterManager {

    private static final Map<Integer, IMsgToRequestConverter> converters = new HashMap<>();

    static {
        converters.put(0, new TextMsgToRequestConverter());
        converters.put(9, new ConfigMsgToRequestConverter());
    }

    private MsgToRequestConverterManager() {
    }


    public static ChatBotMessageRequestDto convert(final MsgToRequestBundle bundle,
                                                   final ABotMessageModelView msgView) {
        // Any type other than 0 or 9 finds no entry, so the call ends in MessageConverterNotExists
        // rather than returning null.
        final IMsgToRequestConverter converter = converters.get(msgView.getType());
        if (converter == null) {
            throw new MessageConverterNotExists(msgView);
        }
        return converter.buildRequest(bundle, msgView);
    }

    public static boolean hasConverter(ABotMessageModelView msgView) {
        return converters.get(msgView.getType()) != null;
    }


    /**
     * Immutable holder for the conversation id, text and timestamp, passed unchanged to whichever
     * converter is chosen.
     */
    public static class MsgToRequestBundle {
        public final long conversationId;
        public final String text;
        public final long timestamp;

        public MsgToRequestBundle(long conversationId, String text, long timestamp) {
            this.conversationId = conversationId;
            this.text = text;
            this.timestamp = timestamp;
        }
    }

}
