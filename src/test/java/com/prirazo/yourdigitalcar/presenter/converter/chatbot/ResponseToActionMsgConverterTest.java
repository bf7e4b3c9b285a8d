/*
 * Feeds a single action-typed bot message to ResponseToActionMsgConverter and checks the view
 * model it returns. The message is parsed from JSON with the shared mapper. The helper wraps a
 * given value array into a full response, so each test supplies only its buttons.
 */
package com.prirazo.yourdigitalcar.presenter.converter.chatbot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotDataResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.jackson.JsonMapperManager;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.response2msg.ResponseToActionMsgConverter;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.ABotMessageModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.ButtonsChatBotMsgModelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A bot action message with buttons becomes a buttons message; an empty one becomes nothing. */
@RunWith(RobolectricTestRunner.class)
public class ResponseToActionMsgConverterTest {

    private static ABotMessageModelView convert(String value) throws Exception {
        // The value is spliced into the JSON text as is, so it must itself be valid JSON. Only the
        // first parsed message is converted.
        return new ResponseToActionMsgConverter().convertMsg(JsonMapperManager.objectMapper.readValue(
                "{\"messages\":[{\"type\":\"action\",\"sender\":\"bot\",\"value\":" + value + "}]}",
                ChatBotDataResponseDto.class).getMessageList().get(0));
    }

    @Test
    public void buttonsKeepTheirLabelAndResponse() throws Exception {
        ButtonsChatBotMsgModelView buttons = (ButtonsChatBotMsgModelView) convert("[{\"type\":\"button\",\"label\":\"Choose a dealer\","
                + "\"client_response\":{\"type\":\"findDealersOnMap\",\"value\":\"dealer\"}}]");

        // The message's sender is the bot, and the converter must set owner 1 for it.
        assertEquals(1, buttons.getOwner());
        StandardActionInfo button = buttons.getButtonInfoList().get(0).getActionInfo();
        // The label comes from the button object itself. The response type and value come from its
        // nested client_response object.
        assertEquals("Choose a dealer", button.getLabel());
        assertEquals("findDealersOnMap", button.getResponseType());
        assertEquals("dealer", button.getResponseValue());
    }

    @Test
    public void anEmptyActionGivesNoMessage() throws Exception {
        // An empty button array must yield null rather than a buttons message with nothing in it,
        // so callers of convertMsg must be ready for a null result.
        assertNull(convert("[]"));
    }
}
