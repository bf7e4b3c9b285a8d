/*
 * Turns a chatbot message response into a free-input action message view. The base conversion
 * builds the common part of the message, and this subclass then adds the response value as the
 * free text.
 */
package com.prirazo.yourdigitalcar.presenter.converter.chatbot.response2msg;

import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotMsgResponseDto;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.abstracts.AResponseToMsgConverter;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.ActionInputFreeMsgModelView;

public class ResponseToTextMsgConverter extends AResponseToMsgConverter<ActionInputFreeMsgModelView> {

    @Override
    public ActionInputFreeMsgModelView convertMsg(ChatBotMsgResponseDto dto) {
        ActionInputFreeMsgModelView msg = super.convertMsg(dto);
        // The value is cast to String, so a non-string value throws ClassCastException; a null
        // value passes through as null.
        msg.setFreeInput((String) dto.getValue());
        return msg;
    }

    @Override
    protected ActionInputFreeMsgModelView createView() {
        return new ActionInputFreeMsgModelView();
    }
}
