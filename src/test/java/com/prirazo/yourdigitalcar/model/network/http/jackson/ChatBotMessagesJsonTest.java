/*
 * Parses one chat-bot response with the shared Jackson mapper and checks that each message is read
 * according to its type field. A text message keeps its sender, its date string and its text
 * value. A media message's value becomes a list of media entries. A message whose type the mapping
 * does not handle is left out. The intent analytics block is read alongside the messages.
 */
package com.prirazo.yourdigitalcar.model.network.http.jackson;

import static org.junit.Assert.assertEquals;

import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotDataResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotMsgMediaResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotMsgResponseDto;

import java.util.List;

import org.junit.Test;

public class ChatBotMessagesJsonTest {

    @Test
    public void messagesAreReadByTypeAndUnknownTypesDropped() throws Exception {
        String json = "{\"messages\":["
                + "{\"type\":\"text\",\"sender\":\"bot\",\"date\":\"2019-03-21T10:15:30.250Z\",\"value\":\"Hello\"},"
                + "{\"type\":\"media\",\"sender\":\"bot\",\"value\":[{\"type\":\"image\",\"title\":\"Front\",\"href\":\"fca://42\",\"thumbnail\":\"fca://43\"}]},"
                + "{\"type\":\"poll\",\"sender\":\"bot\",\"value\":\"?\"}],"
                + "\"intentAnalytics\":{\"name\":\"book\",\"status\":\"start|success\"}}";

        ChatBotDataResponseDto data = JsonMapperManager.objectMapper.readValue(json, ChatBotDataResponseDto.class);

        List<ChatBotMsgResponseDto> messages = data.getMessageList();
        // Three messages go in but only two come out, so the poll-typed message must be dropped
        // quietly rather than failing the whole parse.
        assertEquals(2, messages.size());
        assertEquals("bot", messages.get(0).getSender());
        // The date is compared as text, so the mapping must keep the string exactly as sent and
        // must not parse it.
        assertEquals("2019-03-21T10:15:30.250Z", messages.get(0).getDate());
        assertEquals("Hello", messages.get(0).getValue());
        // getValue is untyped. For a media message it holds a list whose elements are
        // ChatBotMsgMediaResponseDto, which is why the value is cast twice before a field can be
        // read.
        ChatBotMsgMediaResponseDto media = (ChatBotMsgMediaResponseDto) ((List<?>) messages.get(1).getValue()).get(0);
        assertEquals("fca://42", media.getHref());
        assertEquals("start|success", data.getIntentAnalytics().getStatus());
    }
}
